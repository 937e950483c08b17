/*
 * Wraps one inflated outgoing chat row that holds an image with a play button, a progress bar, a
 * caption, a reply-to preview and the usual name, time, status, failure and avatar views, and
 * gives typed references to each. Both inflate overloads end in bind, and callers that already
 * hold an inflated row can call bind directly. bind looks up every required child by id in a fixed
 * order and either builds the holder or throws, naming the first id it could not find. All
 * references are final and set once in the constructor, so a holder keeps pointing at the same
 * views.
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

public final class ItemCustomOutcomingChatbotYoutubeMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  /**
   * Bound from R.id.image_chatbot_youtube, so this field's name does not match its id; search for
   * that id when editing the layout.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView imageMessageCaption;

  @NonNull
  public final ConstraintLayout itemConsLayoutRecurringNotification;

  @NonNull
  public final ImageView itemImageViewPlayBtnChatbotYoutube;

  @NonNull
  public final ProgressBar itemProgressbarChatbotYoutube;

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

  @NonNull
  public final RoundedImageView messageThumbReplyTo;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * Stores the given views without checking them; bind is the path that makes sure each exists and
   * has the declared type.
   */
  public ItemCustomOutcomingChatbotYoutubeMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull RoundedImageView image,
      @NonNull TextView imageMessageCaption,
      @NonNull ConstraintLayout itemConsLayoutRecurringNotification,
      @NonNull ImageView itemImageViewPlayBtnChatbotYoutube,
      @NonNull ProgressBar itemProgressbarChatbotYoutube,
      @NonNull ConstraintLayout messageConsReplyTo, @NonNull ImageView messageFailedImage,
      @NonNull TextView messageName, @NonNull TextView messageNameReplyTo,
      @NonNull TextView messageStatus, @NonNull TextView messageTextReplyTo,
      @NonNull RoundedImageView messageThumbReplyTo, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.image = image;
    this.imageMessageCaption = imageMessageCaption;
    this.itemConsLayoutRecurringNotification = itemConsLayoutRecurringNotification;
    this.itemImageViewPlayBtnChatbotYoutube = itemImageViewPlayBtnChatbotYoutube;
    this.itemProgressbarChatbotYoutube = itemProgressbarChatbotYoutube;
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
    // Returns the ConstraintLayout that bind cast from the inflated root; every child field was
    // found inside this view.
    return rootView;
  }

  @NonNull
  public static ItemCustomOutcomingChatbotYoutubeMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingChatbotYoutubeMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while still passing parent lets the root's
    // layout params be built for that parent type.
    View root = inflater.inflate(R.layout.item_custom_outcoming_chatbot_youtube_message, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a row with a missing child view throws after it has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all fifteen required ids; that the root itself is a
   * ConstraintLayout is checked only by the cast at the end.
   */
  @NonNull
  public static ItemCustomOutcomingChatbotYoutubeMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error message.
    int id;
    // id is declared outside the block so the value set just before the failing lookup survives
    // the break; if both messageName and messageTime were absent, only messageName would be
    // reported.
    missingId: {
      id = R.id.bubble;
      // findChildViewById returns null when no descendant has the id; a view with the right id but
      // the wrong class fails with ClassCastException on assignment instead of the message below.
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.image_chatbot_youtube;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageMessageCaption;
      TextView imageMessageCaption = ViewBindings.findChildViewById(rootView, id);
      if (imageMessageCaption == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_recurring_notification;
      ConstraintLayout itemConsLayoutRecurringNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutRecurringNotification == null) {
        break missingId;
      }

      id = R.id.item_image_view_play_btn_chatbot_youtube;
      ImageView itemImageViewPlayBtnChatbotYoutube = ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewPlayBtnChatbotYoutube == null) {
        break missingId;
      }

      id = R.id.item_progressbar_chatbot_youtube;
      ProgressBar itemProgressbarChatbotYoutube = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbarChatbotYoutube == null) {
        break missingId;
      }

      id = R.id.messageConsReplyTo;
      ConstraintLayout messageConsReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (messageConsReplyTo == null) {
        break missingId;
      }

      id = R.id.messageFailedImage;
      ImageView messageFailedImage = ViewBindings.findChildViewById(rootView, id);
      if (messageFailedImage == null) {
        break missingId;
      }

      id = R.id.messageName;
      TextView messageName = ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      id = R.id.messageNameReplyTo;
      TextView messageNameReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (messageNameReplyTo == null) {
        break missingId;
      }

      id = R.id.messageStatus;
      TextView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.messageTextReplyTo;
      TextView messageTextReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (messageTextReplyTo == null) {
        break missingId;
      }

      id = R.id.messageThumbReplyTo;
      RoundedImageView messageThumbReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (messageThumbReplyTo == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      ImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ItemCustomOutcomingChatbotYoutubeMessageBinding((ConstraintLayout) rootView, bubble,
          image, imageMessageCaption, itemConsLayoutRecurringNotification,
          itemImageViewPlayBtnChatbotYoutube, itemProgressbarChatbotYoutube, messageConsReplyTo,
          messageFailedImage, messageName, messageNameReplyTo, messageStatus, messageTextReplyTo,
          messageThumbReplyTo, messageTime, messageUserAvatar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is
    // readable in the crash message where the raw integer is not.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, for example id/messageTime when that lookup was the
    // one that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
