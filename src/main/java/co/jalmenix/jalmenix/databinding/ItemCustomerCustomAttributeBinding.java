/*
 * Binds the item_customer_custom_attribute layout, exposing its two TextViews, named for a key and
 * a value, alongside the ConstraintLayout root. inflate produces the view tree and bind looks both
 * views up. bind returns a binding only when both exist.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemCustomerCustomAttributeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textAttributeKey;

  @NonNull
  public final TextView textAttributeValue;

  public ItemCustomerCustomAttributeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textAttributeKey, @NonNull TextView textAttributeValue) {
    this.rootView = rootView;
    this.textAttributeKey = textAttributeKey;
    this.textAttributeValue = textAttributeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerCustomAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerCustomAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customer_custom_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerCustomAttributeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The key view is looked up first, and the value view is searched only when the key was found.
    // A missing view leaves id pointing at it for the error message.
    missingId: {
      id = R.id.text_attribute_key;
      TextView textAttributeKey = ViewBindings.findChildViewById(rootView, id);
      if (textAttributeKey == null) {
        break missingId;
      }

      id = R.id.text_attribute_value;
      TextView textAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (textAttributeValue == null) {
        break missingId;
      }

      return new ItemCustomerCustomAttributeBinding((ConstraintLayout) rootView, textAttributeKey,
          textAttributeValue);
    }
    // Reports the full resource name, not the raw number. For example, a missing value view gives
    // the message prefix followed by the name of text_attribute_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
