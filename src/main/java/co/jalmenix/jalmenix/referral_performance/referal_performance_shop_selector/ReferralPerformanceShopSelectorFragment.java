/*
 * Shows a bottom sheet listing shops with checkboxes, tracks which of them are selected, and lets
 * the user confirm only when at least one is chosen. The presenter arrives through accept.
 * showShops and setSelectionCallback must run before onCreate, because onCreate builds the
 * ShopListAdapter from the selected list and callback held at that point. The fragment and the
 * adapter share one selected list object, which the adapter toggles in place, and each toggle goes
 * through the wrapped callback, which refreshes the count label, the select-all text and the done
 * button. Confirming sets submitted and dismisses the sheet, and onDismiss reports that flag to
 * the outer callback.
 */
package co.jalmenix.jalmenix.referral_performance.referal_performance_shop_selector;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.ShopInformation;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

public class ReferralPerformanceShopSelectorFragment extends BottomSheetDialogFragment implements ShopSelectorContract.ShopSelectorView {
    public ShopSelectorContract.ShopSelectorPresenter presenter;
    public ArrayList<ShopInformation> shops;
    /**
     * The adapter holds and mutates this same list object, so whenever the field is given a new
     * list, that list must also be passed to the adapter, as the select-all path does.
     */
    public ArrayList<ShopInformation> selectedShops;
    public ShopListAdapter adapter;
    public ShopSelectorContract.SelectionCallback selectionCallback;

    public View.OnClickListener doneClickListener = (view) -> onDoneClicked(view);
    // Selects every shop, or clears the selection when all shops are already selected
    public View.OnClickListener selectAllClickListener = (view -> {
        // All-selected is judged by size only. With 3 shops and 1 selected, the else branch merges
        // the 2 missing shops into the existing list. With 3 of 3 selected, the list is cleared in
        // place, and the adapter sees that change too.
        if (checkAllSelected(this)) {
            getSelectedShops(this).clear();
        } else {
            // addMissingShops appends to the current selected list and returns it, so this
            // assignment keeps the same object.
            setSelectedShops(this, mergeShops(this, getShops(this), getSelectedShops(this)));
        }

        // Handing the list back makes the adapter redraw every row, because the in-place changes
        // above do not notify it.
        getAdapter(this).setSelectedShops(getSelectedShops(this));
        // This path does not go through selectionCallback, so the count, text and button are
        // refreshed here, and the outer callback receives no onSelectionChanged for a select-all
        // tap.
        updateSelectedCount(this, getSelectedShops(this).size());
        refreshSelectAllText(this);
        refreshDoneButton(this);
    });

    public TextView selectedCountText;
    public TextView selectAllText;

    public ConstraintLayout doneArea;
    public AppCompatButton doneButton;
    /**
     * Becomes true only through a done tap with a non-empty selection, and onDismiss reads it to
     * tell the callback whether the sheet closed by confirmation.
     */
    public boolean submitted = false;

    private void onDoneClicked(View view) {
        // An empty selection leaves the sheet open and shows a toast instead, because the done
        // button stays clickable even while drawn with the unclickable background.
        boolean isShopSelected = selectedShops.size() != 0;
        if (isShopSelected) {
            selectionCallback.onConfirm();
            // This is set before dismiss so that onDismiss, which the dismissal triggers, reports
            // true.
            submitted = true;
            dismiss();
        } else {
            Toast.makeText(JalmenixApplication.getAppContext(),
                    JalmenixApplication.getAppContext().getString(R.string.referral_performance_shop_selector_select_at_least_one_shop),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static ReferralPerformanceShopSelectorFragment newInstance() {
        return new ReferralPerformanceShopSelectorFragment();
    }

    @Override
    public void accept(ShopSelectorContract.ShopSelectorPresenter presenter) {
        // The presenter is passed through com.google.gson.internal.GsonPreconditions.checkNotNull before it is stored.
        this.presenter = com.google.gson.internal.GsonPreconditions.checkNotNull(presenter);
    }

    @Override
    public void showShops(ArrayList<ShopInformation> shops, ArrayList<ShopInformation> selectedShops) {
        this.shops = shops;
        this.selectedShops = selectedShops;
    }

    /**
     * Only the background drawable is swapped here; the click listener stays attached, so
     * onDoneClicked still makes the empty check.
     */
    public final void updateDoneButton() {
        boolean isShopSelected = selectedShops.size() != 0;
        if (isShopSelected) {
            doneButton.setBackgroundDrawable(JalmenixApplication.getAppContext().getDrawable(R.drawable.btn_login_corner_45dp_clickable));
        } else {
            doneButton.setBackgroundDrawable(JalmenixApplication.getAppContext().getDrawable(R.drawable.btn_login_corner_45dp_unclickable));
        }
    }

    public final void updateSelectAllText() {
        if(isAllSelected()){
            selectAllText.setText(getString(R.string.batch_processing_unselect_All));
        } else {
            selectAllText.setText(getString(R.string.batch_processing_select_All));
        }
    }

    public final void showSelectedCount(int count) {
        selectedCountText.setText(String.format(getString(R.string.batch_processing_selected_count), String.valueOf(count)));
    }

    /**
     * Compares counts, not contents: with no shops and no selection it returns true, so the label
     * shows the unselect string.
     */
    public final boolean isAllSelected() {
        return shops.size() == selectedShops.size();
    }

    @Override
    public void setSelectionCallback(ShopSelectorContract.SelectionCallback callback) {
        // Wraps the outer callback so that each selection change from the adapter, after reaching
        // the outer callback, also refreshes this sheet's count, select-all text and done button.
        // The other two methods only forward.
        selectionCallback = new ShopSelectorContract.SelectionCallback() {
            @Override
            public void onDismissed(boolean submitted) {
                callback.onDismissed(submitted);
            }

            @Override
            public void onSelectionChanged(ArrayList<ShopInformation> selectedShops) {
                callback.onSelectionChanged(selectedShops);
                updateSelectedCount(ReferralPerformanceShopSelectorFragment.this, selectedShops.size());
                refreshSelectAllText(ReferralPerformanceShopSelectorFragment.this);
                refreshDoneButton(ReferralPerformanceShopSelectorFragment.this);
            }

            @Override
            public void onConfirm() {
                callback.onConfirm();
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built once and captures presenter, selectedShops and selectionCallback as
        // they are at this moment, so they must be set first. A later showShops changes the list
        // the fragment reads but not the one the adapter holds.
        if (adapter == null) {
            adapter = new ShopListAdapter(presenter, selectedShops, selectionCallback);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_btm_sheet_shop_selector, container, false);

        selectedCountText = view.findViewById(R.id.text_view_selected_item_count_shop_selector);
        selectAllText = view.findViewById(R.id.text_view_select_all_shop_selector);
        selectAllText.setOnClickListener(selectAllClickListener);

        doneArea = view.findViewById(R.id.cons_layout_done_btn_area_shop_selector);
        doneButton = view.findViewById(R.id.button_done_shop_selector);
        doneButton.setOnClickListener(doneClickListener);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_shop_list);
        // getContext supplies the Context for the layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The outer callback is told before the dialog's own dismissal handling runs.
        selectionCallback.onDismissed(submitted);
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shop list reaches the adapter only here, so rows appear once the view exists. The
        // three calls that follow set the initial label, button and count from the current
        // selection.
        adapter.setShops(shops);
        updateSelectAllText();
        updateDoneButton();
        showSelectedCount(selectedShops != null ? selectedShops.size() : 0);
    }

    /**
     * Static helpers in this class read or write a field, or forward to an instance method, with
     * the fragment passed in explicitly and raw ArrayList types.
     */
    public static ShopListAdapter getAdapter(ReferralPerformanceShopSelectorFragment fragment) {
        return fragment.adapter;
    }

    public static ArrayList getSelectedShops(ReferralPerformanceShopSelectorFragment fragment) {
        return fragment.selectedShops;
    }

    public static ArrayList getShops(ReferralPerformanceShopSelectorFragment fragment) {
        return fragment.shops;
    }

    public static ArrayList setSelectedShops(ReferralPerformanceShopSelectorFragment fragment, ArrayList selectedShops) {
        fragment.selectedShops = selectedShops;
        return selectedShops;
    }

    public static ArrayList mergeShops(ReferralPerformanceShopSelectorFragment fragment, ArrayList source, ArrayList target) {
        return fragment.addMissingShops(source, target);
    }

    /**
     * Appends each shop in source that target does not already contain, compared by equals, so
     * target keeps its order and gains the new shops in source order. Target itself is mutated and
     * returned. Example: source [A, B, C] and target [B] give [B, A, C]. A shop repeated in source
     * is added once, because the second contains check finds it.
     */
    public final ArrayList<ShopInformation> addMissingShops(ArrayList<ShopInformation> source, ArrayList<ShopInformation> target) {
        Iterator<ShopInformation> iterator = source.iterator();
        while (iterator.hasNext()) {
            ShopInformation shop = iterator.next();
            if (!target.contains(shop)) {
                target.add(shop);
            }
        }
        return target;
    }

    public static boolean checkAllSelected(ReferralPerformanceShopSelectorFragment referralPerformanceShopSelectorFragment) {
        return referralPerformanceShopSelectorFragment.isAllSelected();
    }

    public static void refreshDoneButton(ReferralPerformanceShopSelectorFragment referralPerformanceShopSelectorFragment) {
        referralPerformanceShopSelectorFragment.updateDoneButton();
    }

    public static void refreshSelectAllText(ReferralPerformanceShopSelectorFragment referralPerformanceShopSelectorFragment) {
        referralPerformanceShopSelectorFragment.updateSelectAllText();
    }

    public static void updateSelectedCount(ReferralPerformanceShopSelectorFragment referralPerformanceShopSelectorFragment, int i) {
        referralPerformanceShopSelectorFragment.showSelectedCount(i);
    }

}
