/*
 * Wraps the progressing-cases fragment layout so callers reach its root and seven child views
 * through typed final fields instead of repeated id lookups. Either inflate overload builds the
 * view tree from R.layout.fragment_progressing_cases and passes it to bind. bind resolves every
 * required child by id and then calls the constructor, and it can also be used directly on a tree
 * inflated elsewhere. A binding is only created once all seven children are found, so code holding
 * one may use any field without a null check.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.FilterTitleIconButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProgressingCasesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout sortLayout;

    @NonNull
    public final RecyclerView casesRecycler;

    @NonNull
    public final ImageView noCaseImage;

    @NonNull
    public final TextView noCaseText;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final FilterTitleIconButton sortFilterButton;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Parameters arrive in bind's lookup order rather than the field declaration order. They are
     * copied into fields with different names: loadingProduct becomes loadingBar,
     * swipeContainerProducts becomes swipeRefresh and noCase becomes noCaseText.
     */
    public FragmentProgressingCasesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout sortLayout,
                                           @NonNull ImageView noCaseImage,
                                           @NonNull ProgressBar loadingProduct,
                                           @NonNull RecyclerView casesRecyclerView,
                                           @NonNull FilterTitleIconButton filterTitleIconButton,
                                           @NonNull SwipeRefreshLayout swipeContainerProducts,
                                           @NonNull TextView noCase) {

        this.root = rootView;
        this.sortLayout = sortLayout;
        this.noCaseImage = noCaseImage;
        this.loadingBar = loadingProduct;
        this.casesRecycler = casesRecyclerView;
        this.sortFilterButton = filterTitleIconButton;
        this.swipeRefresh = swipeContainerProducts;
        this.noCaseText = noCase;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentProgressingCasesBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a tree attached to nothing that takes no layout params from a parent, for
        // callers that attach it themselves later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProgressingCasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup attachToRoot, boolean attached) {
        // Passing false here and adding the view manually below lets the parent supply layout
        // params while the inflated root, not the parent, is what gets bound.
        final View rootView = inflater.inflate(R.layout.fragment_progressing_cases, attachToRoot, false);

        // When attached is true, the parent must be non-null, since addView is called on it
        // directly.
        if (attached) {
            attachToRoot.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    public static FragmentProgressingCasesBinding bind(@NonNull View rootView) {
        // layoutId is reassigned before each lookup, so after a break it still holds the id that
        // was not found.
        int layoutId = R.id.cons_layout_sort_progressing_cases;
        // Leaving this block means the view with layoutId is missing.
        missingId:
        {
            // Lookups stop at the first missing view, so when several ids are absent only the
            // earliest in this order is reported. For example, with both the sort layout and the
            // empty-state text missing, the message names cons_layout_sort_progressing_cases.
            ConstraintLayout sortLayout = ViewBindings.findChildViewById(rootView, layoutId);
            if (sortLayout == null) {
                break missingId;
            }
            layoutId = R.id.image_view_no_case_notification_cases;
            ImageView noCaseImage = ViewBindings.findChildViewById(rootView, layoutId);
            if (noCaseImage == null) {
                break missingId;
            }
            layoutId = R.id.progress_bar_loading_progressing_cases;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, layoutId);
            if (loadingBar == null) {
                break missingId;
            }
            layoutId = R.id.recycler_progressing_cases;
            RecyclerView casesRecyclerView = ViewBindings.findChildViewById(rootView, layoutId);
            if (casesRecyclerView == null) {
                break missingId;
            }
            layoutId = R.id.sort_filter_button;
            FilterTitleIconButton sortFilter = ViewBindings.findChildViewById(rootView, layoutId);
            if (sortFilter == null) {
                break missingId;
            }
            layoutId = R.id.swipe_container_progressing_cases;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, layoutId);
            if (swipeContainer == null) {
                break missingId;
            }
            layoutId = R.id.text_view_no_case_notification_progressing_cases;
            TextView noCaseText = ViewBindings.findChildViewById(rootView, layoutId);
            if (noCaseText != null) {
                // The root itself is cast to ConstraintLayout, so a layout whose top element is
                // another type fails here with a ClassCastException rather than the missing-view
                // error.
                return new FragmentProgressingCasesBinding((ConstraintLayout) rootView, sortLayout, noCaseImage, loadingBar, casesRecyclerView, sortFilter, swipeContainer, noCaseText);
            }
        }

        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // shows a readable name.
        final String resourceName = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
