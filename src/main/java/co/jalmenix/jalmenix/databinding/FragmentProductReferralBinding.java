/*
 * Binds the fragment_product_referral layout to typed view references. inflate inflates the layout
 * and hands the root to bind, which finds eighteen child views by id in a fixed order and builds
 * the binding from them and the root. If any lookup returns null, bind stops there and throws a
 * NullPointerException carrying that view's resource name, so no partly filled binding is ever
 * returned. All references are final and belong to the one tree whose top view getRoot returns.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field refers to a view under rootLayout and is assigned once, in the constructor.
 */
public final class FragmentProductReferralBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Looked up under the id constrain_layout_no_selected_item_notify_product_referral.
   */
  @NonNull
  public final ConstraintLayout noSelectedItemLayout;

  @NonNull
  public final ConstraintLayout productListLayout;

  @NonNull
  public final ConstraintLayout selectedItemsLayout;

  /**
   * Looked up under the id imageView8. Any ImageView subclass at that id passes the cast.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView priceSortTextView;

  /**
   * Looked up under the id progress_bar_loading_product_referral.
   */
  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RecyclerView productListRecycler;

  /**
   * This recycler and simpleSelectedRecycler are separate views with separate ids, and both must
   * be present in the layout.
   */
  @NonNull
  public final RecyclerView regularSelectedRecycler;

  @NonNull
  public final RecyclerView simpleSelectedRecycler;

  /**
   * Shares the id name statusProductReferralTextView with FragmentProductBookingBinding. The
   * lookup is limited to this layout's root, so the shared name does not mix the two.
   */
  @NonNull
  public final AppCompatTextView statusTextView;

  /**
   * Looked up under the id textView17.
   */
  @NonNull
  public final TextView headerTextView;

  /**
   * Typed as plain TextView, so any TextView subclass at that id passes the cast.
   */
  @NonNull
  public final TextView clearAllTextView;

  @NonNull
  public final TextView itemCountTextView;

  @NonNull
  public final TextView noSelectedItemTextView;

  @NonNull
  public final TextView productStatusTextView;

  @NonNull
  public final TextView searchTextView;

  @NonNull
  public final TextView selectedItemCountTextView;

  /**
   * Typed as plain View and found under view_product_referral. Any view class at that id is
   * accepted.
   */
  @NonNull
  public final View productReferralView;

  /**
   * Assigns the arguments without checking them. Only bind ensures that each one came from the
   * same tree and was found.
   */
  public FragmentProductReferralBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout noSelectedItemLayout,
      @NonNull ConstraintLayout productListLayout,
      @NonNull ConstraintLayout selectedItemsLayout, @NonNull ImageView icon,
      @NonNull AppCompatTextView priceSortTextView, @NonNull ProgressBar loadingProgressBar,
      @NonNull RecyclerView productListRecycler, @NonNull RecyclerView regularSelectedRecycler,
      @NonNull RecyclerView simpleSelectedRecycler, @NonNull AppCompatTextView statusTextView,
      @NonNull TextView headerTextView, @NonNull TextView clearAllTextView,
      @NonNull TextView itemCountTextView, @NonNull TextView noSelectedItemTextView,
      @NonNull TextView productStatusTextView, @NonNull TextView searchTextView,
      @NonNull TextView selectedItemCountTextView, @NonNull View productReferralView) {
    this.rootLayout = rootLayout;
    this.noSelectedItemLayout = noSelectedItemLayout;
    this.productListLayout = productListLayout;
    this.selectedItemsLayout = selectedItemsLayout;
    this.icon = icon;
    this.priceSortTextView = priceSortTextView;
    this.loadingProgressBar = loadingProgressBar;
    this.productListRecycler = productListRecycler;
    this.regularSelectedRecycler = regularSelectedRecycler;
    this.simpleSelectedRecycler = simpleSelectedRecycler;
    this.statusTextView = statusTextView;
    this.headerTextView = headerTextView;
    this.clearAllTextView = clearAllTextView;
    this.itemCountTextView = itemCountTextView;
    this.noSelectedItemTextView = noSelectedItemTextView;
    this.productStatusTextView = productStatusTextView;
    this.searchTextView = searchTextView;
    this.selectedItemCountTextView = selectedItemCountTextView;
    this.productReferralView = productReferralView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was called with, which is the inflated layout's top view.
    return rootLayout;
  }

  @NonNull
  public static FragmentProductReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither gives the root a parent nor attaches it; placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so root is the layout's own
    // top view rather than the parent. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_product_referral, parent, false);
    // Attaching by hand keeps root as the value given to bind. A true flag with a null parent
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductReferralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow this order, so when several ids are absent, the earliest in the sequence is
    // the one named in the exception.
    missingId: {
      id = R.id.constrain_layout_no_selected_item_notify_product_referral;
      // The view found must be a ConstraintLayout or subclass, or the cast throws
      // ClassCastException before any null check.
      ConstraintLayout noSelectedItemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noSelectedItemLayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_product_list_product_referral;
      ConstraintLayout productListLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (productListLayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_selected_items_product_referral;
      ConstraintLayout selectedItemsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectedItemsLayout == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.priceSortTextView;
      // priceSortTextView is also an id name in the booking layout; this lookup finds only the
      // copy under this root.
      AppCompatTextView priceSortTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceSortTextView == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_product_referral;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.recycler_product_list_product_referral;
      RecyclerView productListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productListRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_regular_selected_item_product_referral;
      RecyclerView regularSelectedRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (regularSelectedRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_simple_selected_item_product_referral;
      RecyclerView simpleSelectedRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (simpleSelectedRecycler == null) {
        break missingId;
      }

      id = R.id.statusProductReferralTextView;
      // The cast requires an AppCompatTextView here, while the text views looked up further on
      // only need to be TextView.
      AppCompatTextView statusTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView headerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.text_view_clear_all_product_referral;
      TextView clearAllTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearAllTextView == null) {
        break missingId;
      }

      id = R.id.text_view_item_count_product_referral;
      TextView itemCountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemCountTextView == null) {
        break missingId;
      }

      id = R.id.text_view_no_selected_item_notify_product_referral;
      TextView noSelectedItemTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noSelectedItemTextView == null) {
        break missingId;
      }

      id = R.id.text_view_product_status_product_referral;
      TextView productStatusTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productStatusTextView == null) {
        break missingId;
      }

      id = R.id.text_view_search_product_referral;
      TextView searchTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.text_view_selected_item_count_product_referral;
      TextView selectedItemCountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedItemCountTextView == null) {
        break missingId;
      }

      id = R.id.view_product_referral;
      // No cast here, so only a missing view at this id can fail this step.
      View productReferralView = ViewBindings.findChildViewById(rootView, id);
      if (productReferralView == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast on rootView means bind must be
      // given a ConstraintLayout.
      return new FragmentProductReferralBinding((ConstraintLayout) rootView, noSelectedItemLayout,
          productListLayout, selectedItemsLayout, icon, priceSortTextView, loadingProgressBar,
          productListRecycler, regularSelectedRecycler, simpleSelectedRecycler, statusTextView,
          headerTextView, clearAllTextView, itemCountTextView, noSelectedItemTextView,
          productStatusTextView, searchTextView, selectedItemCountTextView, productReferralView);
    }
    // Example: if imageView8 is absent, id still equals R.id.imageView8, and its
    // package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout edit that drops any of these ids fails only at runtime when bind
    // runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
