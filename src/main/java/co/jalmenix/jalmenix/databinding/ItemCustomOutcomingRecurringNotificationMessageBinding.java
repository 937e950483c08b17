/*
 * Wraps a row whose root is a ConstraintLayout and exposes fourteen views found beneath it as
 * final fields, several of them of type RoundedImageView. inflate builds the tree from a single
 * layout resource and delegates to bind. bind resolves every id in turn and constructs the object
 * only when none is missing; the first absent id is reported through a NullPointerException. Once
 * built, the object holds no state but these references, and getRoot hands back the root bind was
 * given.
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

/**
 * As a ViewBinding, any consumer of that interface can use getRoot to reach this row's root.
 */
public final class ItemCustomOutcomingRecurringNotificationMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found among the views under the root and never matched against the root itself, so its id must
   * sit on a descendant in the layout.
   */
  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout itemConsLayoutActionRecurringNotification;

  @NonNull
  public final ConstraintLayout itemConsLayoutRecurringNotification;

  /**
   * bind assigns the lookup result straight to this type, so a view of another class under the
   * same id fails there with ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public final RoundedImageView itemImageRecurringNotificationImage;

  @NonNull
  public final TextView itemTextActionRecurringNotification;

  @NonNull
  public final TextView itemTextViewTitle;

  @NonNull
  public final ConstraintLayout messageConsReplyTo;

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
   * Keeps the views exactly as passed, with no null or type checks; bind is the caller that
   * ensures each one was found.
   */
  public ItemCustomOutcomingRecurringNotificationMessageBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bubble,
      @NonNull ConstraintLayout itemConsLayoutActionRecurringNotification,
      @NonNull ConstraintLayout itemConsLayoutRecurringNotification,
      @NonNull RoundedImageView itemImageRecurringNotificationImage,
      @NonNull TextView itemTextActionRecurringNotification,
      @NonNull TextView itemTextViewTitle, @NonNull ConstraintLayout messageConsReplyTo,
      @NonNull TextView messageName, @NonNull TextView messageNameReplyTo,
      @NonNull TextView messageStatus, @NonNull TextView messageTextReplyTo,
      @NonNull RoundedImageView messageThumbReplyTo, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.itemConsLayoutActionRecurringNotification = itemConsLayoutActionRecurringNotification;
    this.itemConsLayoutRecurringNotification = itemConsLayoutRecurringNotification;
    this.itemImageRecurringNotificationImage = itemImageRecurringNotificationImage;
    this.itemTextActionRecurringNotification = itemTextActionRecurringNotification;
    this.itemTextViewTitle = itemTextViewTitle;
    this.messageConsReplyTo = messageConsReplyTo;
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
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the caller adds getRoot to a
   * container later.
   */
  @NonNull
  public static ItemCustomOutcomingRecurringNotificationMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent shapes the root's layout params even when attachToParent is false. It may be null only
   * in that case, since attaching calls parent.addView.
   */
  @NonNull
  public static ItemCustomOutcomingRecurringNotificationMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the inflated root rather than parent,
    // which bind needs; the manual addView below makes attachment depend on attachToParent alone.
    View root = inflater.inflate(R.layout.item_custom_outcoming_recurring_notification_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child by id under rootView; nothing is cached, so each call repeats
   * all fourteen lookups.
   */
  @NonNull
  public static ItemCustomOutcomingRecurringNotificationMessageBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Steps run in declaration order and stop at the first null, so later views are not searched
    // once one is missing; for example, a layout lacking bubble reports bubble even if messageTime
    // is absent too.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_action_recurring_notification;
      ConstraintLayout itemConsLayoutActionRecurringNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutActionRecurringNotification == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_recurring_notification;
      ConstraintLayout itemConsLayoutRecurringNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutRecurringNotification == null) {
        break missingId;
      }

      id = R.id.item_image_recurring_notification_image;
      RoundedImageView itemImageRecurringNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImageRecurringNotificationImage == null) {
        break missingId;
      }

      id = R.id.item_text_action_recurring_notification;
      TextView itemTextActionRecurringNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemTextActionRecurringNotification == null) {
        break missingId;
      }

      id = R.id.item_text_view_title;
      TextView itemTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewTitle == null) {
        break missingId;
      }

      id = R.id.messageConsReplyTo;
      ConstraintLayout messageConsReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (messageConsReplyTo == null) {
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

      // All fourteen views exist at this point; rootView must itself be a ConstraintLayout, or the
      // cast throws.
      return new ItemCustomOutcomingRecurringNotificationMessageBinding((ConstraintLayout) rootView,
          bubble, itemConsLayoutActionRecurringNotification, itemConsLayoutRecurringNotification,
          itemImageRecurringNotificationImage, itemTextActionRecurringNotification,
          itemTextViewTitle, messageConsReplyTo, messageName, messageNameReplyTo, messageStatus,
          messageTextReplyTo, messageThumbReplyTo, messageTime, messageUserAvatar);
    }
    // Turns the numeric id back into its resource name, of the form package:type/entry, for the
    // message; an id with no name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the name appended, for example ending in
    // id/messageTime when that view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
