/*
 * Maps the layout for an outgoing video message item onto fourteen public fields: the root plus
 * image views, a progress bar, a reply-to group and several text views. inflate creates the layout
 * and defers to bind, which resolves the thirteen children one at a time in a fixed order. The
 * first child that cannot be found ends binding with an exception carrying its resource name.
 * Otherwise every found view goes to the constructor.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCustomOutcomingVideoMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ImageView itemImageVideoMessage;

  @NonNull
  public final ImageView itemImageViewPlayBtnVideoMessage;

  @NonNull
  public final ProgressBar itemProgressbarVideoMessage;

  @NonNull
  public final ConstraintLayout messageConsReplyTo;

  @NonNull
  public final ImageView messageFailedImage;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageNameReplyTo;

  @NonNull
  public final TextView messageStatus;

  @NonNull
  public final TextView messageTextReplyTo;

  /**
   * Declared with the project's RoundedImageView class, so the element at this ID in the layout
   * must be that class or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final RoundedImageView messageThumbReplyTo;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * Fields are filled by position from this parameter list, and bind passes its locals in exactly
   * this order; where adjacent parameters share a type, reordering one side without the other
   * would still compile.
   */
  public ItemCustomOutcomingVideoMessageBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bubble, @NonNull ImageView itemImageVideoMessage,
      @NonNull ImageView itemImageViewPlayBtnVideoMessage,
      @NonNull ProgressBar itemProgressbarVideoMessage,
      @NonNull ConstraintLayout messageConsReplyTo, @NonNull ImageView messageFailedImage,
      @NonNull TextView messageName, @NonNull TextView messageNameReplyTo,
      @NonNull TextView messageStatus, @NonNull TextView messageTextReplyTo,
      @NonNull RoundedImageView messageThumbReplyTo, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar) {
    this.root = root;
    this.bubble = bubble;
    this.itemImageVideoMessage = itemImageVideoMessage;
    this.itemImageViewPlayBtnVideoMessage = itemImageViewPlayBtnVideoMessage;
    this.itemProgressbarVideoMessage = itemProgressbarVideoMessage;
    this.messageConsReplyTo = messageConsReplyTo;
    this.messageFailedImage = messageFailedImage;
    this.messageName = messageName;
    this.messageNameReplyTo = messageNameReplyTo;
    this.messageStatus = messageStatus;
    this.messageTextReplyTo = messageTextReplyTo;
    this.messageThumbReplyTo = messageThumbReplyTo;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCustomOutcomingVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the returned root has no parent, and the
    // caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false, so the inflater returns the layout root itself; parent,
    // when non-null, is only used to generate layout parameters for it.
    View root = inflater.inflate(R.layout.item_custom_outcoming_video_message, parent, false);
    if (attachToParent) {
      // This manual attach replaces the inflater's own; callers passing true must also pass a
      // non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomOutcomingVideoMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The lookups below run in a fixed order and stop at the first null, so only one missing ID is
    // ever reported even if several views are absent.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.item_image_video_message;
      ImageView itemImageVideoMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImageVideoMessage == null) {
        break missingId;
      }

      id = R.id.item_image_view_play_btn_video_message;
      ImageView itemImageViewPlayBtnVideoMessage =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewPlayBtnVideoMessage == null) {
        break missingId;
      }

      id = R.id.item_progressbar_video_message;
      ProgressBar itemProgressbarVideoMessage =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbarVideoMessage == null) {
        break missingId;
      }

      id = R.id.messageConsReplyTo;
      ConstraintLayout messageConsReplyTo =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageConsReplyTo == null) {
        break missingId;
      }

      id = R.id.messageFailedImage;
      ImageView messageFailedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageFailedImage == null) {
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

      id = R.id.messageStatus;
      TextView messageStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.messageTextReplyTo;
      TextView messageTextReplyTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextReplyTo == null) {
        break missingId;
      }

      id = R.id.messageThumbReplyTo;
      // A view found under this ID but of another class fails here with ClassCastException rather
      // than reaching the missing-view path.
      RoundedImageView messageThumbReplyTo =
          (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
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

      // Only reachable when every lookup above was non-null; the root itself is cast to
      // ConstraintLayout here, after all children were found.
      return new ItemCustomOutcomingVideoMessageBinding((ConstraintLayout) rootView, bubble,
          itemImageVideoMessage, itemImageViewPlayBtnVideoMessage, itemProgressbarVideoMessage,
          messageConsReplyTo, messageFailedImage, messageName, messageNameReplyTo, messageStatus,
          messageTextReplyTo, messageThumbReplyTo, messageTime, messageUserAvatar);
    }
    // Turns the last assigned id into its resource name for the message. For example, if the first
    // five lookups succeed and messageFailedImage is absent, id holds R.id.messageFailedImage and
    // the message ends in id/messageFailedImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
