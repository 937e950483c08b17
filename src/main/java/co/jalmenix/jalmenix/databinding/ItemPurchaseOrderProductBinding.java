/*
 * Wraps the item_purchase_order_product layout: a card, one constraint layout, a product image and
 * five text views, all held as final fields next to the ConstraintLayout root. inflate delegates
 * to bind, which looks up the eight children in declaration order. bind either returns a full
 * binding or throws a NullPointerException naming the first id it could not find.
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

public final class ItemPurchaseOrderProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout productLayout;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView productIdText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView titleText;

  /**
   * Bound to textView22, which bind finds last, so it is the id reported when every other child is
   * present but it is missing.
   */
  @NonNull
  public final TextView label;

  /**
   * Arguments follow field order, and bind passes them positionally. Five are TextViews, so a
   * reordering here must be mirrored there, or the wrong text views are bound without any compile
   * error.
   */
  public ItemPurchaseOrderProductBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CardView cardView, @NonNull ConstraintLayout productLayout,
      @NonNull ImageView productImage, @NonNull TextView priceText,
      @NonNull TextView productIdText, @NonNull TextView quantityText, @NonNull TextView titleText,
      @NonNull TextView label) {
    this.rootView_ = rootView_;
    this.cardView = cardView;
    this.productLayout = productLayout;
    this.productImage = productImage;
    this.priceText = priceText;
    this.productIdText = productIdText;
    this.quantityText = quantityText;
    this.titleText = titleText;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemPurchaseOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment is left to addView so that it happens just
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_order_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseOrderProductBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      // cardView2 and item_constraint_layout_product_referral are the same ids that
      // item_product_referral_regular uses. The search starts at this rootView, so they resolve to
      // this layout's views.
      id = R.id.cardView2;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView2);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_constraint_layout_product_referral;
      ConstraintLayout productLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.item_constraint_layout_product_referral);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.item_image_view_purchase_order_product;
      ImageView productImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_image_view_purchase_order_product);
      if (productImage == null) {
        break missingId;
      }

      // Price, product id, quantity and title are checked one after another. For example, if
      // quantity is missing, id was last set to the quantity id, and title and textView22 are not
      // searched.
      id = R.id.item_text_view_price_purchase_order_product;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_price_purchase_order_product);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.item_text_view_product_id_purchase_order_product;
      TextView productIdText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_product_id_purchase_order_product);
      if (productIdText == null) {
        break missingId;
      }

      id = R.id.item_text_view_quantity_purchase_order_product;
      TextView quantityText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_quantity_purchase_order_product);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.item_text_view_tittle_purchase_order_product;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_tittle_purchase_order_product);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView22);
      if (label == null) {
        break missingId;
      }

      return new ItemPurchaseOrderProductBinding((ConstraintLayout) rootView, cardView,
          productLayout, productImage, priceText, productIdText, quantityText, titleText, label);
    }
    // Converts id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
