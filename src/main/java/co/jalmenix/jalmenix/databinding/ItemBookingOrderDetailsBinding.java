/*
 * Gives typed access to the image and four text views of the item_booking_order_details layout.
 * The inflate overloads create the layout and pass its root to bind. bind resolves each child by
 * ID in a fixed order and wraps the results with the root. It throws, naming the ID, at the first
 * child it does not find.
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

public final class ItemBookingOrderDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field names differ from the layout IDs: content is read from contentAppCompatTextView, and
   * price, productImage, quantity and title follow the same pattern in bind, so renaming an ID
   * means editing bind and not only this field.
   */
  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final AppCompatTextView quantity;

  @NonNull
  public final AppCompatTextView title;

  public ItemBookingOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView price,
      @NonNull AppCompatImageView productImage, @NonNull AppCompatTextView quantity,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.price = price;
    this.productImage = productImage;
    this.quantity = quantity;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, which bind expects, rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_booking_order_details, parent, false);
    // With attachToParent true the parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingOrderDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentAppCompatTextView;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.priceAppCompatTextView;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The ID here is productAppCompatImageView, but the field is productImage, so a search by
      // field name will not find this ID.
      id = R.id.productAppCompatImageView;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.quantityAppCompatTextView;
      AppCompatTextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.titleAppCompatTextView;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Arguments follow the constructor's order, not
      // the lookup IDs' names.
      return new ItemBookingOrderDetailsBinding((ConstraintLayout) rootView, content, price,
          productImage, quantity, title);
    }
    // If price and the later views are missing, only priceAppCompatTextView is named, because the
    // block was left at that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
