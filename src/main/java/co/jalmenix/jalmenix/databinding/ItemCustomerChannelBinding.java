/*
 * Binds the item_customer_channel layout: a ConstraintLayout root with one ImageView and one
 * TextView, each looked up by id in bind. The inflate overloads build the view tree and pass it to
 * bind. bind either returns a binding holding all three views or throws, naming the first id it
 * could not find.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemCustomerChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImageViewChannelLogoCustomerChannelSelector;

  @NonNull
  public final TextView itemTextViewChannelNameCustomerChannelSelector;

  public ItemCustomerChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImageViewChannelLogoCustomerChannelSelector,
      @NonNull TextView itemTextViewChannelNameCustomerChannelSelector) {
    this.rootView = rootView;
    this.itemImageViewChannelLogoCustomerChannelSelector = itemImageViewChannelLogoCustomerChannelSelector;
    this.itemTextViewChannelNameCustomerChannelSelector = itemTextViewChannelNameCustomerChannelSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params suited to that container. Attaching is left
    // to the explicit addView, so it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_customer_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The image view is checked before the text view, so if both are missing the error names the
    // image view's id.
    missingId: {
      id = R.id.item_image_view_channel_logo_customer_channel_selector;
      ImageView itemImageViewChannelLogoCustomerChannelSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewChannelLogoCustomerChannelSelector == null) {
        break missingId;
      }

      id = R.id.item_text_view_channel_name_customer_channel_selector;
      TextView itemTextViewChannelNameCustomerChannelSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewChannelNameCustomerChannelSelector == null) {
        break missingId;
      }

      // The root itself is never looked up by id but cast, so bind requires the passed view to be
      // a ConstraintLayout.
      return new ItemCustomerChannelBinding((ConstraintLayout) rootView,
          itemImageViewChannelLogoCustomerChannelSelector,
          itemTextViewChannelNameCustomerChannelSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
