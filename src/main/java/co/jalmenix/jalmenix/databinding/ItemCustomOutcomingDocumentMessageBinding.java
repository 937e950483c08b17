/*
 * Gives typed access to the views of an outgoing chat row showing a document, with a file icon, a
 * name line and an info line, alongside a reply-to preview and the name, time, status, failure and
 * avatar views. inflate builds the row from its layout and passes it to bind, and bind can also be
 * used on an existing row. bind finds fourteen required children by id in a set order and throws
 * for the first one absent; when all are found it casts the root and builds the holder. The avatar
 * here is the chat library's ShapeImageView, not a plain ImageView.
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

import com.stfalcon.chatkit.utils.ShapeImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCustomOutcomingDocumentMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout itemConsLayoutDocument;

  @NonNull
  public final ImageView itemImageViewFileIconDocument;

  @NonNull
  public final TextView itemTextMessageDocumentInfo;

  @NonNull
  public final TextView itemTextMessageDocumentName;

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
  public final ShapeImageView messageUserAvatar;

  /**
   * Takes the views as already found and keeps them; it performs none of the checks that bind
   * does.
   */
  public ItemCustomOutcomingDocumentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout itemConsLayoutDocument,
      @NonNull ImageView itemImageViewFileIconDocument,
      @NonNull TextView itemTextMessageDocumentInfo,
      @NonNull TextView itemTextMessageDocumentName,
      @NonNull ConstraintLayout messageConsReplyTo, @NonNull ImageView messageFailedImage,
      @NonNull TextView messageName, @NonNull TextView messageNameReplyTo,
      @NonNull TextView messageStatus, @NonNull TextView messageTextReplyTo,
      @NonNull RoundedImageView messageThumbReplyTo, @NonNull TextView messageTime,
      @NonNull ShapeImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.itemConsLayoutDocument = itemConsLayoutDocument;
    this.itemImageViewFileIconDocument = itemImageViewFileIconDocument;
    this.itemTextMessageDocumentInfo = itemTextMessageDocumentInfo;
    this.itemTextMessageDocumentName = itemTextMessageDocumentName;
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
    // Returns the ConstraintLayout root; the other fields are descendants of it.
    return rootView;
  }

  @NonNull
  public static ItemCustomOutcomingDocumentMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the caller to add getRoot wherever it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingDocumentMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params suited to parent without adding
    // it yet.
    View root = inflater.inflate(R.layout.item_custom_outcoming_document_message, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so a failed bind can leave a half-usable row inside parent.
    return bind(root);
  }

  /**
   * Works only on a ConstraintLayout root whose subtree has all fourteen required ids.
   */
  @NonNull
  public static ItemCustomOutcomingDocumentMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups run top to bottom, so only the earliest missing id in this order appears in the
    // error; later gaps show up one at a time on later runs.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_document;
      ConstraintLayout itemConsLayoutDocument = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutDocument == null) {
        break missingId;
      }

      id = R.id.item_image_view_file_icon_document;
      ImageView itemImageViewFileIconDocument = ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewFileIconDocument == null) {
        break missingId;
      }

      id = R.id.item_text_message_document_info;
      TextView itemTextMessageDocumentInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemTextMessageDocumentInfo == null) {
        break missingId;
      }

      id = R.id.item_text_message_document_name;
      TextView itemTextMessageDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (itemTextMessageDocumentName == null) {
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
      // This lookup is checked for null like the others, but a view of a class other than
      // ShapeImageView fails on assignment instead.
      ShapeImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root cast can still throw ClassCastException if
      // the layout root is another type.
      return new ItemCustomOutcomingDocumentMessageBinding((ConstraintLayout) rootView, bubble,
          itemConsLayoutDocument, itemImageViewFileIconDocument, itemTextMessageDocumentInfo,
          itemTextMessageDocumentName, messageConsReplyTo, messageFailedImage, messageName,
          messageNameReplyTo, messageStatus, messageTextReplyTo, messageThumbReplyTo, messageTime,
          messageUserAvatar);
    }
    // getResourceName gives a name like package:id/messageUserAvatar instead of the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries that name, so the crash points straight at the view to restore
    // in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
