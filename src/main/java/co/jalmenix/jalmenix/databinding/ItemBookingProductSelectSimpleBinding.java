/*
 * Gives typed access to the two image views of the item_booking_product_select_simple layout, a
 * product image and a delete icon under a ConstraintLayout root. inflate creates the tree, and
 * bind looks up both children, returning a binding only when both exist.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemBookingProductSelectSimpleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView deleteImageView;

  @NonNull
  public final AppCompatImageView productImageView;

  public ItemBookingProductSelectSimpleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView deleteImageView, @NonNull AppCompatImageView productImageView) {
    this.rootLayout = rootLayout;
    this.deleteImageView = deleteImageView;
    this.productImageView = productImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemBookingProductSelectSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingProductSelectSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent-based layout params and leaves
    // attaching to the flag below; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_booking_product_select_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingProductSelectSimpleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run delete first, then product, so if both views are missing only
    // R.id.deleteImageView appears in the exception.
    missingId: {
      id = R.id.deleteImageView;
      AppCompatImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.productImageView;
      AppCompatImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new ItemBookingProductSelectSimpleBinding((ConstraintLayout) rootView, deleteImageView,
          productImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
