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
 * Holds the child views of item_custom_incoming_image_message, resolved together in bind.
 */
public final class ItemCustomIncomingImageMessageBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final ConstraintLayout bubble;

  @n0_2
  public final RoundedImageView image;

  @n0_2
  public final TextView imageMessageCaption;

  @n0_2
  public final ConstraintLayout messageConsReplyTo;

  @n0_2
  public final TextView messageName;

  @n0_2
  public final TextView messageNameReplyTo;

  @n0_2
  public final TextView messageTextReplyTo;

  @n0_2
  public final RoundedImageView messageThumbReplyTo;

  @n0_2
  public final TextView messageTime;

  @n0_2
  public final ImageView messageUserAvatar;

  /**
   * Fields mirror the layout; bind passes only non-null views here.
   */
  public ItemCustomIncomingImageMessageBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 ConstraintLayout bubble, @n0_2 RoundedImageView image,
      @n0_2 TextView imageMessageCaption, @n0_2 ConstraintLayout messageConsReplyTo,
      @n0_2 TextView messageName, @n0_2 TextView messageNameReplyTo,
      @n0_2 TextView messageTextReplyTo, @n0_2 RoundedImageView messageThumbReplyTo,
      @n0_2 TextView messageTime, @n0_2 ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.image = image;
    this.imageMessageCaption = imageMessageCaption;
    this.messageConsReplyTo = messageConsReplyTo;
    this.messageName = messageName;
    this.messageNameReplyTo = messageNameReplyTo;
    this.messageTextReplyTo = messageTextReplyTo;
    this.messageThumbReplyTo = messageThumbReplyTo;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemCustomIncomingImageMessageBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemCustomIncomingImageMessageBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is added at most once, by the step below.
    View root = inflater.inflate(R.layout.item_custom_incoming_image_message, parent, false);
    if (attachToParent) {
      // Parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemCustomIncomingImageMessageBinding bind(@n0_2 View rootView) {
    // On the first missing child view, id still holds its resource id for the error message.
    int id;
    // Lookups stop at the first absent view, so the exception reports only that one id.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = d_2.a(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = d_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageMessageCaption;
      TextView imageMessageCaption = d_2.a(rootView, id);
      if (imageMessageCaption == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemCustomIncomingImageMessageBinding((ConstraintLayout) rootView, bubble, image,
          imageMessageCaption, messageConsReplyTo, messageName, messageNameReplyTo,
          messageTextReplyTo, messageThumbReplyTo, messageTime, messageUserAvatar);
    }
    // Maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
