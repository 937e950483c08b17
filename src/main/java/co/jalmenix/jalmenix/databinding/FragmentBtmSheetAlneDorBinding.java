/*
 * Inflates or wraps the fragment_btm_sheet_owner_transfer layout and collects its ConstraintLayout
 * root plus 24 views below it into final, non-null fields. Both inflate overloads end in bind, and
 * bind is the only place the views are looked up, so a binding exists only after every required id
 * has been found. bind checks the ids one at a time in a fixed order. On the first miss it throws
 * with that id's resource name rather than returning a partly filled object. Callers read the
 * fields directly and use getRoot for the whole tree; the class holds no other state.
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

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus;

import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding Binding} class implementation for {@code fragment_btm_sheet_owner_transfer.xml}.
 */
public final class FragmentBtmSheetAlneDorBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to ConstraintLayout. It is not looked up by
     * id, and getRoot hands it back.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout followerInformationLayout;

    @NonNull
    public final ConstraintLayout filterLayout;

    @NonNull
    public final ConstraintLayout followerShopInfoLayout;

    @NonNull
    public final ConstraintLayout noResultLayout;

    @NonNull
    public final ConstraintLayout searchBarLayout;

    @NonNull
    public final FlexboxLayout followerShopLocationFlexbox;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView settingImage;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView imageView22;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView transferList;

    /**
     * A project-defined view type. bind only checks that a view with this id exists under the
     * root; if that view is of another type, the cast throws ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final SpinnerButtonStatus branchPicker;

    @NonNull
    public final SpinnerButtonStatus rolePicker;

    @NonNull
    public final TextView followerTitleText;

    @NonNull
    public final TextView followerNameText;

    @NonNull
    public final TextView followerRoleText;

    @NonNull
    public final TextView followerLocationText;

    @NonNull
    public final TextView noResultText;

    @NonNull
    public final TextView titleText;

    /**
     * Found under the generic id R.id.view, which the other bindings here also use. Because each
     * lookup is scoped to its own rootView, this field gets only this layout's view.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View onlineIndicator;

    /**
     * Stores the 25 references without checking any of them. When the object is built through
     * bind, each argument was found under the same root and is non-null.
     */
    public FragmentBtmSheetAlneDorBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout followerInformationLayout,
            @NonNull ConstraintLayout filterLayout,
            @NonNull ConstraintLayout followerShopInfoLayout,
            @NonNull ConstraintLayout noResultLayout,
            @NonNull ConstraintLayout searchBarLayout,
            @NonNull FlexboxLayout followerShopLocationFlexbox, @NonNull ImageView avatarImage,
            @NonNull ImageView closeImage, @NonNull ImageView settingImage,
            @NonNull ImageView imageView10, @NonNull ImageView imageView22,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView transferList,
            @NonNull SearchBar searchBar, @NonNull SpinnerButtonStatus branchPicker,
            @NonNull SpinnerButtonStatus rolePicker, @NonNull TextView followerTitleText,
            @NonNull TextView followerNameText, @NonNull TextView followerRoleText,
            @NonNull TextView followerLocationText, @NonNull TextView noResultText,
            @NonNull TextView titleText, @NonNull View divider, @NonNull View onlineIndicator) {
        this.rootLayout = rootLayout;
        this.followerInformationLayout = followerInformationLayout;
        this.filterLayout = filterLayout;
        this.followerShopInfoLayout = followerShopInfoLayout;
        this.noResultLayout = noResultLayout;
        this.searchBarLayout = searchBarLayout;
        this.followerShopLocationFlexbox = followerShopLocationFlexbox;
        this.avatarImage = avatarImage;
        this.closeImage = closeImage;
        this.settingImage = settingImage;
        this.imageView10 = imageView10;
        this.imageView22 = imageView22;
        this.progressBar = progressBar;
        this.transferList = transferList;
        this.searchBar = searchBar;
        this.branchPicker = branchPicker;
        this.rolePicker = rolePicker;
        this.followerTitleText = followerTitleText;
        this.followerNameText = followerNameText;
        this.followerRoleText = followerRoleText;
        this.followerLocationText = followerLocationText;
        this.noResultText = noResultText;
        this.titleText = titleText;
        this.divider = divider;
        this.onlineIndicator = onlineIndicator;
    }

    /**
     * Meets the ViewBinding contract by returning the top of the bound tree, so callers never need
     * to know its concrete layout class.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes a null parent, so layout_ attributes on the root that need a parent's LayoutParams
     * are not applied, and the view comes back detached until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentBtmSheetAlneDorBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With attachToParent false, the branch that calls parent.addView is never reached, so the
        // null parent here causes no failure.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. When it is true, parent.addView is
     * called on it directly.
     */
    @NonNull
    public static FragmentBtmSheetAlneDorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching. With true, LayoutInflater returns the
        // parent instead of the inflated layout, and bind would then search and cast the wrong
        // root. Passing parent still lets the root receive LayoutParams that parent generates.
        View root = inflater.inflate(R.layout.fragment_btm_sheet_owner_transfer, parent, false);
        if (attachToParent) {
            // Adding the view by hand keeps root pointing at the layout itself. addView keeps the
            // LayoutParams the inflater already set.
            parent.addView(root);
        }
        // Binding runs after the add, so if a view is missing the exception is thrown while root
        // is already a child of parent.
        return bind(root);
    }

    /**
     * rootView must be the root of a fragment_btm_sheet_owner_transfer tree and must itself be a
     * ConstraintLayout. Otherwise either a lookup fails or the cast in the final constructor call
     * throws ClassCastException after all lookups have passed.
     */
    @NonNull
    public static FragmentBtmSheetAlneDorBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it still holds the id that failed.
        // Nothing else records how far the sequence got.
        int id;
        // Each missing view breaks out with its id, which is reported below.
        noViewFound: {
            // The order of these lookups decides which id is reported when several are missing,
            // because only the first absent one is named. For example, if both imageSetting and
            // searchbar were absent, the ninth lookup breaks first and the message names
            // imageSetting.
            id = R.id.consFollowerInformation;
            // findChildViewById searches the descendants of rootView, not rootView itself. The
            // cast assumes the view with that id has this type, so a wrong type fails with
            // ClassCastException instead of the missing-view message.
            ConstraintLayout followerInformationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (followerInformationLayout == null) {
                break noViewFound;
            }
            id = R.id.cons_layout_filter_owner_transfer;
            ConstraintLayout filterLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break noViewFound;
            }
            id = R.id.cons_layout_follower_shop_information_owner_transfer;
            ConstraintLayout followerShopInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (followerShopInfoLayout == null) {
                break noViewFound;
            }
            id = R.id.cons_layout_no_result;
            ConstraintLayout noResultLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (noResultLayout == null) {
                break noViewFound;
            }
            id = R.id.consSearchBar;
            ConstraintLayout searchBarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchBarLayout == null) {
                break noViewFound;
            }
            id = R.id.flexbox_follower_shop_location_owner_transfer;
            FlexboxLayout followerShopLocationFlexbox = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (followerShopLocationFlexbox == null) {
                break noViewFound;
            }
            id = R.id.image_avatar_follower_owner_transfer;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break noViewFound;
            }
            id = R.id.image_close_owner_transfer;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break noViewFound;
            }
            id = R.id.imageSetting;
            ImageView settingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (settingImage == null) {
                break noViewFound;
            }
            id = R.id.imageView10;
            ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break noViewFound;
            }
            id = R.id.imageView22;
            ImageView imageView22 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView22 == null) {
                break noViewFound;
            }
            id = R.id.progress_bar_loading_owner_transfer;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break noViewFound;
            }
            id = R.id.recycler_owner_transfer_list;
            RecyclerView transferList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (transferList == null) {
                break noViewFound;
            }
            id = R.id.searchbar;
            SearchBar searchBar = (SearchBar) ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break noViewFound;
            }
            id = R.id.spinnerBranchPicker;
            SpinnerButtonStatus branchPicker = (SpinnerButtonStatus) ViewBindings.findChildViewById(rootView, id);
            if (branchPicker == null) {
                break noViewFound;
            }
            id = R.id.spinnerRolePicker;
            SpinnerButtonStatus rolePicker = (SpinnerButtonStatus) ViewBindings.findChildViewById(rootView, id);
            if (rolePicker == null) {
                break noViewFound;
            }
            id = R.id.text_follower_title_owner_transfer;
            TextView followerTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (followerTitleText == null) {
                break noViewFound;
            }
            id = R.id.text_name_follower_owner_transfer;
            TextView followerNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (followerNameText == null) {
                break noViewFound;
            }
            id = R.id.text_role_follower_owner_transfer;
            TextView followerRoleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (followerRoleText == null) {
                break noViewFound;
            }
            id = R.id.text_view_follower_shop_location_owner_transfer;
            TextView followerLocationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (followerLocationText == null) {
                break noViewFound;
            }
            id = R.id.text_view_no_result_notify_owner_transfer;
            TextView noResultText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noResultText == null) {
                break noViewFound;
            }
            id = R.id.text_view_title_owner_transfer;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break noViewFound;
            }
            id = R.id.view;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break noViewFound;
            }
            id = R.id.view_online_indicator_owner_transfer;
            View onlineIndicator = ViewBindings.findChildViewById(rootView, id);
            if (onlineIndicator == null) {
                break noViewFound;
            }
            // Reached only when all 24 lookups returned non-null. The arguments must stay in the
            // constructor's parameter order whenever fields are added or moved.
            return new FragmentBtmSheetAlneDorBinding((ConstraintLayout) rootView, followerInformationLayout, 
                filterLayout, followerShopInfoLayout, noResultLayout, searchBarLayout, 
                followerShopLocationFlexbox, avatarImage, closeImage, settingImage, imageView10, 
                imageView22, progressBar, transferList, searchBar, branchPicker, rolePicker, 
                followerTitleText, followerNameText, followerRoleText, followerLocationText, 
                noResultText, titleText, divider, onlineIndicator);
        }
        // getResourceName turns the numeric id into its full name in the package:id/entry form,
        // for example ending in id/image_close_owner_transfer when the eighth lookup fails. This
        // makes the message readable without an R table at hand.
        String resourceName = rootView.getResources().getResourceName(id);
        // Missing layout views surface as NullPointerException, the same type the other bindings
        // in this package throw for the same case.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
