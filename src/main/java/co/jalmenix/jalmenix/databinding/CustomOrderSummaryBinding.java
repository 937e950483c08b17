/*
 * Binds the order-summary layout, which is inflated straight into a caller's container: the
 * subtotal, discount, shipping-fee and order-total labels and prices, a detailed-information
 * label, a submit label, dividers and a ConstraintLayout background. inflateInto adds the layout's
 * children to the parent and binds that parent, so rootView is the caller's container. bind looks
 * up all fifteen children in a fixed order. The first one that is absent stops the lookup, and a
 * NullPointerException naming its id is thrown, so none of the fields is ever null on a built
 * instance.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomOrderSummaryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView detailedInformationText;

  @NonNull
  public final AppCompatTextView discountText;

  /**
   * A ConstraintLayout Group, so changing its visibility acts on every view the layout lists in
   * that group.
   */
  @NonNull
  public final Group discountGroup;

  @NonNull
  public final AppCompatTextView discountPriceText;

  @NonNull
  public final AppCompatImageView divider2Image;

  @NonNull
  public final AppCompatImageView divider3Image;

  @NonNull
  public final AppCompatImageView dividerImage;

  /**
   * A plain View, unlike the three image-view dividers; both kinds are required.
   */
  @NonNull
  public final View dividerLine;

  /**
   * A ConstraintLayout inside the container.
   */
  @NonNull
  public final ConstraintLayout mainTotalBackground;

  @NonNull
  public final AppCompatTextView orderTotalText;

  @NonNull
  public final AppCompatTextView shippingFeeText;

  @NonNull
  public final AppCompatTextView shippingFeePriceText;

  @NonNull
  public final AppCompatTextView submitText;

  @NonNull
  public final AppCompatTextView subtotalText;

  @NonNull
  public final AppCompatTextView subtotalPriceText;

  public CustomOrderSummaryBinding(@NonNull View rootView,
      @NonNull AppCompatTextView detailedInformationText,
      @NonNull AppCompatTextView discountText, @NonNull Group discountGroup,
      @NonNull AppCompatTextView discountPriceText, @NonNull AppCompatImageView divider2Image,
      @NonNull AppCompatImageView divider3Image, @NonNull AppCompatImageView dividerImage,
      @NonNull View dividerLine, @NonNull ConstraintLayout mainTotalBackground,
      @NonNull AppCompatTextView orderTotalText, @NonNull AppCompatTextView shippingFeeText,
      @NonNull AppCompatTextView shippingFeePriceText, @NonNull AppCompatTextView submitText,
      @NonNull AppCompatTextView subtotalText, @NonNull AppCompatTextView subtotalPriceText) {
    this.rootView = rootView;
    this.detailedInformationText = detailedInformationText;
    this.discountText = discountText;
    this.discountGroup = discountGroup;
    this.discountPriceText = discountPriceText;
    this.divider2Image = divider2Image;
    this.divider3Image = divider3Image;
    this.dividerImage = dividerImage;
    this.dividerLine = dividerLine;
    this.mainTotalBackground = mainTotalBackground;
    this.orderTotalText = orderTotalText;
    this.shippingFeeText = shippingFeeText;
    this.shippingFeePriceText = shippingFeePriceText;
    this.submitText = submitText;
    this.subtotalText = subtotalText;
    this.subtotalPriceText = subtotalPriceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOrderSummaryBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here with the message
    // "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent; no separate root view
    // exists.
    inflater.inflate(R.layout.custom_order_summary, parent);
    // Binding the parent means getRoot returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static CustomOrderSummaryBinding bind(@NonNull View rootView) {
    // id keeps the id last tried so the throw below can name it.
    int id;
    missingId: {
      // Lookups run in constructor-argument order; if two views are missing, only the earlier one
      // is reported.
      id = R.id.detailedInformationAppCompatTextView;
      AppCompatTextView detailedInformationText = ViewBindings.findChildViewById(rootView, id);
      if (detailedInformationText == null) {
        break missingId;
      }

      id = R.id.discountAppCompatTextView;
      AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.discountGroup;
      // Found like any other child even though a Group draws nothing itself.
      Group discountGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.discountPriceAppCompatTextView;
      AppCompatTextView discountPriceText = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceText == null) {
        break missingId;
      }

      id = R.id.divider2AppCompatImageView;
      AppCompatImageView divider2Image = ViewBindings.findChildViewById(rootView, id);
      if (divider2Image == null) {
        break missingId;
      }

      id = R.id.divider3AppCompatImageView;
      AppCompatImageView divider3Image = ViewBindings.findChildViewById(rootView, id);
      if (divider3Image == null) {
        break missingId;
      }

      // dividerImage is looked up last of the three image dividers although its name has no
      // number.
      id = R.id.dividerAppCompatImageView;
      AppCompatImageView dividerImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerImage == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.mainTotalBackground;
      // findChildViewById returns an unchecked generic type, so a view of another class under this
      // id throws ClassCastException at this assignment, not the missing-id error.
      ConstraintLayout mainTotalBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainTotalBackground == null) {
        break missingId;
      }

      id = R.id.orderTotalAppCompatTextView;
      AppCompatTextView orderTotalText = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalText == null) {
        break missingId;
      }

      id = R.id.shippingFeeAppCompatTextView;
      AppCompatTextView shippingFeeText = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeText == null) {
        break missingId;
      }

      id = R.id.shippingFeePriceAppCompatTextView;
      AppCompatTextView shippingFeePriceText = ViewBindings.findChildViewById(rootView, id);
      if (shippingFeePriceText == null) {
        break missingId;
      }

      id = R.id.submitAppCompatTextView;
      AppCompatTextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.subtotalAppCompatTextView;
      AppCompatTextView subtotalText = ViewBindings.findChildViewById(rootView, id);
      if (subtotalText == null) {
        break missingId;
      }

      id = R.id.subtotalPriceAppCompatTextView;
      AppCompatTextView subtotalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (subtotalPriceText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; rootView is passed on uncast.
      return new CustomOrderSummaryBinding(rootView, detailedInformationText, discountText,
          discountGroup, discountPriceText, divider2Image, divider3Image, dividerImage, dividerLine,
          mainTotalBackground, orderTotalText, shippingFeeText, shippingFeePriceText, submitText,
          subtotalText, subtotalPriceText);
    }
    // The message uses package:type/entry, so a missing divider line is reported as ending in
    // id/dividerLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
