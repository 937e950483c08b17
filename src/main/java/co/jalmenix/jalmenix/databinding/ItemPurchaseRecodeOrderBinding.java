/*
 * Wraps the item_purchase_recode_order layout: a RecyclerView for product images and six text
 * views that pair order date, order id and total price with their titles. inflate creates the
 * layout and defers to bind, which finds the seven children in order. bind builds the binding only
 * if all seven exist, and otherwise throws with the first missing id's name. The RecyclerView is
 * only located here; its adapter and layout manager are left to callers.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPurchaseRecodeOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final RecyclerView productImages;

  @NonNull
  public final TextView orderDateText;

  @NonNull
  public final TextView orderDateTitleText;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView orderIdTitleText;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView totalPriceTitleText;

  /**
   * Value and title views alternate in the parameter list, date before date title and so on. bind
   * passes them in this exact order, so swapping two TextView positions would compile but put
   * values into title fields.
   */
  public ItemPurchaseRecodeOrderBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RecyclerView productImages, @NonNull TextView orderDateText,
      @NonNull TextView orderDateTitleText, @NonNull TextView orderIdText,
      @NonNull TextView orderIdTitleText, @NonNull TextView totalPriceText,
      @NonNull TextView totalPriceTitleText) {
    this.rootView_ = rootView_;
    this.productImages = productImages;
    this.orderDateText = orderDateText;
    this.orderDateTitleText = orderDateTitleText;
    this.orderIdText = orderIdText;
    this.orderIdTitleText = orderIdTitleText;
    this.totalPriceText = totalPriceText;
    this.totalPriceTitleText = totalPriceTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemPurchaseRecodeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseRecodeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if it is non-null. addView then attaches the root once, only
    // when asked, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_purchase_recode_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseRecodeOrderBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // The RecyclerView is checked first, and the six TextView lookups follow value-then-title for
    // date, id and total price. If only the total-price title is missing, all six earlier lookups
    // succeed and id names item_text_view_total_price_title_purchase_recode.
    missingId: {
      id = R.id.item_recycler_product_images_purchase_recode;
      RecyclerView productImages = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.item_recycler_product_images_purchase_recode);
      if (productImages == null) {
        break missingId;
      }

      id = R.id.item_text_view_order_date_purchase_recode;
      TextView orderDateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_order_date_purchase_recode);
      if (orderDateText == null) {
        break missingId;
      }

      id = R.id.item_text_view_order_date_title_purchase_recode;
      TextView orderDateTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_order_date_title_purchase_recode);
      if (orderDateTitleText == null) {
        break missingId;
      }

      id = R.id.item_text_view_order_id_purchase_recode;
      TextView orderIdText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_order_id_purchase_recode);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.item_text_view_order_id_title_purchase_recode;
      TextView orderIdTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_order_id_title_purchase_recode);
      if (orderIdTitleText == null) {
        break missingId;
      }

      id = R.id.item_text_view_total_price_purchase_recode;
      TextView totalPriceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_total_price_purchase_recode);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.item_text_view_total_price_title_purchase_recode;
      TextView totalPriceTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_total_price_title_purchase_recode);
      if (totalPriceTitleText == null) {
        break missingId;
      }

      // Reached only after seven non-null lookups. The root cast still throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ItemPurchaseRecodeOrderBinding((ConstraintLayout) rootView, productImages,
          orderDateText, orderDateTitleText, orderIdText, orderIdTitleText, totalPriceText,
          totalPriceTitleText);
    }
    // getResourceName makes the message readable by giving the entry name rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
