/*
 * Binds the order-state layout, whose views are inflated straight into a caller's container
 * instead of under a root of their own. inflateInto adds the layout's children to the given parent
 * and then binds that parent, so rootView is the caller's container. bind needs four children (a
 * background view, two text views and a status image) and throws NullPointerException naming the
 * first one it cannot find.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomOrderStateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatTextView orderNumberText;

  @NonNull
  public final AppCompatTextView orderStatusText;

  @NonNull
  public final AppCompatImageView orderStatusImage;

  public CustomOrderStateBinding(@NonNull View rootView, @NonNull View backgroundView,
      @NonNull AppCompatTextView orderNumberText, @NonNull AppCompatTextView orderStatusText,
      @NonNull AppCompatImageView orderStatusImage) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.orderNumberText = orderNumberText;
    this.orderStatusText = orderStatusText;
    this.orderStatusImage = orderStatusImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOrderStateBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent directly.
    inflater.inflate(R.layout.custom_order_state, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomOrderStateBinding bind(@NonNull View rootView) {
    // id holds the id last tried, which the throw below reports.
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.orderNumberAppCompatTextView;
      AppCompatTextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.orderStatusAppCompatTextView;
      AppCompatTextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.orderStatusImageView;
      AppCompatImageView orderStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusImage == null) {
        break missingId;
      }

      // When called from inflateInto, rootView is the parent container; it is stored as a plain
      // View with no cast.
      return new CustomOrderStateBinding(rootView, backgroundView, orderNumberText, orderStatusText,
          orderStatusImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
