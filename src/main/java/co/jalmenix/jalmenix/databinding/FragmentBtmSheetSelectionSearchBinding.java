/*
 * Wraps the fragment_btm_sheet_selection_search layout: its ConstraintLayout root, a no-result
 * ConstraintLayout and image, a RecyclerView, and a nested binding for an included layout. bind
 * resolves each id in order. For the include it first finds the view and then hands it to
 * CustomBottomSheetBtmBtnsBinding.bind, so the nested binding is built before the list is looked
 * up. Any missing id ends in an exception naming it.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding Binding} class implementation for {@code fragment_btm_sheet_selection_search.xml}.
 */
public final class FragmentBtmSheetSelectionSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout noResultLayout;

    @NonNull
    public final ImageView noResultImage;

    /**
     * A binding object rather than a view. The included layout's children are reached through its
     * fields, not through this class.
     */
    @NonNull
    public final CustomBottomSheetBtmBtnsBinding buttonsBinding;

    @NonNull
    public final RecyclerView selectionList;

    public FragmentBtmSheetSelectionSearchBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout noResultLayout, @NonNull ImageView noResultImage,
            @NonNull CustomBottomSheetBtmBtnsBinding buttonsBinding,
            @NonNull RecyclerView selectionList) {
        this.rootLayout = rootLayout;
        this.noResultLayout = noResultLayout;
        this.noResultImage = noResultImage;
        this.buttonsBinding = buttonsBinding;
        this.selectionList = selectionList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentBtmSheetSelectionSearchBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because the attach branch calls
     * parent.addView directly.
     */
    @NonNull
    public static FragmentBtmSheetSelectionSearchBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps root as the inflated layout's own top view for bind, while parent still
        // shapes its LayoutParams.
        View root = inflater.inflate(R.layout.fragment_btm_sheet_selection_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBtmSheetSelectionSearchBinding bind(@NonNull View rootView) {
        int id;
        View view;
        // Each missing view breaks out with its id, which is reported below.
        noViewFound: {
            id = R.id.cons_layout_no_result;
            ConstraintLayout noResultLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (noResultLayout == null) {
                break noViewFound;
            }
            // Looked up only under this rootView, so sharing the id imageView22 with other layouts
            // causes no clash.
            id = R.id.imageView22;
            ImageView noResultImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (noResultImage == null) {
                break noViewFound;
            }
            // Only the include's top view is checked here. Whether its inner views exist is
            // decided by the nested bind, and any exception that bind throws passes straight out
            // of this method.
            id = R.id.include_buttons;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break noViewFound;
            }
            // Runs before the recyclerview lookup, so a problem inside the included layout is
            // reported before a missing list would be.
            CustomBottomSheetBtmBtnsBinding buttonsBinding = CustomBottomSheetBtmBtnsBinding.bind(view);
            id = R.id.recyclerview;
            RecyclerView selectionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (selectionList == null) {
                break noViewFound;
            }
            // The nested binding is stored as built; this class does not check it again.
            return new FragmentBtmSheetSelectionSearchBinding((ConstraintLayout) rootView, 
                noResultLayout, noResultImage, buttonsBinding, selectionList);
        }
        // After a break, id is one of the three ids looked up in this method, never an id from
        // inside the include.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
