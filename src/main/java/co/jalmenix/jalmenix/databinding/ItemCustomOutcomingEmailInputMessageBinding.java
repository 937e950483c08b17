/*
 * Binds an outgoing chat row with an input area: message and hint text views, a TextView named as
 * a send button inside its own container, a top line view, and the name, time, status, failure and
 * avatar views. This row has no reply-to views. The inflate overloads inflate the layout and call
 * bind; bind looks up eleven required ids in order and builds the holder only if all are found,
 * otherwise it throws naming the first one absent. Fields are final and set once.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCustomOutcomingEmailInputMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final TextView itemBtnSendEmailInput;

  @NonNull
  public final ConstraintLayout itemConsSendEmailInput;

  @NonNull
  public final TextView itemTextEmailInputHintMessage;

  @NonNull
  public final TextView itemTextEmailInputMessage;

  @NonNull
  public final ImageView messageFailedImage;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageStatus;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * Declared as plain View, so any widget with the topLine id passes bind without a type mismatch.
   */
  @NonNull
  public final View topLine;

  /**
   * Keeps the given references as they are; bind is what guarantees they exist.
   */
  public ItemCustomOutcomingEmailInputMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull TextView itemBtnSendEmailInput,
      @NonNull ConstraintLayout itemConsSendEmailInput,
      @NonNull TextView itemTextEmailInputHintMessage,
      @NonNull TextView itemTextEmailInputMessage, @NonNull ImageView messageFailedImage,
      @NonNull TextView messageName, @NonNull TextView messageStatus,
      @NonNull TextView messageTime, @NonNull ImageView messageUserAvatar,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.itemBtnSendEmailInput = itemBtnSendEmailInput;
    this.itemConsSendEmailInput = itemConsSendEmailInput;
    this.itemTextEmailInputHintMessage = itemTextEmailInputHintMessage;
    this.itemTextEmailInputMessage = itemTextEmailInputMessage;
    this.messageFailedImage = messageFailedImage;
    this.messageName = messageName;
    this.messageStatus = messageStatus;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomOutcomingEmailInputMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingEmailInputMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the view returned by inflate is always the row root
    // that bind needs.
    View root = inflater.inflate(R.layout.item_custom_outcoming_email_input_message, parent, false);
    // Calling with true and a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view throws from bind after the row may already be in parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout containing all eleven ids; an extra view in the layout is
   * simply ignored.
   */
  @NonNull
  public static ItemCustomOutcomingEmailInputMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error message.
    int id;
    // id keeps the last id tried, so after a break it names exactly the lookup that returned null.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.item_btn_send_email_input;
      TextView itemBtnSendEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (itemBtnSendEmailInput == null) {
        break missingId;
      }

      id = R.id.item_cons_send_email_input;
      ConstraintLayout itemConsSendEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (itemConsSendEmailInput == null) {
        break missingId;
      }

      id = R.id.item_text_email_input_hint_message;
      TextView itemTextEmailInputHintMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemTextEmailInputHintMessage == null) {
        break missingId;
      }

      id = R.id.item_text_email_input_message;
      TextView itemTextEmailInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemTextEmailInputMessage == null) {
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

      id = R.id.messageStatus;
      TextView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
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

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeeded; the cast is the one check on the root's type.
      return new ItemCustomOutcomingEmailInputMessageBinding((ConstraintLayout) rootView, bubble,
          itemBtnSendEmailInput, itemConsSendEmailInput, itemTextEmailInputHintMessage,
          itemTextEmailInputMessage, messageFailedImage, messageName, messageStatus, messageTime,
          messageUserAvatar, topLine);
    }
    // Looks up the text name of the failing id, such as package:id/topLine.
    String missingId = rootView.getResources().getResourceName(id);
    // The crash message names the missing view so the layout can be matched to this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
