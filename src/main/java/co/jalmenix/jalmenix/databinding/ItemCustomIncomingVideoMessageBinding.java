/*
 * Caches the twelve views of the item_custom_incoming_video_message layout for an incoming video
 * item: a preview image, a play button, a progress bar, a reply-to block, name, time and avatar.
 * Inflate builds the layout and passes its root to bind, which resolves each child by id in order.
 * If any id is absent, bind stops there and throws with that id's resource name, so a finished
 * instance always holds every view.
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

/**
 * Instances come from bind or inflate. The constructor just keeps the references it is handed.
 */
public final class ItemCustomIncomingVideoMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  /**
   * Bound from id item_image_video_message, and playButton below from
   * item_image_view_play_btn_video_message; the short field names do not match the longer ids.
   */
  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final ImageView playButton;

  /**
   * Bound from id item_progressbar_video_message, a different id from the voice layout's progress
   * bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout replyToLayout;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageNameReplyTo;

  @NonNull
  public final TextView messageTextReplyTo;

  @NonNull
  public final RoundedImageView messageThumbReplyTo;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * Assigns all twelve fields directly without checking them, so any null passed here is kept.
   */
  public ItemCustomIncomingVideoMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ImageView videoImage,
      @NonNull ImageView playButton, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout replyToLayout, @NonNull TextView messageName,
      @NonNull TextView messageNameReplyTo, @NonNull TextView messageTextReplyTo,
      @NonNull RoundedImageView messageThumbReplyTo, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.videoImage = videoImage;
    this.playButton = playButton;
    this.progressBar = progressBar;
    this.replyToLayout = replyToLayout;
    this.messageName = messageName;
    this.messageNameReplyTo = messageNameReplyTo;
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
  public static ItemCustomIncomingVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach; the root's layout params are
    // then not computed for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root rather than parent; attaching,
    // if wanted, happens just below.
    View root = inflater.inflate(R.layout.item_custom_incoming_video_message, parent, false);
    // A true flag with a null parent fails at addView, so pass a parent whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomIncomingVideoMessageBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the lookup that failed; the successful path returns
    // from inside it and never reaches the throw.
    missingId: {
      id = R.id.bubble;
      // Lookups run top to bottom and the first null aborts the rest. If both bubble and
      // messageTime were missing, only bubble would be named.
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.item_image_video_message;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.item_image_view_play_btn_video_message;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.item_progressbar_video_message;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.messageConsReplyTo;
      ConstraintLayout replyToLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyToLayout == null) {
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

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new ItemCustomIncomingVideoMessageBinding((ConstraintLayout) rootView, bubble,
          videoImage, playButton, progressBar, replyToLayout, messageName, messageNameReplyTo,
          messageTextReplyTo, messageThumbReplyTo, messageTime, messageUserAvatar);
    }
    // The exception text joins a fixed prefix with the id's full resource name, for example one
    // ending in id/messageName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
