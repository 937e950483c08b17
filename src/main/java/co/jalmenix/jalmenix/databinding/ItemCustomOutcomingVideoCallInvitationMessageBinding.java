/*
 * Gives typed access to the views of the layout for an outgoing video-call invitation message
 * item, eleven references including the root. The single-argument inflate delegates to the
 * three-argument one, which inflates the layout, optionally adds it to a parent and calls bind.
 * bind resolves the ten children in order and stops at the first absent one, throwing with its
 * resource name. If all are found, it passes them to the constructor in the same order.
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

public final class ItemCustomOutcomingVideoCallInvitationMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final TextView itemBtnSendEmailInput;

  @NonNull
  public final ConstraintLayout itemConsOpenVideoCallInvitation;

  @NonNull
  public final ImageView messageFailedImage;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageStatus;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * Typed as plain View, so bind stores whatever is found under that ID without a cast, and any
   * view class at that ID is accepted.
   */
  @NonNull
  public final View topLine;

  public ItemCustomOutcomingVideoCallInvitationMessageBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bubble, @NonNull TextView itemBtnSendEmailInput,
      @NonNull ConstraintLayout itemConsOpenVideoCallInvitation,
      @NonNull ImageView messageFailedImage, @NonNull TextView messageName,
      @NonNull TextView messageStatus, @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar, @NonNull View topLine) {
    this.root = root;
    this.bubble = bubble;
    this.itemBtnSendEmailInput = itemBtnSendEmailInput;
    this.itemConsOpenVideoCallInvitation = itemConsOpenVideoCallInvitation;
    this.messageFailedImage = messageFailedImage;
    this.messageName = messageName;
    this.messageStatus = messageStatus;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCustomOutcomingVideoCallInvitationMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout parameters are not resolved against any
    // container, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingVideoCallInvitationMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_outcoming_video_call_invitation_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required child is missing the exception is thrown while
    // the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemCustomOutcomingVideoCallInvitationMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.item_btn_send_email_input;
      TextView itemBtnSendEmailInput = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemBtnSendEmailInput == null) {
        break missingId;
      }

      id = R.id.item_cons_open_video_call_invitation;
      // The cast fails with ClassCastException if the view with this ID in the layout is not a
      // ConstraintLayout; a missing view is handled by the null check instead.
      ConstraintLayout itemConsOpenVideoCallInvitation =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemConsOpenVideoCallInvitation == null) {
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

      id = R.id.messageStatus;
      TextView messageStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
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

      id = R.id.topLine;
      // Unlike the other lookups there is no cast here, matching the View type of the topLine
      // field.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, which is what the @NonNull annotations on the
      // fields rely on; the root cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new ItemCustomOutcomingVideoCallInvitationMessageBinding((ConstraintLayout) rootView,
          bubble, itemBtnSendEmailInput, itemConsOpenVideoCallInvitation, messageFailedImage,
          messageName, messageStatus, messageText, messageTime, messageUserAvatar, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException names the view by resource name. For example, a layout lacking
    // item_cons_open_video_call_invitation fails after bubble and item_btn_send_email_input are
    // found, and the message ends with id/item_cons_open_video_call_invitation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
