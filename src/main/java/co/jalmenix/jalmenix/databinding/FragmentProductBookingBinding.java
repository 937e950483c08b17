/*
 * Binds the fragment_product_booking layout to typed view references. Both inflate methods inflate
 * the layout and pass its root to bind. bind looks up seventeen child views by resource id and
 * hands them, with the root, to the constructor. Every lookup must succeed: the first id that
 * finds nothing ends bind with a NullPointerException naming that resource, so a caller gets
 * either a fully filled binding or none at all. The resulting object holds final references into
 * one view tree, and getRoot gives back that tree's top view.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field points into the tree rooted at rootLayout. All fields are final and set only
 * by the constructor, so one binding stays tied to the single tree it was built from.
 */
public final class FragmentProductBookingBinding implements ViewBinding {
    /**
     * The layout's own top view, not a child found by id; bind gets it by casting the view it was
     * given.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Looked up under the id aggregateAmountConstraintLayout. Field names here do not always match
     * layout ids, so search the layout by the id used in bind.
     */
    @NonNull
    public final ConstraintLayout aggregateAmountLayout;

    /**
     * Looked up under the id clearAllProductReferralAppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView clearAllTextView;

    @NonNull
    public final AppCompatTextView nextTextView;

    @NonNull
    public final AppCompatImageView noDataImage;

    @NonNull
    public final AppCompatTextView noDataTextView;

    /**
     * A ConstraintLayout Group, whose visibility setting is applied to the views it references in
     * the layout.
     */
    @NonNull
    public final Group noDataGroup;

    @NonNull
    public final AppCompatTextView priceSortTextView;

    /**
     * Looked up under the id productListProductReferralRecycler.
     */
    @NonNull
    public final RecyclerView productListRecycler;

    /**
     * The app's own SearchBar class; the layout must declare that class or a subclass at the
     * searchBar id, or the cast in bind fails.
     */
    @NonNull
    public final SearchBar searchBar;

    /**
     * Looked up under the id searchBarMainLayout.
     */
    @NonNull
    public final ConstraintLayout searchBarLayout;

    @NonNull
    public final AppCompatTextView searchCancelTextView;

    @NonNull
    public final AppCompatTextView selectCountTextView;

    /**
     * Looked up under the id selectedItemProductRecyclerView.
     */
    @NonNull
    public final RecyclerView selectedItemsRecycler;

    /**
     * Looked up under the id selectedItemsProductReferralConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout selectedItemsLayout;

    @NonNull
    public final AppCompatTextView selectedItemsTextView;

    /**
     * Looked up under the id statusProductReferralTextView, the same id name that
     * FragmentProductReferralBinding uses. Each binding searches only under its own root, so the
     * two do not clash.
     */
    @NonNull
    public final AppCompatTextView statusTextView;

    @NonNull
    public final AppCompatTextView totalOrderTextView;

    public FragmentProductBookingBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout aggregateAmountLayout,
            @NonNull AppCompatTextView clearAllTextView, @NonNull AppCompatTextView nextTextView,
            @NonNull AppCompatImageView noDataImage, @NonNull AppCompatTextView noDataTextView,
            @NonNull Group noDataGroup, @NonNull AppCompatTextView priceSortTextView,
            @NonNull RecyclerView productListRecycler, @NonNull SearchBar searchBar,
            @NonNull ConstraintLayout searchBarLayout,
            @NonNull AppCompatTextView searchCancelTextView,
            @NonNull AppCompatTextView selectCountTextView,
            @NonNull RecyclerView selectedItemsRecycler,
            @NonNull ConstraintLayout selectedItemsLayout,
            @NonNull AppCompatTextView selectedItemsTextView,
            @NonNull AppCompatTextView statusTextView,
            @NonNull AppCompatTextView totalOrderTextView) {
        this.rootLayout = rootLayout;
        this.aggregateAmountLayout = aggregateAmountLayout;
        this.clearAllTextView = clearAllTextView;
        this.nextTextView = nextTextView;
        this.noDataImage = noDataImage;
        this.noDataTextView = noDataTextView;
        this.noDataGroup = noDataGroup;
        this.priceSortTextView = priceSortTextView;
        this.productListRecycler = productListRecycler;
        this.searchBar = searchBar;
        this.searchBarLayout = searchBarLayout;
        this.searchCancelTextView = searchCancelTextView;
        this.selectCountTextView = selectCountTextView;
        this.selectedItemsRecycler = selectedItemsRecycler;
        this.selectedItemsLayout = selectedItemsLayout;
        this.selectedItemsTextView = selectedItemsTextView;
        this.statusTextView = statusTextView;
        this.totalOrderTextView = totalOrderTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This is the same view that was passed to bind, so a fragment can return it as its view.
        return rootLayout;
    }

    @NonNull
    public static FragmentProductBookingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductBookingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach, even when a parent is given. The inflater then uses the
        // parent only for the root's layout params and returns the root itself, not the parent, so
        // bind receives the layout's top view.
        View root = inflater.inflate(R.layout.fragment_product_booking, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductBookingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step writes id before its lookup, so when a null result breaks out, id still holds
        // the id that failed. The lookups run in a fixed order, so when several views are missing,
        // the earliest in this sequence is the one reported.
        missingId: {
            id = R.id.aggregateAmountConstraintLayout;
            // The cast requires the found view to be a ConstraintLayout or subclass. A view of
            // another type at this id throws ClassCastException instead of the missing-view error.
            ConstraintLayout aggregateAmountLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (aggregateAmountLayout == null) {
                break missingId;
            }

            id = R.id.clearAllProductReferralAppCompatTextView;
            AppCompatTextView clearAllTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (clearAllTextView == null) {
                break missingId;
            }

            id = R.id.nextTextView;
            AppCompatTextView nextTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (nextTextView == null) {
                break missingId;
            }

            id = R.id.noDataAppCompatImageView;
            AppCompatImageView noDataImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (noDataImage == null) {
                break missingId;
            }

            id = R.id.noDataAppCompatTextView;
            AppCompatTextView noDataTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (noDataTextView == null) {
                break missingId;
            }

            id = R.id.noDataGroup;
            // The cast needs the view at this id to be a ConstraintLayout Group.
            Group noDataGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (noDataGroup == null) {
                break missingId;
            }

            id = R.id.priceSortTextView;
            AppCompatTextView priceSortTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (priceSortTextView == null) {
                break missingId;
            }

            id = R.id.productListProductReferralRecycler;
            RecyclerView productListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (productListRecycler == null) {
                break missingId;
            }

            id = R.id.searchBar;
            // The cast needs the view at this id to be the app's SearchBar class.
            SearchBar searchBar = (SearchBar) ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.searchBarMainLayout;
            ConstraintLayout searchBarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchBarLayout == null) {
                break missingId;
            }

            id = R.id.searchCancelAppCompatTextView;
            AppCompatTextView searchCancelTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (searchCancelTextView == null) {
                break missingId;
            }

            id = R.id.selectCountAppCompatTextView;
            AppCompatTextView selectCountTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (selectCountTextView == null) {
                break missingId;
            }

            id = R.id.selectedItemProductRecyclerView;
            RecyclerView selectedItemsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (selectedItemsRecycler == null) {
                break missingId;
            }

            id = R.id.selectedItemsProductReferralConstraintLayout;
            ConstraintLayout selectedItemsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectedItemsLayout == null) {
                break missingId;
            }

            id = R.id.selectedItemsTextView;
            AppCompatTextView selectedItemsTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (selectedItemsTextView == null) {
                break missingId;
            }

            id = R.id.statusProductReferralTextView;
            AppCompatTextView statusTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (statusTextView == null) {
                break missingId;
            }

            id = R.id.totalOrderAppCompatTextView;
            AppCompatTextView totalOrderTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (totalOrderTextView == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups found a view. rootView is cast here too, so
            // bind also requires the view it receives to be a ConstraintLayout.
            return new FragmentProductBookingBinding((ConstraintLayout) rootView,
                    aggregateAmountLayout, clearAllTextView, nextTextView, noDataImage, noDataTextView,
                    noDataGroup, priceSortTextView, productListRecycler, searchBar, searchBarLayout,
                    searchCancelTextView, selectCountTextView, selectedItemsRecycler,
                    selectedItemsLayout, selectedItemsTextView, statusTextView, totalOrderTextView);
        }
        // Example: if the clearAll lookup returned null, id still holds
        // R.id.clearAllProductReferralAppCompatTextView, and getResourceName turns it into its
        // package:type/entry name, which is added to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // This is an unchecked exception, so removing or renaming any of these ids in the layout
        // shows up only at runtime, on the first bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
