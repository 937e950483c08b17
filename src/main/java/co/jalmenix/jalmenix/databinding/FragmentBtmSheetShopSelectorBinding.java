/*
 * Wraps the fragment_btm_sheet_shop_selector layout, binding its ConstraintLayout root, a done
 * AppCompatButton with its surrounding ConstraintLayout, a second ConstraintLayout, a RecyclerView
 * and three TextViews. inflate produces the view tree and passes it to bind. bind resolves the
 * seven ids in order and only then constructs the object, so every field is non-null for the
 * binding's whole life. A missing id stops the sequence and throws with that id's resource name.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding Binding} class implementation for {@code fragment_btm_sheet_shop_selector.xml}.
 */
public final class FragmentBtmSheetShopSelectorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * doneButton and doneArea are separate lookups. Finding the button does not imply the area
     * exists, and each one is required.
     */
    @NonNull
    public final AppCompatButton doneButton;

    @NonNull
    public final ConstraintLayout doneArea;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView shopList;

    @NonNull
    public final TextView selectAllText;

    @NonNull
    public final TextView selectedCountText;

    @NonNull
    public final TextView titleText;

    public FragmentBtmSheetShopSelectorBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatButton doneButton, @NonNull ConstraintLayout doneArea,
            @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView shopList,
            @NonNull TextView selectAllText, @NonNull TextView selectedCountText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.doneButton = doneButton;
        this.doneArea = doneArea;
        this.contentLayout = contentLayout;
        this.shopList = shopList;
        this.selectAllText = selectAllText;
        this.selectedCountText = selectedCountText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * No parent is given, so root layout attributes that depend on a parent's LayoutParams are
     * dropped, and the view stays detached until the caller adds it.
     */
    @NonNull
    public static FragmentBtmSheetShopSelectorBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBtmSheetShopSelectorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even on the attaching path. Otherwise the inflater would return
        // parent, and bind would cast and search the wrong view.
        View root = inflater.inflate(R.layout.fragment_btm_sheet_shop_selector, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, in which case parent must be non-null or
            // this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBtmSheetShopSelectorBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so the throw below can name whichever one broke out
        // of the block.
        int id;
        // Each missing view breaks out with its id, which is reported below.
        noViewFound: {
            // Example: with only text_view_selected_item_count_shop_selector missing, five lookups
            // pass, the sixth breaks, and the title text is never searched for.
            id = R.id.button_done_shop_selector;
            AppCompatButton doneButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break noViewFound;
            }
            id = R.id.cons_layout_done_btn_area_shop_selector;
            ConstraintLayout doneArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (doneArea == null) {
                break noViewFound;
            }
            id = R.id.constraintLayout10;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break noViewFound;
            }
            id = R.id.recycler_shop_list;
            RecyclerView shopList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (shopList == null) {
                break noViewFound;
            }
            id = R.id.text_view_select_all_shop_selector;
            TextView selectAllText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectAllText == null) {
                break noViewFound;
            }
            id = R.id.text_view_selected_item_count_shop_selector;
            TextView selectedCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectedCountText == null) {
                break noViewFound;
            }
            // The last lookup. Getting past it means all seven ids resolved under rootView.
            id = R.id.text_view_shop_selector_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break noViewFound;
            }
            // The cast requires the inflated layout's root to be a ConstraintLayout. Any other
            // root type throws ClassCastException here instead of the missing-view error.
            return new FragmentBtmSheetShopSelectorBinding((ConstraintLayout) rootView, doneButton, 
                doneArea, contentLayout, shopList, selectAllText, selectedCountText, titleText);
        }
        // getResourceName gives the full package:id/entry name of the failed id, for example one
        // ending in id/recycler_shop_list when the fourth lookup fails.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
