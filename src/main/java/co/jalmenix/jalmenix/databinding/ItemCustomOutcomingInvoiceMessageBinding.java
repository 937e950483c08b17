/*
 * Gives an outgoing invoice chat item typed, final access to its child views. inflate builds the
 * tree from R.layout.item_custom_outcoming_invoice_message and passes the root to bind; bind can
 * also be called on an existing tree. bind resolves fifteen child ids one by one, including the
 * buttons container, invoice image and CustomListView ids also bound by
 * ItemCustomOutcomingInvoiceMessage2Binding. It constructs the binding only when all are present
 * and otherwise throws NullPointerException naming the first missing one. getRoot returns the
 * outer ConstraintLayout to display.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatting.template_message_viewholder_buttons.CustomListView;
import co.jalmenix.jalmenix.custom_view.RoundedImageView;

public final class ItemCustomOutcomingInvoiceMessageBinding implements ViewBinding {
  /**
   * The root passed to bind, which must be a ConstraintLayout for the cast there to succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout itemConsLayoutButtons;

  @NonNull
  public final ConstraintLayout itemConsLayoutRecurringNotification;

  @NonNull
  public final ImageView itemImageViewInvoiceImage;

  /**
   * Has to be a CustomListView in the layout, because bind's typed lookup casts to it.
   */
  @NonNull
  public final CustomListView itemListViewButtons;

  /**
   * Found and stored like the others; bind fails if the layout lacks this ProgressBar id.
   */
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

  /**
   * Must be a RoundedImageView, not just any ImageView, to pass the lookup cast in bind.
   */
  @NonNull
  public final RoundedImageView messageThumbReplyTo;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * Takes the sixteen views and stores them unchanged; bind guarantees that none is null before
   * calling.
   */
  public ItemCustomOutcomingInvoiceMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout itemConsLayoutButtons,
      @NonNull ConstraintLayout itemConsLayoutRecurringNotification,
      @NonNull ImageView itemImageViewInvoiceImage, @NonNull CustomListView itemListViewButtons,
      @NonNull ProgressBar itemProgressbarChatbotYoutube,
      @NonNull ConstraintLayout messageConsReplyTo, @NonNull ImageView messageFailedImage,
      @NonNull TextView messageName, @NonNull TextView messageNameReplyTo,
      @NonNull TextView messageStatus, @NonNull TextView messageTextReplyTo,
      @NonNull RoundedImageView messageThumbReplyTo, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.itemConsLayoutButtons = itemConsLayoutButtons;
    this.itemConsLayoutRecurringNotification = itemConsLayoutRecurringNotification;
    this.itemImageViewInvoiceImage = itemImageViewInvoiceImage;
    this.itemListViewButtons = itemListViewButtons;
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

  /**
   * The caller adds this root to a parent itself, unless inflate was asked to attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomOutcomingInvoiceMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingInvoiceMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false makes the inflater apply layout params from parent;
    // the actual add, if any, follows.
    View root = inflater.inflate(R.layout.item_custom_outcoming_invoice_message, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all fifteen ids. Example: with only
   * R.id.messageConsReplyTo absent, the first six lookups succeed and the seventh breaks out, so
   * the exception names messageConsReplyTo.
   */
  @NonNull
  public static ItemCustomOutcomingInvoiceMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block with the id of the first one missing.
    int id;
    // Each break leaves id set to the lookup that just failed, which is why id is reassigned
    // before every findChildViewById.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_buttons;
      ConstraintLayout itemConsLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutButtons == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_recurring_notification;
      ConstraintLayout itemConsLayoutRecurringNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutRecurringNotification == null) {
        break missingId;
      }

      id = R.id.item_image_view_invoice_image;
      ImageView itemImageViewInvoiceImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewInvoiceImage == null) {
        break missingId;
      }

      id = R.id.item_list_view_buttons;
      // A view with this id whose class is not CustomListView throws ClassCastException on this
      // assignment instead of breaking out.
      CustomListView itemListViewButtons = ViewBindings.findChildViewById(rootView, id);
      if (itemListViewButtons == null) {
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

      // Runs only after all fifteen lookups found their views; the order of the arguments must
      // match the constructor's parameter list.
      return new ItemCustomOutcomingInvoiceMessageBinding((ConstraintLayout) rootView, bubble,
          itemConsLayoutButtons, itemConsLayoutRecurringNotification, itemImageViewInvoiceImage,
          itemListViewButtons, itemProgressbarChatbotYoutube, messageConsReplyTo, messageFailedImage,
          messageName, messageNameReplyTo, messageStatus, messageTextReplyTo, messageThumbReplyTo,
          messageTime, messageUserAvatar);
    }
    // getResourceName gives the missing id's package:type/entry name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
