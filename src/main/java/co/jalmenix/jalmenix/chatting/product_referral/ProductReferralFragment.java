/*
 * Shows a paged product list for picking products to refer, keeps a running selection and sends it
 * through the presenter. Requests go out as parameter maps from buildRequestParams to
 * presenter.loadProducts. Results come back through showProducts, which replaces or appends to
 * loadedProducts depending on refreshing. Changes from the adapters or the search screen enter
 * through onProductAdded and removeProduct, and refreshSelectedViews then pushes selectedProducts
 * into all three adapters and updates visibility. The Next button moves from the browse list to a
 * review list and then to sending, with the selectMode and sending flags gating back presses and
 * repeat clicks. A presenter must be handed in through accept before onCreate and onViewCreated,
 * which give it to the adapters and start the first load.
 */
package co.jalmenix.jalmenix.chatting.product_referral;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.chatting.product_referral.product_referral_search.ProductReferralSearchContract;
import co.jalmenix.jalmenix.custom_view.dialog.SelectTickDialog;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.util.NextPageScrollListener;
import co.jalmenix.jalmenix.util.BackPressListener;
import co.jalmenix.jalmenix.util.UrlOpener;

import app.chat.dialog.EasychatDialog;
import app.dialog.MessageTagsDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class ProductReferralFragment
    extends Fragment
    implements ProductReferralContract.ProductReferralView, View.OnClickListener, BackPressListener {

    /**
     * Request value meaning no availability filter; also the initial availabilityKey and the key
     * toAvailabilityLabel maps to the "all" label.
     */
    private static final String ALL = "all";
    /**
     * Used only to fill the selection-limit strings in setSelectMode and showLimitMessage.
     */
    private static final int MAX_IMAGE_COUNT_PER_MESSAGE = 10;

    /**
     * loading is true from each page request until showProducts runs; lastPage is set by the
     * presenter through setLastPage and cleared by reloadProducts.
     */
    public boolean loading = false;
    public boolean lastPage = false;

    /**
     * These static helpers take the fragment explicitly; the anonymous scroll listener and
     * tag-dialog listener below reach the fragment's state through them.
     */
    public static boolean isLastPage(ProductReferralFragment spf) {
        return spf.lastPage;
    }

    public static boolean isLoading(ProductReferralFragment spf) {
        return spf.loading;
    }

    public static void triggerLoadMore(ProductReferralFragment spf) {
        spf.loadMoreProducts();
    }

    public static void showLoadingState(ProductReferralFragment spf, Boolean value) {
        spf.showLoading(value);
    }

    public static ArrayList<ContactDetails> readSelectedProducts(ProductReferralFragment spf) {
        return spf.selectedProducts;
    }

    public static EasychatDialog readProductFilter(ProductReferralFragment spf) {
        return spf.productFilter;
    }

    public static ProductReferralContract.ProductReferralPresenter readPresenter(ProductReferralFragment spf) {
        return spf.presenter;
    }

    public ConstraintLayout selectedContainer;
    public ConstraintLayout productListContainer;
    public ConstraintLayout emptySelectionLayout;

    public RecyclerView productRecycler;
    public RecyclerView selectedRecycler;

    public RecyclerView simpleSelectedRecycler;

    public TextView nextButton;
    public TextView clearAllText;
    public TextView availabilityText;

    public TextView selectedCountText;
    public TextView itemCountText;
    public ProgressBar progressBar;
    public ProductReferralAdapter productAdapter;
    public ProductReferralAdapter selectedAdapter;
    public SimpleProductReferralAdapter simpleSelectedAdapter;
    public LinearLayoutManager linearLayoutManager;
    public EasychatDialog productFilter;

    /**
     * true makes the next showProducts replace loadedProducts instead of appending. It starts true
     * so the first page replaces the list, reloadProducts sets it again, and loadMoreProducts
     * clears it.
     */
    public boolean refreshing = true;
    /**
     * true while the review list of selected products is shown instead of the browse list; Next
     * and back presses behave differently in this mode.
     */
    public boolean selectMode = false;

    public ArrayList<ContactDetails> selectedProducts;
    public ArrayList<ContactDetails> loadedProducts;

    /**
     * availabilityKey is the value sent in requests (for example "in-stock"), and
     * availabilityLabel is its localized text, which onAvailabilitySelected compares to detect a
     * change.
     */
    public String availabilityLabel;
    public String availabilityKey;
    public ArrayList<String> availabilityLabels;

    public final View.OnClickListener onStatusClick = view ->
        showStatusDialog(view);

    public final View.OnClickListener onSortClick = view ->
        showSortDialog(view);

    public AppCompatTextView statusFilterText;
    public AppCompatTextView priceSortText;
    /**
     * Filled in onCreate in the order New, Low, High, so sortIndex 0 matches the default
     * sortStatus New.
     */
    public final ArrayList<ProductSelectSort> sortOptions = new ArrayList<>(3);

    public ProductSelectSort.Status sortStatus;
    /**
     * statusIndex indexes availabilityLabels and sortIndex indexes sortOptions; each is passed as
     * the preselected row when its dialog opens.
     */
    public int statusIndex = 0;
    public int sortIndex = 0;
    /**
     * Set when a send starts and cleared by resetSending or onSendCancelled; while true, Next does
     * nothing and back is refused.
     */
    public boolean sending = false;

    /**
     * Page size for every request, both first loads and later pages.
     */
    private static final int PAGE_LIMIT = 20;

    public ProductReferralContract.ProductReferralPresenter presenter;

    {
        // Default ordering is newest, so the first request carries no sort keys.
        sortStatus = ProductSelectSort.Status.New;
    }

    public static ProductReferralFragment newInstance() {
        return new ProductReferralFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lists and adapters are built only when absent, so running onCreate again on the same
        // instance keeps the existing selection and loaded pages. The adapters capture whatever
        // presenter is set at this point.
        if (selectedProducts == null) {
            selectedProducts = new ArrayList<>();
        }

        if (loadedProducts == null) {
            loadedProducts = new ArrayList<>();
        }

        if (selectedAdapter == null) {
            selectedAdapter = new ProductReferralAdapter(presenter, true);
        }

        if (productAdapter == null) {
            productAdapter = new ProductReferralAdapter(presenter, false);
        }

        if (simpleSelectedAdapter == null) {
            simpleSelectedAdapter = new SimpleProductReferralAdapter(presenter);
        }

        // Cleared first because the final list lives as long as the instance, and a repeated
        // onCreate would otherwise add a second set of options.
        sortOptions.clear();
        sortOptions.add(new ProductSelectSort(
            requireContext().getString(R.string.product_newest_product),
            ProductSelectSort.Status.New));
        sortOptions.add(new ProductSelectSort(
            requireContext().getString(R.string.product_low_high_pricing),
            ProductSelectSort.Status.Low));
        sortOptions.add(new ProductSelectSort(
            requireContext().getString(R.string.product_high_low_pricing),
            ProductSelectSort.Status.High));

    }

    @Override
    public void accept(ProductReferralContract.ProductReferralPresenter presenter) {
        this.presenter = Objects.requireNonNull(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        final View v = inflater.inflate(R.layout.fragment_product_referral, container, false);

        progressBar = v.findViewById(R.id.progress_bar_loading_product_referral);

        // Each new view resets the filter to "all", matching the label that onViewCreated writes
        // into availabilityText.
        availabilityLabels = createAvailabilityLabels();
        availabilityKey = ALL;
        availabilityLabel = toAvailabilityLabel(ALL);

        statusFilterText = v.findViewById(R.id.statusProductReferralTextView);
        statusFilterText.setOnClickListener(onStatusClick);

        priceSortText = v.findViewById(R.id.priceSortTextView);
        priceSortText.setOnClickListener(onSortClick);

        selectedContainer = v.findViewById(R.id.constraint_layout_selected_items_product_referral);
        productListContainer = v.findViewById(R.id.constraint_layout_product_list_product_referral);

        /* product recycler */
        productRecycler = v.findViewById(R.id.recycler_product_list_product_referral);
        linearLayoutManager = new LinearLayoutManager(getContext());
        productRecycler.setLayoutManager(linearLayoutManager);
        productRecycler.setAdapter(productAdapter);

        /* simple selected recycler, shown as a grid */
        simpleSelectedRecycler = v.findViewById(R.id.recycler_simple_selected_item_product_referral);
        // Four columns for the compact preview of selected products shown under the browse list.
        simpleSelectedRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        simpleSelectedRecycler.setAdapter(simpleSelectedAdapter);

        /* selected recycler for full selected operator */
        selectedRecycler = v.findViewById(R.id.recycler_regular_selected_item_product_referral);
        selectedRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        selectedRecycler.setAdapter(selectedAdapter);

        emptySelectionLayout = v.findViewById(R.id.constrain_layout_no_selected_item_notify_product_referral);
        itemCountText = v.findViewById(R.id.text_view_item_count_product_referral);
        selectedCountText = v.findViewById(R.id.text_view_selected_item_count_product_referral);
        availabilityText = v.findViewById(R.id.text_view_product_status_product_referral);

        final View searchText = v.findViewById(R.id.text_view_search_product_referral);
        searchText.setOnClickListener(this);

        clearAllText = v.findViewById(R.id.text_view_clear_all_product_referral);
        clearAllText.setOnClickListener(this);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        availabilityText.setText(toAvailabilityLabel(ALL));

        // First page: offset 0, PAGE_LIMIT rows, empty keyword, newest first unless sortStatus was
        // changed earlier.
        final Map<String, Object> params = buildRequestParams(
            availabilityKey,
            sortStatus,
            0,
            PAGE_LIMIT,
            "");

        presenter.loadProducts(params);

        this.productRecycler
            .addOnScrollListener(new NextPageScrollListener(linearLayoutManager) {
                @Override
                public boolean isLoading() {
                    return ProductReferralFragment.isLastPage(ProductReferralFragment.this);
                }

                @Override
                public boolean isLastPage() {
                    return ProductReferralFragment.isLoading(ProductReferralFragment.this);
                }


                @Override
                public void loadNextPage() {
                    // Next pages come from loadMoreProducts, which offsets by the rows already in
                    // the list.
                    ProductReferralFragment.triggerLoadMore(ProductReferralFragment.this);
                }
            });

        // Marks the first request as in flight; showProducts clears this and hides the progress
        // bar.
        loading = true;
        showLoading(true);

        // Runs last because it calls the presenter's init steps and needs the views above to
        // exist.
        setupToolbar();
    }

    public final void setupToolbar() {
        // Presenter set-up runs in this order before the toolbar title and Next button are
        // requested from it.
        presenter.initData();
        presenter.initListeners();
        presenter.initSelectedList();

        presenter.setToolbarTitle(JalmenixApplication
            .getAppContext()
            .getString(R.string.product_referral_toolbar_tittle));

        nextButton = presenter
            .createActionButton(this::onNextClicked);
        nextButton.setText(getString(R.string.product_referral_next));

        // A selection kept from an earlier view shows Next straight away; otherwise it stays
        // hidden until something is picked.
        final boolean nextButtonVisible = selectedProducts.size() != 0;
        setNextVisible(nextButtonVisible);
    }

    public final void loadMoreProducts() {
        // Clearing refreshing makes showProducts append this page instead of replacing the list.
        refreshing = false;
        loading = true;
        showLoading(true);

        // The offset is the number of rows the layout manager reports; for example, after two full
        // pages start is 40 and the request asks for rows 40 to 59.
        final int start = linearLayoutManager.getItemCount();
        final int limit = PAGE_LIMIT;

        final Map<String, Object> params = buildRequestParams(
            availabilityKey,
            sortStatus,
            start,
            limit,
            "");

        presenter.loadProducts(params);
    }

    @Override
    public void onProductAdded(ContactDetails product) {
        // Appends and redraws every selection view.
        this.selectedProducts.add(product);
        refreshSelectedViews();
    }

    private void onNextClicked(View view) {
        // With nothing selected, a click has no effect in either mode.
        if (selectedProducts.size() == 0) {
            return;
        }

        // The first click only switches to the review list; the second click, made from the review
        // list, starts the send.
        if (!selectMode) {
            selectMode = true;
            setSelectMode(true);
            selectedAdapter.setProducts(selectedProducts);
            selectedAdapter.setSelectedProducts(selectedProducts);
            presenter.setToolbarTitle(JalmenixApplication
                .getAppContext().getString(R.string.selected_products_toolbar_tittle));
        } else {
            // Ignores repeat clicks until the current send is reset.
            if (sending) { return; }

            showLoading(true);

            sending = true;
            // The first send attempt carries a null tag; showSendDialog later sends again with the
            // chosen tag.
            presenter.sendProducts(selectedProducts, productFilter, null);
        }
    }

    private void onStatusSelected(int index) {
        // Runs before statusIndex and the filter text are updated; it reloads only when the chosen
        // label differs from the current one.
        onAvailabilitySelected(index);

        statusIndex = index;
        statusFilterText.setText(availabilityLabels.get(index));
    }

    private void showStatusDialog(final View view) {
        SelectTickDialog dialog = SelectTickDialog
            .create(
                requireContext().getString(R.string.product_status),
                availabilityLabels,
                statusIndex);

        dialog.showIn(getChildFragmentManager());

        // Observed with the view lifecycle owner, so the callback stops once the fragment's view
        // is destroyed.
        dialog.getResult()
            .observe(getViewLifecycleOwner(), this::onStatusSelected);
    }

    /**
     * Reloads on every pick, even when the same option is chosen again, and restarts from offset 0
     * with the new ordering.
     */
    private void onSortSelected(int index) {
        sortIndex = index;
        sortStatus = sortOptions.get(index).getStatus();
        priceSortText.setText(sortOptions.get(index).getTitle());
        // reset and reload data, as data is changing
        reloadProducts();
    }

    private void showSortDialog(final View view) {
        // The dialog shows the option titles, and the index it returns maps back into sortOptions.
        ArrayList<String> strings = new ArrayList<>(sortOptions.size());
        for (int i = 0; i < sortOptions.size(); i++) {
            strings.add(sortOptions.get(i).getTitle());
        }
        SelectTickDialog dialog = SelectTickDialog
            .create(
                requireContext().getString(R.string.product_status),
                strings,
                sortIndex);
        dialog.showIn(getChildFragmentManager());

        dialog.getResult()
            .observe(getViewLifecycleOwner(), this::onSortSelected);
    }


    public final void onAvailabilitySelected(final int index) {
        // Choosing the current label again leaves the key unchanged and sends no request.
        if (!availabilityLabel.equals(availabilityLabels.get(index))) {
            availabilityLabel = availabilityLabels.get(index);
            availabilityKey = toAvailabilityKey(availabilityLabels.get(index));
            availabilityText.setText(availabilityLabel);
            reloadProducts();
        }
    }

    public final void reloadProducts() {
        refreshing = true;
        // A new filter or ordering starts paging over, so the end-of-list mark from the old query
        // is dropped.
        lastPage = false;
        loading = true;
        showLoading(true);

        // Offset 0 together with refreshing set to true makes showProducts replace the list
        // instead of appending.
        final int start = 0;
        final int limit = PAGE_LIMIT;

        final Map<String, Object> params = buildRequestParams(
            availabilityKey,
            sortStatus,
            start,
            limit,
            "");

        presenter.loadProducts(params);
    }

    /**
     * Maps a request key to its localized label; any unknown key gives an empty string.
     */
    public final String toAvailabilityLabel(final String value) {
        String label = "";

        switch(value) {
            case "in-stock":
                label = JalmenixApplication
                    .getAppContext().getString(R.string.product_referral_availability_in_stock);
                break;
            case "out-of-stock":
                label = JalmenixApplication
                    .getAppContext().getString(R.string.product_referral_availability_out_of_stock);
                break;
            case "pre-order":
                label = JalmenixApplication
                    .getAppContext().getString(R.string.product_referral_availability_pre_order);
                break;
            case "all":
                label = JalmenixApplication
                    .getAppContext().getString(R.string.product_referral_availability_all);
                break;
            default:
                break;
        }
        return label;
    }

    /**
     * Reverse of toAvailabilityLabel, matching against the localized strings; text that matches
     * none of them gives an empty key.
     */
    public final String toAvailabilityKey(final String value) {
        String key = "";

        if (value.equals(JalmenixApplication
            .getAppContext().getString(R.string.product_referral_availability_in_stock))) {
            key = "in-stock";
        } else if (value.equals(JalmenixApplication
            .getAppContext().getString(R.string.product_referral_availability_out_of_stock))) {
            key = "out-of-stock";
        } else if (value.equals(JalmenixApplication
            .getAppContext().getString(R.string.product_referral_availability_pre_order))) {
            key = "pre-order";
        } else if (value.equals(JalmenixApplication
            .getAppContext().getString(R.string.product_referral_availability_all))) {
            key = ALL;
        }
        return key;
    }

    public final ArrayList<String> createAvailabilityLabels() {
        // List order is all, pre-order, in-stock, out-of-stock, and the status dialog's index
        // refers to this order, so index 0 matches the initial "all" key.
        final ArrayList<String> availabilityLabels = new ArrayList<String>();

        availabilityLabels.add(requireContext().getString(R.string.product_referral_availability_all));
        availabilityLabels.add(requireContext().getString(R.string.product_referral_availability_pre_order));
        availabilityLabels.add(requireContext().getString(R.string.product_referral_availability_in_stock));
        availabilityLabels.add(requireContext().getString(R.string.product_referral_availability_out_of_stock));
        return availabilityLabels;
    }

    @Override
    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    @Override
    public ArrayList<ContactDetails> getSelectedProducts() {
        return this.selectedProducts;
    }

    @Override
    public void copyText(final String text) {
        UrlOpener opener = new UrlOpener(requireContext());

        opener.openUrl(text);
    }

    @Override
    public void accept(final EasychatDialog filter) {
        this.productFilter = Objects.requireNonNull(filter);
    }

    @Override
    public void showProducts(final ArrayList<ContactDetails> products) {
        this.loading = false;
        showLoading(false);
        // On a refresh the old rows are dropped first; on a next page the new rows are appended.
        if (refreshing) { loadedProducts.clear(); }

        this.loadedProducts.addAll(products);

        itemCountText.setVisibility(View.GONE);
        // The count covers the whole accumulated list, for example 20 after the first page and 40
        // after one more.
        String count = String.valueOf(loadedProducts.size());
        itemCountText.setText(String
            .format(JalmenixApplication.getAppContext()
                .getString(R.string.product_referral_items), count));

        productAdapter.setProducts(loadedProducts);
        productAdapter.setSelectedProducts(selectedProducts);
    }

    @Override
    public String getAvailabilityLabel(String availabilityValue) {
        // Accepts spellings with spaces ("in stock", "preorder") rather than the request keys, and
        // has no "all" case; any unmatched value gives an empty string.
        String label = "";
        switch(availabilityValue) {
            case "in stock":
                label = JalmenixApplication
                    .getAppContext().getString(R.string.product_referral_availability_in_stock);
                break;
            case "out of stock":
                label = JalmenixApplication
                    .getAppContext().getString(R.string.product_referral_availability_out_of_stock);
                break;
            case "preorder":
                label = JalmenixApplication
                    .getAppContext().getString(R.string.product_referral_availability_pre_order);
                break;
            default:
        }
        return label;
    }

    @Override
    public void removeProduct(ContactDetails product) {
        // Removes only the first selected product whose name equals the given one. The loop breaks
        // right after remove, so the iterator is never advanced after the list has changed.
        for(ContactDetails cd : selectedProducts) {
            if (cd.getName().equals(product.getName())) {
                selectedProducts.remove(cd);
                break;
            }
        }
        refreshSelectedViews();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.text_view_clear_all_product_referral) {
            // Clear-all does nothing when the selection is empty.
            if (selectedProducts == null || selectedProducts.size() == 0) { return; }

            // Each selected product has its enabled flag inverted before the list is emptied.
            for(ContactDetails cd : selectedProducts) {
                cd.setEnabled(!cd.isEnabled());
            }

            selectedProducts.clear();
            refreshSelectedViews();
        } else if (id == R.id.text_view_search_product_referral) {
            presenter.openSearch(searchListener);
        }
    }

    /**
     * Both callbacks apply the change immediately through onProductAdded or removeProduct and
     * always report success to the search screen.
     */
    public final ProductReferralSearchContract.SelectionChecker searchListener = new ProductReferralSearchContract.SelectionChecker() {
        @Override
        public boolean canSelect(ContactDetails product) {
            onProductAdded(product);
            return true;
        }

        @Override
        public boolean canDeselect(ContactDetails product) {
            removeProduct(product);
            return true;
        }

    };

    @Override
    public String buildQuery(EasychatDialog dialog, Integer start, Integer limit, boolean isSearchMode) {
        return presenter.buildQuery(dialog, start, limit, isSearchMode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Presenter teardown runs in this order, and only when a presenter was set.
        if (presenter != null) {
            presenter.onViewDetached();
            presenter.releaseRequests();
            presenter.cancelRequests();
            presenter.clearCache();
        }
    }

    /**
     * The main activity asks whether back may leave; it may unless onBackPressed consumed it.
     */
    @Override
    public boolean canDismiss() {
        return !onBackPressed();
    }

    /**
     * Returns true when the press was handled here. While a send is in progress it shows a toast
     * and stays; in the review list it returns to the browse list; otherwise it returns false and
     * the screen may close.
     */
    public boolean onBackPressed() {
        if (sending) {
            Toast.makeText(getContext(), JalmenixApplication
                .getAppContext().getString(R.string.product_referral_message_is_sending), Toast.LENGTH_SHORT).show();

            return true;
        }

        if (selectMode) {
            selectMode = false;
            setSelectMode(false);
            presenter.setToolbarTitle(JalmenixApplication
                .getAppContext().getString(R.string.product_referral_toolbar_tittle));
            return true;
        }

        return false;
    }


    public final void refreshSelectedViews() {
        // The same selectedProducts list goes to every adapter, and the browse adapter also gets
        // it so it can mark the chosen rows.
        simpleSelectedAdapter.setProducts(selectedProducts);

        productAdapter.setSelectedProducts(selectedProducts);

        // The review list, its count and its empty notice are refreshed only while in select mode.
        if (selectMode) {
            selectedAdapter.setProducts(selectedProducts);
            selectedAdapter.setSelectedProducts(selectedProducts);
            String count = String.valueOf(selectedProducts.size());
            selectedCountText.setText(String
                .format(JalmenixApplication
                    .getAppContext().getString(R.string.product_referral_items), count));

            final boolean emptySelectionVisible = selectedProducts.size() == 0;
            setEmptySelectionVisible(emptySelectionVisible);
        }

        // The selected area stays visible in select mode even when empty; for example, removing
        // the last item there shows the empty notice and hides Next, but keeps the area.
        final boolean selectedVisible = selectedProducts.size() != 0 || selectMode;
        setSelectedVisible(selectedVisible);

        final boolean nextButtonVisible = selectedProducts.size() != 0;
        setNextVisible(nextButtonVisible);
    }

    public final void setSelectMode(boolean isSelectMode) {
        // Entering review mode hides the browse list and the compact grid, shows the count and
        // turns Next into Done.
        if (isSelectMode) {
            productListContainer.setVisibility(View.GONE);
            selectedRecycler.setVisibility(View.VISIBLE);

            simpleSelectedRecycler.setVisibility(View.GONE);
            clearAllText.setVisibility(View.GONE);

            String count = String.valueOf(selectedProducts.size());
            selectedCountText.setText(String
                .format(JalmenixApplication
                    .getAppContext().getString(R.string.product_referral_items), count));

            nextButton.setText(JalmenixApplication
                .getAppContext().getString(R.string.editor_toolbar_btn_done));
        } else {
            // When leaving review mode, the selected area stays only if something is still
            // selected.
            if (selectedProducts.size() == 0) {
                selectedContainer.setVisibility(View.GONE);
            }

            productListContainer.setVisibility(View.VISIBLE);
            selectedRecycler.setVisibility(View.GONE);

            simpleSelectedRecycler.setVisibility(View.VISIBLE);
            clearAllText.setVisibility(View.VISIBLE);

            // Outside review mode this text shows the selection limit instead of a count.
            selectedCountText.setText(JalmenixApplication
                .getAppContext().getString(R.string.product_referral_selection_limit_count, String.valueOf(MAX_IMAGE_COUNT_PER_MESSAGE)));

            setEmptySelectionVisible(false);

            nextButton.setText(JalmenixApplication
                .getAppContext().getString(R.string.product_referral_next));
        }
    }

    public final void setNextVisible(boolean visible) {
        if (visible) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }
    }

    public final void setEmptySelectionVisible(boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.GONE;

        emptySelectionLayout.setVisibility(visibility);
    }

    public final void setSelectedVisible(boolean visible) {

        if (visible) {
            selectedContainer.setVisibility(View.VISIBLE);
        } else {
            selectedContainer.setVisibility(View.GONE);
        }
    }

    public final void showLoading(Boolean value) {
        if (value) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSendDialog() {
        // Hides the progress bar before the tag dialog opens; picking a tag shows it again and
        // re-sends with that tag.
        showLoading(false);
        final Dialog messageTagsDialog = new MessageTagsDialog(requireContext(), new MessageTagsDialog.TagSelectionListener() {

            @Override
            public void onClose() { }

            @Override
            public void onTagSelected(final String tag) {
                showLoadingState(ProductReferralFragment.this, true);
                readPresenter(ProductReferralFragment.this)
                    .sendProducts(readSelectedProducts(ProductReferralFragment.this), readProductFilter(ProductReferralFragment.this), tag);
            }
        });

        // Color 0 is fully transparent, so only the dialog's own layout is drawn.
        messageTagsDialog.getWindow()
            .setBackgroundDrawable(new ColorDrawable(0));
        messageTagsDialog.show();
    }

    @Override
    public void resetSending() {
        // Returns to the browse list and clears the sending flag before telling the presenter the
        // send is finished.
        selectMode = false;
        setSelectMode(false);
        presenter.setToolbarTitle(JalmenixApplication
            .getAppContext().getString(R.string.product_referral_toolbar_tittle));

        showLoading(false);
        sending = false;
        presenter.onSendFinished();
    }

    /** The products were sent (ProductReferralPresenterImpl's success): the page closes back to the room. */
    @Override
    public void onSendCancelled() {
        selectMode = false;

        showLoading(false);
        sending = false;
        presenter.onSendFinished();
        // Leaves this screen by popping the parent fragment manager's back stack.
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void showLimitMessage() {
        Toast.makeText(
            getContext(),
            JalmenixApplication
                .getAppContext().getString(R.string.product_referral_selection_limit_count, String.valueOf(MAX_IMAGE_COUNT_PER_MESSAGE)),
            Toast.LENGTH_SHORT).show();
    }

    @Override
    public void confirmAction(String message, ConfirmDialog.ConfirmDialogListener listener) {
        // Hides the progress bar first so it is not left showing behind the confirmation.
        showLoading(false);

        // The wrapper forwards both callbacks unchanged to the caller's listener.
        presenter.confirmAction(message, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                listener.onConfirm();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    /**
     * @param availability one of "all", "in-stock", "out-of-stock", "pre-order"
     */
    public final Map<String, Object> buildRequestParams(
        String availability,
        ProductSelectSort.Status status,
        int start,
        int limit,
        String keyword) {

        // Insertion order is kept, so the keys come out as availability, start, limit, keyword,
        // then any sort keys.
        final Map<String, Object> params = new LinkedHashMap<>();

        params.put("availability", availability);
        params.put("start", start);
        params.put("limit", limit);
        params.put("keyword", keyword);

        // Low adds sort=price with sortOrder=asc and High adds sort=price with sortOrder=desc; New
        // adds nothing, so the request uses the server's default order.
        switch(status) {
            case Low:
                params.put("sort", "price");
                params.put("sortOrder", "asc");
                break;
            case High:
                params.put("sort", "price");
                params.put("sortOrder", "desc");
                break;
            case New:
            default:
                break;
        }

        return params;
    }
}
