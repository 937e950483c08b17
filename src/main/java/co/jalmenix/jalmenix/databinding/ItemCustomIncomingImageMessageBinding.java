/*
 * Gives typed access to the ten required child views of an incoming image message row. inflate
 * creates the row from its layout resource and passes the root to bind. bind finds the children
 * one id at a time and either returns a binding holding them all or throws, naming the first
 * missing id. Every field is final, so one binding keeps referring to the views it was built with.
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
 * Carries the same bubble, reply-to, name, time and avatar ids as the document row, plus an image
 * and a caption instead of the document group.
 */
public final class ItemCustomIncomingImageMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  /**
   * image and messageThumbReplyTo are both RoundedImageView, so the layout must use that class, or
   * a subclass of it, under each of these two ids.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView imageMessageCaption;

  /**
   * Named messageConsReplyTo here, whereas the document binding names the field for the same id
   * consReplyTo.
   */
  @NonNull
  public final ConstraintLayout messageConsReplyTo;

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
   * Stores references unchecked; only bind ensures none of them is null.
   */
  public ItemCustomIncomingImageMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull RoundedImageView image,
      @NonNull TextView imageMessageCaption, @NonNull ConstraintLayout messageConsReplyTo,
      @NonNull TextView messageName, @NonNull TextView messageNameReplyTo,
      @NonNull TextView messageTextReplyTo, @NonNull RoundedImageView messageThumbReplyTo,
      @NonNull TextView messageTime, @NonNull ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.image = image;
    this.imageMessageCaption = imageMessageCaption;
    this.messageConsReplyTo = messageConsReplyTo;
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

  /**
   * A null parent means the root's layout_ attributes produce no layout params, so the caller must
   * attach and size the row.
   */
  @NonNull
  public static ItemCustomIncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is root rather than parent. Passing parent
    // still gives the root layout params suited to that container.
    View root = inflater.inflate(R.layout.item_custom_incoming_image_message, parent, false);
    // A null parent with attachToParent set to true fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from bubble through messageUserAvatar in declaration order. For example, if both
   * image and messageTime are absent, the exception names image.
   */
  @NonNull
  public static ItemCustomIncomingImageMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, id still holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.bubble;
      // The search covers the views below rootView. A view with this id but of an incompatible
      // class throws ClassCastException instead of falling through to the missing-id message.
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.image;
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

      // Reached only when all ten lookups found a view. The cast requires the inflated root to be
      // a ConstraintLayout.
      return new ItemCustomIncomingImageMessageBinding((ConstraintLayout) rootView, bubble, image,
          imageMessageCaption, messageConsReplyTo, messageName, messageNameReplyTo,
          messageTextReplyTo, messageThumbReplyTo, messageTime, messageUserAvatar);
    }
    // Turns the numeric id into a readable resource name for the message; this throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
