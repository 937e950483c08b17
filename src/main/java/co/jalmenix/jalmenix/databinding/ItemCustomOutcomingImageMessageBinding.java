/*
 * Gives an outgoing image chat item typed access to its child views through final fields. inflate
 * builds the tree from R.layout.item_custom_outcoming_image_message and forwards its root to bind;
 * a caller with an existing tree can call bind directly. bind fetches twelve child ids in
 * sequence, including two that must be RoundedImageView instances, and constructs the binding only
 * when all are found. A missing id ends in NullPointerException naming that id, and getRoot
 * exposes the outer ConstraintLayout to place on screen.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.RoundedImageView;

public final class ItemCustomOutcomingImageMessageBinding implements ViewBinding {
  /**
   * Same object that bind received, narrowed to ConstraintLayout by its cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  /**
   * Must be a RoundedImageView in the layout; a plain ImageView with this id would fail the typed
   * lookup in bind.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView imageMessageCaption;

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
   * Also required to be a RoundedImageView, unlike messageUserAvatar and messageFailedImage, which
   * only need to be ImageView.
   */
  @NonNull
  public final RoundedImageView messageThumbReplyTo;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * Plain assignment of the arguments; bind supplies them only after confirming that none is null.
   */
  public ItemCustomOutcomingImageMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull RoundedImageView image,
      @NonNull TextView imageMessageCaption, @NonNull ConstraintLayout messageConsReplyTo,
      @NonNull ImageView messageFailedImage, @NonNull TextView messageName,
      @NonNull TextView messageNameReplyTo, @NonNull TextView messageStatus,
      @NonNull TextView messageTextReplyTo, @NonNull RoundedImageView messageThumbReplyTo,
      @NonNull TextView messageTime, @NonNull ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.image = image;
    this.imageMessageCaption = imageMessageCaption;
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
   * Returns the root the caller attaches, unless inflate already attached it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated detached and without container layout params.
   */
  @NonNull
  public static ItemCustomOutcomingImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_custom_outcoming_image_message, parent, false);
    // A true flag with a null parent fails at addView, so callers that request attaching must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose descendants include all twelve ids. Example: if only
   * R.id.messageThumbReplyTo is absent, the first nine lookups succeed and the tenth breaks out,
   * so the exception names messageThumbReplyTo.
   */
  @NonNull
  public static ItemCustomOutcomingImageMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block with the id of the first one missing.
    int id;
    // Leaving the block by break skips the return, and id still names the resource whose lookup
    // failed.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.image;
      // The lookup's generic return type is cast to RoundedImageView here, so a wrong view class
      // throws ClassCastException instead of breaking out.
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageMessageCaption;
      TextView imageMessageCaption = ViewBindings.findChildViewById(rootView, id);
      if (imageMessageCaption == null) {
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

      // Reached only if every one of the twelve lookups succeeded.
      return new ItemCustomOutcomingImageMessageBinding((ConstraintLayout) rootView, bubble, image,
          imageMessageCaption, messageConsReplyTo, messageFailedImage, messageName,
          messageNameReplyTo, messageStatus, messageTextReplyTo, messageThumbReplyTo, messageTime,
          messageUserAvatar);
    }
    // The numeric id is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a binding from ever existing with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
