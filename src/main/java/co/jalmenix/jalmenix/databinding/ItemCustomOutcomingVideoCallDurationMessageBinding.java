/*
 * Gives callers named, typed references to the views of the layout for an outgoing
 * video-call-duration message item. Both inflate overloads build that layout and pass its root to
 * bind. bind looks up nine child views in a fixed order, then either constructs the binding or
 * throws for the first view it cannot find. After construction the object only carries final
 * references, each set once by the constructor.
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

public final class ItemCustomOutcomingVideoCallDurationMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bubble;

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

  @NonNull
  public final TextView messageVideoCallDurationTitle;

  @NonNull
  public final ImageView messageVideoCallIcon;

  /**
   * Stores the arguments by position, in the order bind passes them; because several share the
   * type TextView, swapping two would still compile but would point fields at the wrong views.
   */
  public ItemCustomOutcomingVideoCallDurationMessageBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bubble, @NonNull ImageView messageFailedImage,
      @NonNull TextView messageName, @NonNull TextView messageStatus, @NonNull TextView messageText,
      @NonNull TextView messageTime, @NonNull ImageView messageUserAvatar,
      @NonNull TextView messageVideoCallDurationTitle, @NonNull ImageView messageVideoCallIcon) {
    this.root = root;
    this.bubble = bubble;
    this.messageFailedImage = messageFailedImage;
    this.messageName = messageName;
    this.messageStatus = messageStatus;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.messageVideoCallDurationTitle = messageVideoCallDurationTitle;
    this.messageVideoCallIcon = messageVideoCallIcon;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCustomOutcomingVideoCallDurationMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingVideoCallDurationMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so parent only
    // supplies layout parameters for the root and the call returns the layout's own root instead
    // of parent.
    View root = inflater.inflate(R.layout.item_custom_outcoming_video_call_duration_message, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand; with attachToParent true and a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomOutcomingVideoCallDurationMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below, with id
    // still holding the ID of the view that was not found.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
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

      id = R.id.messageVideoCallDurationTitle;
      TextView messageVideoCallDurationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageVideoCallDurationTitle == null) {
        break missingId;
      }

      id = R.id.messageVideoCallIcon;
      ImageView messageVideoCallIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageVideoCallIcon == null) {
        break missingId;
      }

      return new ItemCustomOutcomingVideoCallDurationMessageBinding((ConstraintLayout) rootView,
          bubble, messageFailedImage, messageName, messageStatus, messageText, messageTime,
          messageUserAvatar, messageVideoCallDurationTitle, messageVideoCallIcon);
    }
    // getResourceName turns the integer ID into its package:type/entry name. For example, if
    // bubble and messageFailedImage are found but messageName is not, id equals R.id.messageName
    // and the exception message ends in id/messageName; views later in the order are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
