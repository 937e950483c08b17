/*
 * Holds typed references to the fourteen child views of the item_booking_produst_select layout
 * plus its ConstraintLayout root. The inflate overloads build the tree from that layout and pass
 * the root to bind. bind checks each child in turn and builds the binding only after every one is
 * found; otherwise the first missing id becomes the message of a NullPointerException. Two
 * children are typed as plain View rather than text or image views, so callers can use them only
 * through the View API.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemBookingProdustSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView addImageView;

  /**
   * Filled from id addOrCountAppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView addOrCountTextView;

  /**
   * Filled from the view with id baseline. It is typed only as View, so text or image methods need
   * a cast.
   */
  @NonNull
  public final View baselineView;

  @NonNull
  public final View clickRangeView;

  @NonNull
  public final AppCompatTextView countTextView;

  /**
   * Filled from id countToolsConstraintLayout; it is a container of its own nested inside the
   * root.
   */
  @NonNull
  public final ConstraintLayout countToolsLayout;

  /**
   * Filled from id openLinkAppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView openLinkImageView;

  @NonNull
  public final AppCompatTextView priceTextView;

  @NonNull
  public final AppCompatTextView productAvailabilityTextView;

  @NonNull
  public final AppCompatTextView productDescriptionTextView;

  @NonNull
  public final AppCompatImageView productImageView;

  @NonNull
  public final AppCompatTextView productTitleTextView;

  @NonNull
  public final AppCompatTextView salePriceTextView;

  @NonNull
  public final AppCompatImageView subtractImageView;

  /**
   * Parameter order must match the positional arguments bind passes. Many parameters share a type,
   * such as the eight text views, so swapping two of them still compiles but binds the wrong
   * views.
   */
  public ItemBookingProdustSelectBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView addImageView, @NonNull AppCompatTextView addOrCountTextView,
      @NonNull View baselineView, @NonNull View clickRangeView,
      @NonNull AppCompatTextView countTextView, @NonNull ConstraintLayout countToolsLayout,
      @NonNull AppCompatImageView openLinkImageView, @NonNull AppCompatTextView priceTextView,
      @NonNull AppCompatTextView productAvailabilityTextView,
      @NonNull AppCompatTextView productDescriptionTextView,
      @NonNull AppCompatImageView productImageView, @NonNull AppCompatTextView productTitleTextView,
      @NonNull AppCompatTextView salePriceTextView, @NonNull AppCompatImageView subtractImageView) {
    this.rootLayout = rootLayout;
    this.addImageView = addImageView;
    this.addOrCountTextView = addOrCountTextView;
    this.baselineView = baselineView;
    this.clickRangeView = clickRangeView;
    this.countTextView = countTextView;
    this.countToolsLayout = countToolsLayout;
    this.openLinkImageView = openLinkImageView;
    this.priceTextView = priceTextView;
    this.productAvailabilityTextView = productAvailabilityTextView;
    this.productDescriptionTextView = productDescriptionTextView;
    this.productImageView = productImageView;
    this.productTitleTextView = productTitleTextView;
    this.salePriceTextView = salePriceTextView;
    this.subtractImageView = subtractImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemBookingProdustSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingProdustSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attaching happens below and
    // only on request.
    View root = inflater.inflate(R.layout.item_booking_produst_select, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingProdustSelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addImageView;
      AppCompatImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.addOrCountAppCompatTextView;
      AppCompatTextView addOrCountAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (addOrCountAppCompatTextView == null) {
        break missingId;
      }

      // The view with id baseline becomes the baselineView field. Because the target type is View,
      // any view type under this id is accepted.
      id = R.id.baseline;
      View baseline = ViewBindings.findChildViewById(rootView, id);
      if (baseline == null) {
        break missingId;
      }

      // As with baseline, only the presence of clickRangeView is checked, not its concrete type.
      id = R.id.clickRangeView;
      View clickRangeView = ViewBindings.findChildViewById(rootView, id);
      if (clickRangeView == null) {
        break missingId;
      }

      id = R.id.countTextView;
      AppCompatTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.countToolsConstraintLayout;
      ConstraintLayout countToolsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (countToolsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.openLinkAppCompatImageView;
      AppCompatImageView openLinkAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (openLinkAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      AppCompatTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.productAvailabilityTextView;
      AppCompatTextView productAvailabilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (productAvailabilityTextView == null) {
        break missingId;
      }

      id = R.id.productDescriptionTextView;
      AppCompatTextView productDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.productImageView;
      AppCompatImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.productTitleTextView;
      AppCompatTextView productTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTitleTextView == null) {
        break missingId;
      }

      id = R.id.salePriceTextView;
      AppCompatTextView salePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (salePriceTextView == null) {
        break missingId;
      }

      id = R.id.subtractImageView;
      AppCompatImageView subtractImageView = ViewBindings.findChildViewById(rootView, id);
      if (subtractImageView == null) {
        break missingId;
      }

      // All fourteen lookups have passed here. The arguments must follow the constructor's order,
      // and the cast needs a ConstraintLayout root.
      return new ItemBookingProdustSelectBinding((ConstraintLayout) rootView, addImageView,
          addOrCountAppCompatTextView, baseline, clickRangeView, countTextView,
          countToolsConstraintLayout, openLinkAppCompatImageView, priceTextView,
          productAvailabilityTextView, productDescriptionTextView, productImageView,
          productTitleTextView, salePriceTextView, subtractImageView);
    }
    // Example: if productDescriptionTextView is absent, the nine lookups before it succeed and id
    // equals R.id.productDescriptionTextView. The later lookups never run, so a second missing
    // view after it goes unreported until this one exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
