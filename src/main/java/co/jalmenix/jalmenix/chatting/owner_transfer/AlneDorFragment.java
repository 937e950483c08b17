/*
 * Presents the current conversation's team members in a full-height bottom sheet so the chat's
 * agent can pass it on, or another member can take it over. onViewCreated starts the ViewModel
 * load, and the observed member list arrives in showAuthors. That method narrows the list to what
 * this viewer may pick, fills the header for the chat's agent, feeds the adapter and builds the
 * branch and role spinners. Spinner picks run filterAuthors over visibleAuthors. Picking a member
 * leads to showSelectedAuthor, which starts a takeover confirmation or the pass flow; the pass
 * flow picks a branch and confirms through the presenter. chatRoom must be set through
 * showConversation before members arrive, because isOwner, getCurrentAuthor and
 * filterAuthorsForViewer dereference it.
 */
package co.jalmenix.jalmenix.chatting.owner_transfer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener;
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog;
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement;
import co.jalmenix.jalmenix.data.bean.ShopInformation;
import co.jalmenix.jalmenix.util.BitmapUtils;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.constants.UserRole;
import co.jalmenix.jalmenix.util.permission.RoleStringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.internal.GsonPreconditions;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of AlneDorContract: the presenter is handed in through accept and the
 * conversation through showConversation, and most dialogs are delegated back to the presenter.
 */
public class AlneDorFragment extends BottomSheetDialogFragment implements
    AlneDorContract.View2 {

    /**
     * Tag under which the branch-selection sheet is added to this fragment's child fragment
     * manager.
     */
    private static final String BRANCH_SELECTION_TAG = "SHOW_BRANCH";

    public View shopInfoView;
    public TextView nameText;
    public TextView roleText;
    public TextView shopLocationText;
    public View onlineIndicator;
    public FlexboxLayout shopLocationFlexbox;
    public TextView noResultText;
    public ImageView avatarImage;
    public LayoutInflater layoutInflater;

    public ProgressBar loadingBar;
    public ImageView closeButton;

    public ConstraintLayout branchLayout;
    public ConstraintLayout roleLayout;

    public Spinner shopSpinner;
    public Spinner roleSpinner;
    /**
     * Spinner backing lists, copied from UserManager on each updateFilterSpinners call; index 0 of
     * each is an "all" entry, which the listeners turn into a null filter.
     */
    public ArrayList<ShopInformation> shopInformations;
    public ArrayList<Integer> roleTypes;
    public ArrayList<String> names;

    public boolean loading = false;

    /**
     * Current spinner choices, null meaning no filter on that axis; each listener passes both, so
     * a branch pick keeps the role pick and the other way round.
     */
    public ShopInformation selectedShop;
    public Integer selectedRole;

    /**
     * allAuthors is the unfiltered list used to find the chat's agent; visibleAuthors is the
     * viewer-filtered base that every spinner filter starts from.
     */
    public ArrayList<Author> allAuthors;
    public ArrayList<Author> visibleAuthors;

    /**
     * Made in onCreate: a fragment has no ViewModel store before it is attached.
     */
    public AlneDorViewModel viewModel;

    /**
     * Set through accept; the adapter built in onCreate receives whatever presenter is held at
     * that moment.
     */
    public AlneDorContract.Presenter presenter;
    public AlneDorAdapter adapter;
    /**
     * Set through showConversation; the agent and customer user names read from it decide
     * ownership and who is listed.
     */
    public EasychatDialog chatRoom;

    public static AlneDorFragment newInstance() {

        return new AlneDorFragment();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The sheet is sized and expanded only once shown, when the dialog's design_bottom_sheet
        // container can be found.
        dialog.setOnShowListener(di -> onSheetShown(di));

        return dialog;
    }

    private void onSheetShown(DialogInterface dialogInterface) {

        expandBottomSheet((BottomSheetDialog) dialogInterface);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(AlneDorViewModel.class);

        // Guarded so the adapter is built once and updateAdapter can reuse it; updateAdapter also
        // creates one if it is still null.
        if (adapter == null) {
            adapter = new AlneDorAdapter(presenter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(
            R.layout.fragment_btm_sheet_owner_transfer, container, false
        );

        // Kept for updateFilterSpinners, which builds spinner adapters later, when members arrive
        // outside onCreateView.
        layoutInflater = inflater;

        shopInfoView = view.findViewById(
            R.id.cons_layout_follower_shop_information_owner_transfer);
        nameText = view.findViewById(
            R.id.text_name_follower_owner_transfer);
        roleText = view.findViewById(
            R.id.text_role_follower_owner_transfer);
        shopLocationText = view.findViewById(
            R.id.text_view_follower_shop_location_owner_transfer);
        onlineIndicator = view.findViewById(
            R.id.view_online_indicator_owner_transfer);
        shopLocationFlexbox = view.findViewById(
            R.id.flexbox_follower_shop_location_owner_transfer);
        noResultText = view.findViewById(
            R.id.text_view_no_result_notify_owner_transfer);
        avatarImage = view.findViewById(
            R.id.image_avatar_follower_owner_transfer);

        loadingBar = view.findViewById(
            R.id.progress_bar_loading_owner_transfer);

        closeButton = view.findViewById(
            R.id.image_close_owner_transfer);

        // The branch and role filters that updateFilterSpinners shows or hides.
        branchLayout = view.findViewById(R.id.layout_branch_owner_transfer);
        roleLayout = view.findViewById(R.id.layout_role_owner_transfer);
        shopSpinner = view.findViewById(R.id.spinner_branch_owner_transfer);
        roleSpinner = view.findViewById(R.id.spinner_role_owner_transfer);

        RecyclerView list = view.findViewById(
            R.id.recycler_owner_transfer_list);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and
        // showAuthors never touches views that are gone.
        viewModel.getMembers().observe(getViewLifecycleOwner(), this::showAuthors);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Runs after every view field is bound, because loadAuthors shows the progress bar at
        // once.
        loadAuthors();

        closeButton.setOnClickListener(view1 -> onCloseClick(view1));
    }

    public final void loadAuthors() {

        // The progress bar stays visible until showAuthors clears it when the ViewModel's member
        // list is delivered.
        loading = true;
        setLoading(true);

        viewModel.loadTeamMembers4AlneDor();
    }

    private void onCloseClick(View view) {

        dismiss();
    }

    /**
     * Casts the context to Activity to reach the window manager, so this only works while attached
     * to an Activity; it returns the full display height in pixels.
     */
    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext())
            .getWindowManager()
            .getDefaultDisplay()
            .getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public final void expandBottomSheet(BottomSheetDialog dialog) {

        FrameLayout view = (FrameLayout)
            dialog.findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the Material container holding the sheet content; its behavior
        // controls the expand state.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        int windowHeight = getScreenHeight();

        // The height becomes the full display height, so the expanded sheet covers the screen
        // instead of stopping at its peek height.
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }

        view.setLayoutParams(layoutParams);

        // Without forcing EXPANDED the sheet would open collapsed at peek height despite the
        // taller layout params.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public final void setLoading(boolean isLoading) {

        int visibility = isLoading ? View.VISIBLE : View.GONE;

        loadingBar.setVisibility(visibility);
    }

    /**
     * Dismisses the whole sheet; the progress bar itself is toggled only by setLoading.
     */
    @Override
    public void hideLoading() {

        dismiss();
    }

    @Override
    public void showAuthors(ArrayList<Author> authors) {

        loading = false;
        setLoading(false);

        // The unfiltered list is kept so getCurrentAuthor can still find the agent, who
        // filterAuthorsForViewer drops for an owner.
        allAuthors = authors;
        visibleAuthors = filterAuthorsForViewer(authors);

        // Header first, then list, then spinners; the spinner listeners filter visibleAuthors, so
        // it must already be set here.
        updateAuthorView();
        updateAdapter(visibleAuthors);

        updateFilterSpinners(layoutInflater);
    }

    public final void updateFilterSpinners(LayoutInflater layoutInflater) {

        // Only the chat's agent gets filters; other viewers see just themselves, so both layouts
        // are hidden and the listeners detached.
        if (isOwner()) {
            roleLayout.setVisibility(View.VISIBLE);

            shopInformations = new ArrayList<>(
                UserManager.getInstance().getShopInformation());

            // The branch filter needs OMO enabled and at least one shop; with zero shops there is
            // nothing to filter by, so the layout is hidden.
            boolean shouldShowBranch =
                UserManager.getInstance().isOmoEnabled() && shopInformations.size() != 0;
            int branchLayoutVisibility =
                shouldShowBranch ? View.VISIBLE : View.GONE;

            branchLayout.setVisibility(branchLayoutVisibility);

            if (shouldShowBranch) {

                // Adds an "all branch" entry at index 0 unless the first name already equals that
                // label, so the entry never appears twice at the front.
                if (!shopInformations.get(0).getName().equals(getString(
                    R.string.owner_transfer_all_branch))) {
                    ShopInformation allBranch = new ShopInformation();
                    allBranch.setName(getString(
                        R.string.owner_transfer_all_branch));
                    shopInformations.add(0, allBranch);
                }

                shopSpinner.setOnItemSelectedListener(branchSelectedListener);
                shopSpinner.setAdapter(new ShopInformationAdapter(getContext(),
                    shopInformations, layoutInflater));
            }

            roleTypes = new ArrayList<>(
                UserManager.getInstance().getEnabledRoles());

            // -1 is the role list's "all" marker at index 0, added the same way as the branch
            // entry.
            if (roleTypes.get(0) != -1) {
                roleTypes.add(0, -1);
            }

            roleSpinner.setOnItemSelectedListener(roleSelectedListener);
            roleSpinner.setAdapter(new RoleSpinnerAdapter(getContext(),
                roleTypes, layoutInflater));
        } else {
            branchLayout.setVisibility(View.GONE);
            roleLayout.setVisibility(View.GONE);

            shopSpinner.setOnItemSelectedListener(null);
            roleSpinner.setOnItemSelectedListener(null);
        }
    }

    public AdapterView.OnItemSelectedListener branchSelectedListener =
        new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                int position, long id) {

                // Index 0 is the "all" entry, so it clears the branch filter; any other index maps
                // straight into shopInformations, the list behind the spinner.
                selectedShop = position == 0 ?
                    null :
                    shopInformations.get(position);
                applyFilters(selectedShop, selectedRole);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };

    public AdapterView.OnItemSelectedListener roleSelectedListener =
        new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                int position, long id) {

                // Same scheme as the branch listener: index 0 gives no role filter, otherwise the
                // role value at that index.
                selectedRole = position == 0 ? null : roleTypes.get(position);
                applyFilters(selectedShop, selectedRole);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };

    /**
     * Fills the header with the chat's agent, found in allAuthors, and does nothing if that agent
     * is not in the list.
     */
    public final void updateAuthorView() {

        Author highlightedAuthor = getCurrentAuthor();

        if (highlightedAuthor != null) {

            nameText.setText(highlightedAuthor.getName());
            roleText.setText(RoleStringUtil.INSTANCE
                .getRoleName(highlightedAuthor.getRole()));

            // With OMO disabled the whole shop block is hidden; otherwise the agent's shops show
            // as chips, or as "-" when the agent has none.
            if (!UserManager.getInstance().isOmoEnabled()) {

                shopInfoView.setVisibility(View.GONE);
            } else {

                shopInfoView.setVisibility(View.VISIBLE);

                if (highlightedAuthor.getShopInformations().size() != 0) {

                    shopLocationFlexbox.setVisibility(View.VISIBLE);

                    // Draw shop name labels
                    for (ShopInformation shopInfo : highlightedAuthor
                        .getShopInformations()) {

                        // Chips are appended to the flexbox on each call.
                        TextView text = createShopChip(shopInfo);
                        shopLocationFlexbox.addView(text);
                    }

                    shopLocationText.setVisibility(View.GONE);

                    // The joined "A/B" form is written to the hidden text view as well, so it
                    // holds current content if it is shown later.
                    String shopNames = joinShopNames(new ArrayList<>(
                        highlightedAuthor.getShopInformations()));
                    shopLocationText.setText(shopNames);
                } else {

                    shopLocationFlexbox.setVisibility(View.GONE);
                    shopLocationText.setVisibility(View.VISIBLE);
                    shopLocationText.setText("-");
                }
            }

            // Set profile pic
            avatarImage.setImageDrawable(JalmenixApplication.getAppContext()
                .getDrawable(R.drawable.ic_default_profile_pic_30px));

            // The string "null" and "" both count as no avatar and get the local placeholder; any
            // other value is fetched.
            String avatarLink = highlightedAuthor.getAvatar();

            if (avatarLink.equals("null") || avatarLink.equals("")) {
                avatarImage.setImageDrawable(
                    ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_avator_64px, null));
            } else {

                // The bitmap is requested at 52dp square, so the circle crop works on a small
                // decoded image rather than the full-size source.
                int imageWidth = getResources().getDimensionPixelSize(
                    R.dimen.image_size_52dp);
                int imageHeight = getResources().getDimensionPixelSize(
                    R.dimen.image_size_52dp);

                Glide.with(JalmenixApplication.getAppContext())
                    .asBitmap()
                    .load(avatarLink)
                    .apply(new RequestOptions().override(imageWidth, imageHeight))
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                            @Nullable Transition<? super Bitmap> transition) {
                            // The load can finish after the fragment is detached, and getResources
                            // on a detached fragment throws, so late results are dropped.
                            if (!isAdded()) return;

                            // Crops the bitmap to a circle with a 2dp white border before it
                            // replaces the default drawable.
                            Bitmap borderedBitmap = BitmapUtils.createCircleBitmap(resource,
                                getResources().getDimensionPixelSize(
                                    R.dimen.avatar_boarder_width_2dp), Color
                                    .WHITE);
                            avatarImage.setImageBitmap(borderedBitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

            }
        }
    }

    /**
     * Narrows visibleAuthors by branch code and then by role; a null argument skips that step, and
     * the input list is never modified.
     */
    public final ArrayList<Author> filterAuthors(ShopInformation shop,
        Integer role) {

        ArrayList<Author> filteredAuthors;

        if (shop != null) {
            filteredAuthors = new ArrayList<>();

            // An author with several shops sharing the same code would match several times, so the
            // contains check keeps each author once.
            for (Author author : visibleAuthors) {
                for (ShopInformation sh : author.getShopInformations()) {

                    boolean shopNameMatch = sh.getCode()
                        .equals(shop.getCode());
                    boolean isNotYetContained = !filteredAuthors
                        .contains(author);

                    if (shopNameMatch && isNotYetContained) {
                        filteredAuthors.add(author);
                    }
                }
            }
        } else {
            // A copy, because the role step removes entries in place and must not shrink
            // visibleAuthors.
            filteredAuthors = new ArrayList<>(visibleAuthors);
        }

        if (role != null) {
            for (int i = 0 ; i < filteredAuthors.size() ; i++) {

                Author author = filteredAuthors.get(i);
                int roleInt = author.getRole();

                // After a removal the next author shifts into index i, so i is stepped back to
                // test it. Example: roles [1,2,2] filtered on 1 keep index 0, remove at 1 twice
                // and stop with one author.
                if (roleInt != role) {
                    filteredAuthors.remove(i);
                    i--;
                }
            }
        }

        return filteredAuthors;
    }

    public final Author getCurrentAuthor() {

        // Matches an author id against the conversation's agent user name; returns null when none
        // matches, which callers must handle.
        for (Author author : allAuthors) {

            if (author.getId().equals(chatRoom.getAgentUserName())) {
                return author;
            }
        }

        return null;
    }

    /**
     * Builds a padded, rounded label for one shop, used as a chip in the header flexbox.
     */
    public final TextView createShopChip(ShopInformation shopInfo) {

        TextView text = new TextView(requireContext());
        text.setText(shopInfo.getName());
        text.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_8dp),
            getResources().getDimensionPixelOffset(R.dimen.dimen_2dp),
            getResources().getDimensionPixelOffset(R.dimen.dimen_8dp),
            getResources().getDimensionPixelOffset(R.dimen.dimen_2dp));
        text.setBackground(ResourcesCompat.getDrawable(getResources(),
            R.drawable.bg_white_corner_4dp, null));

        // setTextAppearance(int) exists only from API 23, so older devices get the size and colour
        // set one by one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            text.setTextAppearance(R.style
                .tagFontRobotoTxSize10ColorBlack1D2A44);
        } else {
            text.setTextSize(ResourcesCompat.getFloat(getResources(),
                R.dimen.text_size_10sp));
            text.setTextColor(ResourcesCompat.getColor(getResources(),
                R.color.black_1D2A44, null));
        }

        return text;
    }

    /**
     * Joins names with "/", so shops A and B give "A/B"; an empty list, or names that join to "",
     * give "-".
     */
    public final String joinShopNames(ArrayList<ShopInformation> shopInfos) {

        String shopNameContent = "";

        for (int i = 0; i < shopInfos.size(); i++) {

            if (i == 0) {
                shopNameContent = shopInfos.get(i).getName();
            } else {
                shopNameContent += "/" + shopInfos.get(i).getName();
            }
        }

        return shopNameContent.equals("") ? "-" : shopNameContent;
    }

    public final void applyFilters(ShopInformation shop, Integer role) {

        ArrayList<Author> authors = filterAuthors(shop, role);

        // The no-result notice is tied to the filtered size, so it shows whenever a filter
        // combination matches nobody.
        noResultText.setVisibility(authors.size() == 0 ? View.VISIBLE : View
            .GONE);

        adapter.setAuthors(authors);
    }

    public final void updateAdapter(ArrayList<Author> authors) {

        if (adapter == null) {
            adapter = new AlneDorAdapter(presenter);
        }

        // The conversation is passed on every update, so the adapter always has the chat shown in
        // the header.
        adapter.setConversation(chatRoom);
        adapter.setAuthors(authors);

    }

    @Override
    public void accept(AlneDorContract.Presenter presenter) {

        // Rejects a null presenter immediately instead of failing later at the first delegated
        // call.
        this.presenter = GsonPreconditions.checkNotNull(presenter);
    }

    @Override
    public void showConversation(EasychatDialog chatRoom) {

        this.chatRoom = chatRoom;
    }


    @Override
    public void showSelectedAuthor(Author author) {

        // The chat's agent passes the chat on through startPassFlow; any other viewer confirms a
        // takeover, and transferOwnership runs only on confirm.
        if (isOwner()) {
            startPassFlow(author);
        } else {
            presenter.showConfirmDialog("TAKEOVER",
                new ConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        presenter.transferOwnership(author);
                    }
                });
        }
    }

    /**
     * True when the conversation's agent user name equals the signed-in user name; chatRoom must
     * be set first.
     */
    public Boolean isOwner() {

        return chatRoom.getAgentUserName().equals(
            UserManager.getInstance().getUserName());
    }

    /**
     * Picks the shops the chat can be passed with, then asks for confirmation, or a branch first
     * when several remain.
     */
    public final void startPassFlow(Author author) {

        ArrayList<ShopInformation> shopInfos = new ArrayList<>(
            author.getShopInformations());
        Author agent = null;
        boolean accurateTransfer = false;

        // Admins skip the role check and shop narrowing and get the chosen member's full shop
        // list.
        if (UserManager.getInstance().getRole() != UserRole.ROLE_ADMIN.getValue()) {
            agent = getCurrentAuthor();

            if (agent != null) {

                // For a role pair the helper accepts, the shops are later cut down to those shared
                // with the agent; a refused pair ends with a toast and no dialog.
                accurateTransfer = ShopInformationHelper.isSalesRolePair(
                    agent.getRole(), author.getRole());
                boolean isRoleMatched = ShopInformationHelper.isNotBothSalesRole(agent.getRole
                    (), author.getRole());

                if (!isRoleMatched) {
                    Toast.makeText(getContext(), getString(
                        R.string.owner_transfer_not_allow_to_trans_case), Toast
                        .LENGTH_SHORT)
                        .show();
                    return;
                }

                // Without the role pair, or when the agent is missing from allAuthors, the chosen
                // member's own shops are used unchanged.
                shopInfos = accurateTransfer ?
                    ShopInformationHelper.intersectShopInformation(
                        new ArrayList<>(
                            agent.getShopInformations()),
                        shopInfos) :
                    shopInfos;
            }
        }

        // Four outcomes: no shared shop on a narrowed transfer gives a toast; no shop gives a
        // branchless confirm; one shop is used directly; several open a picker.
        if (accurateTransfer && shopInfos.isEmpty()) {
            // No matched shops between authors
            Toast.makeText(getContext(), getString(
                R.string.owner_transfer_no_matched_shops), Toast.LENGTH_SHORT)
                .show();

        } else if (shopInfos.isEmpty()) {
            String message = String.format(getString(R.string
                    .owner_transfer_pass_case_to_wo_branch),
                author.getName(), RoleStringUtil.INSTANCE.getRoleName(author
                    .getRole()));
            // A null shop id means the chat is passed without a branch.
            showPassCaseDialog(author, null, message);

        } else if (shopInfos.size() == 1) {

            // With a single shop there is nothing to choose, so its code goes straight into the
            // confirm dialog.
            ShopInformation shopInfo = shopInfos.get(0);
            String shopName = shopInfo.getName();
            String message = String.format(getString(R.string
                    .owner_transfer_pass_case_to_w_branch),
                author.getName(), RoleStringUtil.INSTANCE.getRoleName(author
                    .getRole()), shopName);

            showPassCaseDialog(author, shopInfo.getCode(), message);
        } else {
            showBranchSelectionBottomSheet(author, shopInfos);
        }
    }

    /**
     * The message is captured by the DetailProvider so the dialog can fetch it when shown; the
     * transfer runs only from onConfirm.
     */
    public final void showPassCaseDialog(Author author, String shopId, String message) {

        presenter.showConfirmDialog("PASSCASE",
            new ConfirmDialog.DetailProvider() {

                @Override
                public void onCancel() {

                }

                @Override
                public String getMessage() {

                    return message;
                }

                @Override
                @SuppressLint("StringFormatInvalid")
                public void onConfirm() {

                    presenter.transferOwnershipWithCode(author, shopId);
                }
            });
    }

    private void showBranchSelectionBottomSheet(Author author,
        ArrayList<ShopInformation> shopInformations) {

        // The shop list goes in as selection elements, so each choice comes back as a
        // ShopInformation.
        SelectionSearchDialog.Companion.newInstance(
            getString(R.string.owner_transfer_select_branch_btm_sheet_title)
            , shopInformations
            , null
            , getString(R.string.owner_transfer_select_branch_btm_sheet_nag_btn)
            , getString(R.string.owner_transfer_select_branch_btm_sheet_pos_btn)
            , 1
            , true
            , new SelectionListener() {
                @Override
                public void onClear() {

                }

                @Override
                public void onSelectionChanged(@NonNull List<? extends SelectionElement>
                    selectionElement) {

                    // Only the first selected element is used, so the chosen branch code is what
                    // reaches showPassCaseDialog.
                    ShopInformation shop = (ShopInformation) selectionElement
                        .get(0);
                    String shopName = shop.getName();
                    String message = String.format(getString(R.string
                            .owner_transfer_pass_case_to_w_branch),
                        author.getName(), RoleStringUtil.INSTANCE.getRoleName
                            (author
                                .getRole()), shopName);
                    showPassCaseDialog(author, shop.getCode(), message);
                }
            })
            .show(getChildFragmentManager(), BRANCH_SELECTION_TAG);
    }

    @Override
    public void showConfirmDialog(String type,
        ConfirmDialog.ConfirmDialogListener listener) {

        // Wraps the caller's listener and forwards both callbacks unchanged to the presenter's
        // dialog.
        presenter.showConfirmDialog(type,
            new ConfirmDialog.ConfirmDialogListener() {

                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onConfirm() {
                    listener.onConfirm();
                }
            });
    }

    @Override
    public void showNotification(String notificationTitle, String
        notificationMessage, String actionButtonName) {

        presenter.showNotification(notificationTitle, notificationMessage,
            actionButtonName);
    }

    @Override
    public void finishPage() {

        // Completion is reported to the presenter, which decides what happens to this page.
        presenter.onTransferSucceeded();
    }

    public final ArrayList<Author> filterAuthorsForViewer(
        ArrayList<Author> authors) {

        // The chat's agent sees everyone except themselves and the conversation's customer; any
        // other viewer sees only their own entry, which then feeds the takeover path.
        ArrayList<Author> filteredAuthors = new ArrayList<>();

        if (isOwner()) {
            for (Author author : authors) {
                boolean isNotMyself =
                    !author.getId().equals(UserManager.getInstance().getUserName());
                boolean isNotCustomer =
                    !author.getId().equals(chatRoom.getCustomerUserName());

                if (isNotMyself && isNotCustomer) {
                    filteredAuthors.add(author);
                }
            }
        } else {
            for (Author author : authors) {

                if (author.getId().equals(UserManager.getInstance().getUserName())) {
                    filteredAuthors.add(author);
                }
            }
        }

        return filteredAuthors;
    }
}
