/*
 * Binds the item_shopping_cart_order layout. It keeps the ConstraintLayout root, a bag image, a
 * date text view and an order-id text view in final fields. inflate builds the tree and calls
 * bind. bind looks up the three children in order and throws with the first missing id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShoppingCartOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bagImageView;

  @NonNull
  public final AppCompatTextView dateIdTextView;

  @NonNull
  public final AppCompatTextView orderIdTextView;

  public ItemShoppingCartOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bagImageView, @NonNull AppCompatTextView dateIdTextView,
      @NonNull AppCompatTextView orderIdTextView) {
    this.rootView = rootView;
    this.bagImageView = bagImageView;
    this.dateIdTextView = dateIdTextView;
    this.orderIdTextView = orderIdTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingCartOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCartOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false. The view
    // is attached below if requested.
    View root = inflater.inflate(R.layout.item_shopping_cart_order, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingCartOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.shoppingCartBagImageView;
      // The bag image comes from shoppingCartBagImageView and is checked first. A layout missing
      // all three children reports this id.
      AppCompatImageView bagImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bagImageView == null) {
        break missingId;
      }

      id = R.id.shoppingCartDateIdTextView;
      AppCompatTextView dateIdTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateIdTextView == null) {
        break missingId;
      }

      id = R.id.shoppingCartOrderIdTextView;
      // The last lookup maps shoppingCartOrderIdTextView to orderIdTextView. A view of another
      // class there throws ClassCastException rather than the missing-view error.
      AppCompatTextView orderIdTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderIdTextView == null) {
        break missingId;
      }

      // All three children exist at this point. The root is cast here, so it must be a
      // ConstraintLayout.
      return new ItemShoppingCartOrderBinding((ConstraintLayout) rootView, bagImageView,
          dateIdTextView, orderIdTextView);
    }
    // id holds the failing lookup. For example, with only the date view absent, the message ends
    // with id/shoppingCartDateIdTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
