/*
 * Wraps the fragment_btm_sheet_select_time layout, exposing its ConstraintLayout root, a Barrier,
 * three AppCompatTextViews, a RecyclerView and a View as non-null fields. inflate builds the view
 * tree and passes it to bind. bind resolves the six ids in sequence and builds the binding only if
 * all are present; otherwise it throws with the resource name of the first missing one. Nothing
 * here sets text, adapters or listeners, so the fields reach callers exactly as the layout defines
 * them.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding Binding} class implementation for {@code fragment_btm_sheet_select_time.xml}.
 */
public final class FragmentBtmSheetSelectTimeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout helper that draws nothing itself. It is still a View found by id, so a
     * layout without it fails bind like any other missing view.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final AppCompatTextView cancelText;

    @NonNull
    public final AppCompatTextView confirmText;

    @NonNull
    public final RecyclerView timeList;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View divider;

    public FragmentBtmSheetSelectTimeBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Barrier barrier, @NonNull AppCompatTextView cancelText,
            @NonNull AppCompatTextView confirmText, @NonNull RecyclerView timeList,
            @NonNull AppCompatTextView titleText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.barrier = barrier;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.timeList = timeList;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentBtmSheetSelectTimeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the attach branch calls
     * parent.addView on it.
     */
    @NonNull
    public static FragmentBtmSheetSelectTimeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the layout's top view. With true, the inflater
        // would return parent and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.fragment_btm_sheet_select_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBtmSheetSelectTimeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a break occurs, this is the id that ends up
        // in the exception message.
        int id;
        // Each missing view breaks out with its id, which is reported below.
        noViewFound: {
            // The barrier is checked first, so a layout missing it fails here before any of the
            // text views are searched for.
            id = R.id.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break noViewFound;
            }
            id = R.id.cancelAppCompatTextView;
            AppCompatTextView cancelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break noViewFound;
            }
            id = R.id.confirmAppCompatTextView;
            AppCompatTextView confirmText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break noViewFound;
            }
            // The generic id recyclerView is stored in the field timeList. Renaming the id in the
            // layout breaks this lookup even though the field name is unaffected.
            id = R.id.recyclerView;
            RecyclerView timeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (timeList == null) {
                break noViewFound;
            }
            id = R.id.titleAppCompatTextView;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break noViewFound;
            }
            id = R.id.view;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break noViewFound;
            }
            // The root is not found by id. The passed view is cast and reused, so rootView must
            // itself be the layout's ConstraintLayout.
            return new FragmentBtmSheetSelectTimeBinding((ConstraintLayout) rootView, barrier, 
                cancelText, confirmText, timeList, titleText, divider);
        }
        // Example: if the layout lost confirmAppCompatTextView, the barrier and cancel lookups
        // pass, the third lookup breaks, and the message ends in id/confirmAppCompatTextView.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
