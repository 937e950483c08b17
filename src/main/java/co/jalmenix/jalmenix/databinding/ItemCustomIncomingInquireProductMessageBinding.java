/*
 * Gives typed access to the ten required child views of an incoming product-inquiry message row.
 * inflate builds the row from its layout resource and hands the root to bind. bind resolves each
 * id in a fixed order and either constructs the binding or throws, naming the first id it could
 * not find. All fields are final and set once, and getRoot returns the root view passed to bind.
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
 * Combines the reply-to group used by the document and image rows with a messageText view and a
 * productPrice view.
 */
public final class ItemCustomIncomingInquireProductMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout messageConsReplyTo;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageNameReplyTo;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTextReplyTo;

  /**
   * Must be a RoundedImageView, or a subclass of it, for bind to accept the view under this id.
   */
  @NonNull
  public final RoundedImageView messageThumbReplyTo;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * A plain TextView lookup; like every other child, its absence makes bind throw rather than
   * leaving the field null.
   */
  @NonNull
  public final TextView productPrice;

  /**
   * Performs no checks; bind is the only path shown that guarantees each reference is non-null.
   */
  public ItemCustomIncomingInquireProductMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout messageConsReplyTo,
      @NonNull TextView messageName, @NonNull TextView messageNameReplyTo,
      @NonNull TextView messageText, @NonNull TextView messageTextReplyTo,
      @NonNull RoundedImageView messageThumbReplyTo, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar, @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageConsReplyTo = messageConsReplyTo;
    this.messageName = messageName;
    this.messageNameReplyTo = messageNameReplyTo;
    this.messageText = messageText;
    this.messageTextReplyTo = messageTextReplyTo;
    this.messageThumbReplyTo = messageThumbReplyTo;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater cannot build layout params for the root, so attaching the row is
   * left to the caller.
   */
  @NonNull
  public static ItemCustomIncomingInquireProductMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingInquireProductMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is root, not parent. Passing parent still
    // lets layout params for the root be created from its layout_ attributes.
    View root = inflater.inflate(R.layout.item_custom_incoming_inquire_product_message, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is bubble, the reply-to container, messageName, messageNameReplyTo, messageText,
   * messageTextReplyTo, the thumbnail, time, avatar and productPrice. If messageText and
   * productPrice are both absent, the exception names messageText.
   */
  @NonNull
  public static ItemCustomIncomingInquireProductMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, id still holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.bubble;
      // Each lookup searches below rootView and casts to the declared type, so a wrongly typed
      // view under an id throws ClassCastException rather than being reported as missing.
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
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

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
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

      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // Runs only once every lookup has succeeded; the cast fails if the inflated root is not a
      // ConstraintLayout.
      return new ItemCustomIncomingInquireProductMessageBinding((ConstraintLayout) rootView, bubble,
          messageConsReplyTo, messageName, messageNameReplyTo, messageText, messageTextReplyTo,
          messageThumbReplyTo, messageTime, messageUserAvatar, productPrice);
    }
    // getResourceName gives the full name of the failing id for the message; an id with no name
    // makes it throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
