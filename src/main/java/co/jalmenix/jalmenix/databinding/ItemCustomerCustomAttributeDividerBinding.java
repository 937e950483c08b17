/*
 * Binds the item_customer_custom_attribute_divider layout, which exposes a single TextView under a
 * ConstraintLayout root. It looks that view up under the id text_attribute_key, the same id name
 * the custom attribute item binding uses for its key text.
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

public final class ItemCustomerCustomAttributeDividerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textAttributeKey;

  public ItemCustomerCustomAttributeDividerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textAttributeKey) {
    this.rootView = rootView;
    this.textAttributeKey = textAttributeKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerCustomAttributeDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding made this way is detached, so the caller has to add its root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerCustomAttributeDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customer_custom_attribute_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerCustomAttributeDividerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With one required view the block has a single exit, and when that view is missing, id
    // already holds text_attribute_key for the message.
    missingId: {
      id = R.id.text_attribute_key;
      TextView textAttributeKey = ViewBindings.findChildViewById(rootView, id);
      if (textAttributeKey == null) {
        break missingId;
      }

      return new ItemCustomerCustomAttributeDividerBinding((ConstraintLayout) rootView,
          textAttributeKey);
    }
    // Throws NullPointerException rather than returning null, so callers never receive a binding
    // with a missing field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
