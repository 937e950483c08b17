package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import d.n0_2;
import d.p0_2;

import v5.c_2;
import v5.d_2;

/**
 * Binds item_shopping_cart_order: a bag image and two text views, all required.
 */
public final class ItemShoppingCartOrderBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final AppCompatImageView bagImageView;

  @n0_2
  public final AppCompatTextView dateIdTextView;

  @n0_2
  public final AppCompatTextView orderIdTextView;

  public ItemShoppingCartOrderBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 AppCompatImageView bagImageView, @n0_2 AppCompatTextView dateIdTextView,
      @n0_2 AppCompatTextView orderIdTextView) {
    this.rootView = rootView;
    this.bagImageView = bagImageView;
    this.dateIdTextView = dateIdTextView;
    this.orderIdTextView = orderIdTextView;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemShoppingCartOrderBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemShoppingCartOrderBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding to it is left to attachToParent.
    View root = inflater.inflate(R.layout.item_shopping_cart_order, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemShoppingCartOrderBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go image, date, order id; the first missing one is the id named in the exception.
    missingId: {
      id = R.id.shoppingCartBagImageView;
      AppCompatImageView bagImageView = (AppCompatImageView) d_2.a(rootView, id);
      if (bagImageView == null) {
        break missingId;
      }

      id = R.id.shoppingCartDateIdTextView;
      AppCompatTextView dateIdTextView = (AppCompatTextView) d_2.a(rootView, id);
      if (dateIdTextView == null) {
        break missingId;
      }

      id = R.id.shoppingCartOrderIdTextView;
      AppCompatTextView orderIdTextView = (AppCompatTextView) d_2.a(rootView, id);
      if (orderIdTextView == null) {
        break missingId;
      }

      // dateIdTextView and orderIdTextView share a type, so swapping them here would compile but
      // bind the wrong views; the root must be a ConstraintLayout.
      return new ItemShoppingCartOrderBinding((ConstraintLayout) rootView, bagImageView,
          dateIdTextView, orderIdTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
