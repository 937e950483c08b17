/*
 * Binds item_custom_chatkit_incoming_message to typed fields. inflate builds the layout and passes
 * it to bind, which searches for ten required children in a fixed order, casts each to its
 * declared type, and hands them with the root to the constructor. Callers then reach the bubble,
 * reply-to section, name, text, time and avatar through these final fields. A child that is absent
 * makes bind throw with the resource name of the first missing one, and no partial binding is
 * returned.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCustomChatkitIncomingMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout messageConsReplyTo;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageNameReplyTo;

  @NonNull
  public final ImageView messageOpenReferUrl;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTextReplyTo;

  /**
   * Typed as the app's RoundedImageView, so the view with this ID must be that class for bind's
   * cast to succeed.
   */
  @NonNull
  public final RoundedImageView messageThumbReplyTo;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  public ItemCustomChatkitIncomingMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout messageConsReplyTo,
      @NonNull TextView messageName, @NonNull TextView messageNameReplyTo,
      @NonNull ImageView messageOpenReferUrl, @NonNull TextView messageText,
      @NonNull TextView messageTextReplyTo, @NonNull RoundedImageView messageThumbReplyTo,
      @NonNull TextView messageTime, @NonNull ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageConsReplyTo = messageConsReplyTo;
    this.messageName = messageName;
    this.messageNameReplyTo = messageNameReplyTo;
    this.messageOpenReferUrl = messageOpenReferUrl;
    this.messageText = messageText;
    this.messageTextReplyTo = messageTextReplyTo;
    this.messageThumbReplyTo = messageThumbReplyTo;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomChatkitIncomingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attachment, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomChatkitIncomingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. The separate addView keeps the returned root equal to the item itself.
    View root = inflater.inflate(R.layout.item_custom_chatkit_incoming_message, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomChatkitIncomingMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a shared exit: each null result breaks to the error path carrying the
    // current id. Example: if messageText is missing, lookups stop after messageOpenReferUrl
    // succeeds, id is R.id.messageText, and the four later views are not searched.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.messageConsReplyTo;
      ConstraintLayout messageConsReplyTo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageConsReplyTo == null) {
        break missingId;
      }

      id = R.id.messageName;
      TextView messageName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      id = R.id.messageNameReplyTo;
      TextView messageNameReplyTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageNameReplyTo == null) {
        break missingId;
      }

      id = R.id.messageOpenReferUrl;
      ImageView messageOpenReferUrl = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageOpenReferUrl == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTextReplyTo;
      TextView messageTextReplyTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextReplyTo == null) {
        break missingId;
      }

      id = R.id.messageThumbReplyTo;
      // If the view exists but is not a RoundedImageView, this cast throws ClassCastException
      // rather than taking the missing-view path.
      RoundedImageView messageThumbReplyTo = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageThumbReplyTo == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      ImageView messageUserAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      // All ten children were found. Argument order must match the constructor, because several
      // arguments share the type TextView and a swap would still compile.
      return new ItemCustomChatkitIncomingMessageBinding((ConstraintLayout) rootView, bubble,
          messageConsReplyTo, messageName, messageNameReplyTo, messageOpenReferUrl, messageText,
          messageTextReplyTo, messageThumbReplyTo, messageTime, messageUserAvatar);
    }
    // getResourceName gives the full name of the ID, such as package:id/messageText, which becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
