package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.RoundedImageView;

import d.n0_2;
import d.p0_2;

import v5.c_2;
import v5.d_2;

/**
 * Holds the child views of item_custom_incoming_inquire_product_message, resolved together in
 * bind.
 */
public final class ItemCustomIncomingInquireProductMessageBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final ConstraintLayout bubble;

  @n0_2
  public final ConstraintLayout messageConsReplyTo;

  @n0_2
  public final TextView messageName;

  @n0_2
  public final TextView messageNameReplyTo;

  @n0_2
  public final TextView messageText;

  @n0_2
  public final TextView messageTextReplyTo;

  @n0_2
  public final RoundedImageView messageThumbReplyTo;

  @n0_2
  public final TextView messageTime;

  @n0_2
  public final ImageView messageUserAvatar;

  @n0_2
  public final TextView productPrice;

  public ItemCustomIncomingInquireProductMessageBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 ConstraintLayout bubble, @n0_2 ConstraintLayout messageConsReplyTo,
      @n0_2 TextView messageName, @n0_2 TextView messageNameReplyTo,
      @n0_2 TextView messageText, @n0_2 TextView messageTextReplyTo,
      @n0_2 RoundedImageView messageThumbReplyTo, @n0_2 TextView messageTime,
      @n0_2 ImageView messageUserAvatar, @n0_2 TextView productPrice) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageConsReplyTo = messageConsReplyTo;
    this.messageName = messageName;
    this.messageNameReplyTo = messageNameReplyTo;
    this.messageText = messageText;
    this.messageTextReplyTo = messageTextReplyTo;
    this.messageThumbReplyTo = messageThumbReplyTo;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.productPrice = productPrice;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemCustomIncomingInquireProductMessageBinding inflate(
      @n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemCustomIncomingInquireProductMessageBinding inflate(
      @n0_2 LayoutInflater inflater, @p0_2 ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens solely in the branch below.
    View root = inflater.inflate(R.layout.item_custom_incoming_inquire_product_message, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemCustomIncomingInquireProductMessageBinding bind(@n0_2 View rootView) {
    // On the first missing child view, id still holds its resource id for the error message.
    int id;
    // Exits on the first missing view, keeping its id for the error.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = d_2.a(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.messageConsReplyTo;
      ConstraintLayout messageConsReplyTo = d_2.a(rootView, id);
      if (messageConsReplyTo == null) {
        break missingId;
      }

      id = R.id.messageName;
      TextView messageName = d_2.a(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      id = R.id.messageNameReplyTo;
      TextView messageNameReplyTo = d_2.a(rootView, id);
      if (messageNameReplyTo == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = d_2.a(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTextReplyTo;
      TextView messageTextReplyTo = d_2.a(rootView, id);
      if (messageTextReplyTo == null) {
        break missingId;
      }

      id = R.id.messageThumbReplyTo;
      RoundedImageView messageThumbReplyTo = d_2.a(rootView, id);
      if (messageThumbReplyTo == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = d_2.a(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      ImageView messageUserAvatar = d_2.a(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.productPrice;
      TextView productPrice = d_2.a(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new ItemCustomIncomingInquireProductMessageBinding((ConstraintLayout) rootView, bubble,
          messageConsReplyTo, messageName, messageNameReplyTo, messageText, messageTextReplyTo,
          messageThumbReplyTo, messageTime, messageUserAvatar, productPrice);
    }
    // Names the missing view by resource name instead of raw id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
