/*
 * Inflates the fragment_coupons_case layout and keeps typed references to its root
 * ConstraintLayout and six child views, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, which finds each child by id under the root and stops with an
 * exception at the first one that is absent. bind can also be called on its own for a view that
 * was inflated elsewhere. Once built, the object holds nothing beyond its final fields and
 * getRoot.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCouponsCaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView couponNoData;

  @NonNull
  public final AppCompatImageView couponNoDataImage;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progressBarLoadingProductReferral;

  @NonNull
  public final RecyclerView recyclerCouponsCase;

  @NonNull
  public final SearchBar searchBar;

  /**
   * Stores the references exactly as given, with no checks; bind is the path that ensures each one
   * was actually found in the layout.
   */
  public FragmentCouponsCaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView couponNoData, @NonNull AppCompatImageView couponNoDataImage,
      @NonNull View line, @NonNull ProgressBar progressBarLoadingProductReferral,
      @NonNull RecyclerView recyclerCouponsCase, @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.couponNoData = couponNoData;
    this.couponNoDataImage = couponNoDataImage;
    this.line = line;
    this.progressBarLoadingProductReferral = progressBarLoadingProductReferral;
    this.recyclerCouponsCase = recyclerCouponsCase;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the rootView field, typed as ConstraintLayout rather than plain
    // View.
    return rootView;
  }

  @NonNull
  public static FragmentCouponsCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes have no parent to be
    // resolved against, so they are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done by addView below, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_coupons_case, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsCaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if both couponNoData and
      // searchBar are missing, only couponNoData is reported.
      id = R.id.couponNoData;
      AppCompatTextView couponNoData = ViewBindings.findChildViewById(rootView, id);
      if (couponNoData == null) {
        break missingId;
      }

      id = R.id.couponNoDataImage;
      AppCompatImageView couponNoDataImage = ViewBindings.findChildViewById(rootView, id);
      if (couponNoDataImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_product_referral;
      ProgressBar progressBarLoadingProductReferral = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingProductReferral == null) {
        break missingId;
      }

      id = R.id.recyclerCouponsCase;
      RecyclerView recyclerCouponsCase = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCouponsCase == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentCouponsCaseBinding((ConstraintLayout) rootView, couponNoData,
          couponNoDataImage, line, progressBarLoadingProductReferral, recyclerCouponsCase,
          searchBar);
    }
    // Reached only through a break, so id still holds the id that failed; getResourceName turns it
    // into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
