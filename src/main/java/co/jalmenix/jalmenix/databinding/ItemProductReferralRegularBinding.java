/*
 * Wraps the item_product_referral_regular layout, exposing a card, two constraint layouts, three
 * images, five text views and a plain divider view as final typed fields. inflate builds the
 * layout and delegates to bind, which resolves all twelve children in one pass. bind either
 * returns a complete binding or throws naming the first missing id, so no partly filled instance
 * is ever returned. getRoot hands back the same root that bind received.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProductReferralRegularBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout deleteButtonLayout;

  @NonNull
  public final ConstraintLayout productLayout;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView openLinkImage;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView availabilityText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed only as View, so no cast is applied when it is found and any widget type under view12
   * binds.
   */
  @NonNull
  public final View divider;

  /**
   * Parameter order matches the field order and the argument order used by bind. Adding a view
   * means changing all three together, because swapping two TextView arguments would compile but
   * bind the wrong widgets.
   */
  public ItemProductReferralRegularBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CardView cardView, @NonNull ConstraintLayout deleteButtonLayout,
      @NonNull ConstraintLayout productLayout, @NonNull ImageView deleteImage,
      @NonNull ImageView openLinkImage, @NonNull ImageView productImage,
      @NonNull TextView availabilityText, @NonNull TextView badgeText,
      @NonNull TextView descriptionText, @NonNull TextView priceText, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView_ = rootView_;
    this.cardView = cardView;
    this.deleteButtonLayout = deleteButtonLayout;
    this.productLayout = productLayout;
    this.deleteImage = deleteImage;
    this.openLinkImage = openLinkImage;
    this.productImage = productImage;
    this.availabilityText = availabilityText;
    this.badgeText = badgeText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemProductReferralRegularBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout params, which
    // matters once the item is put into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductReferralRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from that parent without
    // adding it. addView below then attaches it once, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_referral_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductReferralRegularBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Lookups run in the order of the constructor arguments. If cardView2 is present but the
    // delete-button layout is absent, id holds that layout's id when the block breaks, so the
    // message names it rather than a later view.
    missingId: {
      // cardView2 is also the card id used in item_purchase_order_product. Lookups are scoped to
      // this rootView, so the shared id only finds this layout's card.
      id = R.id.cardView2;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView2);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_constraint_layout_delete_btn_regular_product_referral;
      ConstraintLayout deleteButtonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.item_constraint_layout_delete_btn_regular_product_referral);
      if (deleteButtonLayout == null) {
        break missingId;
      }

      id = R.id.item_constraint_layout_product_referral;
      ConstraintLayout productLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.item_constraint_layout_product_referral);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.item_image_view_delete_btn_regular_product_referral;
      ImageView deleteImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_image_view_delete_btn_regular_product_referral);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.item_image_view_open_link_product_referral;
      ImageView openLinkImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_image_view_open_link_product_referral);
      if (openLinkImage == null) {
        break missingId;
      }

      id = R.id.item_image_view_product_referral;
      ImageView productImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_image_view_product_referral);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.item_text_view_availability_product_referral;
      TextView availabilityText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_availability_product_referral);
      if (availabilityText == null) {
        break missingId;
      }

      id = R.id.item_text_view_badge_product_referral;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_badge_product_referral);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.item_text_view_description_product_referral;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_description_product_referral);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.item_text_view_price_product_referral;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_price_product_referral);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.item_text_view_tittle_product_referral;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_tittle_product_referral);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view12;
      View divider = ViewBindings.findChildViewById(rootView, R.id.view12);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, so every @NonNull field is
      // honoured. The root cast can still throw ClassCastException if the layout's top element is
      // not a ConstraintLayout.
      return new ItemProductReferralRegularBinding((ConstraintLayout) rootView, cardView,
          deleteButtonLayout, productLayout, deleteImage, openLinkImage, productImage,
          availabilityText, badgeText, descriptionText, priceText, titleText, divider);
    }
    // getResourceName gives the package:type/entry form of id, which is concatenated into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
