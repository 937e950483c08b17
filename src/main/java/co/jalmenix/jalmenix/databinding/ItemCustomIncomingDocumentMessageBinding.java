/*
 * Wraps one inflated incoming-document message row so callers get typed references to its views
 * instead of repeated id lookups. A static inflate builds the row from its layout resource and
 * passes the new root to bind. bind resolves the twelve required child views in a fixed order and
 * either constructs the binding or throws on the first id it cannot find. Every field is final and
 * set once by the constructor, and getRoot returns the same root layout that bind received.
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
 * Adds no behaviour beyond the ViewBinding contract, so all display logic lives in whatever code
 * reads these public fields.
 */
public final class ItemCustomIncomingDocumentMessageBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a layout whose root is another view
   * class fails with ClassCastException before this field is ever set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout consLayoutDocument;

  @NonNull
  public final ImageView fileIconDocument;

  @NonNull
  public final TextView documentInfo;

  @NonNull
  public final TextView documentName;

  /**
   * consReplyTo is looked up under the id messageConsReplyTo. It and the three ReplyTo fields
   * below are each required independently, so bind fails if any one of them is absent from the
   * layout.
   */
  @NonNull
  public final ConstraintLayout consReplyTo;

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
   * Stores the references exactly as given without checking them; bind is what guarantees none is
   * null, so code calling this constructor directly takes on that duty.
   */
  public ItemCustomIncomingDocumentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout consLayoutDocument,
      @NonNull ImageView fileIconDocument, @NonNull TextView documentInfo,
      @NonNull TextView documentName, @NonNull ConstraintLayout consReplyTo,
      @NonNull TextView messageName, @NonNull TextView messageNameReplyTo,
      @NonNull TextView messageTextReplyTo, @NonNull RoundedImageView messageThumbReplyTo,
      @NonNull TextView messageTime, @NonNull ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.consLayoutDocument = consLayoutDocument;
    this.fileIconDocument = fileIconDocument;
    this.documentInfo = documentInfo;
    this.documentName = documentName;
    this.consReplyTo = consReplyTo;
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
   * With no parent, LayoutInflater has no container to build layout params for the root from its
   * layout_ attributes, so the caller must attach and size the row itself.
   */
  @NonNull
  public static ItemCustomIncomingDocumentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingDocumentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. Passing parent still lets
    // the inflater create matching layout params for the root, and adding it by hand below keeps
    // root as the view handed to bind; an attached inflate would return parent instead.
    View root = inflater.inflate(R.layout.item_custom_incoming_document_message, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child view throws only after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * The checks run in this order: bubble, the document group, the reply-to container, messageName,
   * the two ReplyTo text views, the thumbnail, time and avatar. If both messageName and
   * messageTime are absent, the exception names messageName because it is checked first.
   */
  @NonNull
  public static ItemCustomIncomingDocumentMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, id still holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.bubble;
      // findChildViewById searches the views below rootView, not rootView itself. The result is
      // typed by the assignment target, so a view that has this id but is of another class raises
      // ClassCastException instead of taking the missing-id path.
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_document;
      ConstraintLayout consLayoutDocument = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutDocument == null) {
        break missingId;
      }

      id = R.id.item_image_view_file_icon_document;
      ImageView fileIconDocument = ViewBindings.findChildViewById(rootView, id);
      if (fileIconDocument == null) {
        break missingId;
      }

      id = R.id.item_text_message_document_info;
      TextView documentInfo = ViewBindings.findChildViewById(rootView, id);
      if (documentInfo == null) {
        break missingId;
      }

      id = R.id.item_text_message_document_name;
      TextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.messageConsReplyTo;
      ConstraintLayout consReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (consReplyTo == null) {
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

      // Reached only when all twelve lookups returned a view.
      return new ItemCustomIncomingDocumentMessageBinding((ConstraintLayout) rootView, bubble,
          consLayoutDocument, fileIconDocument, documentInfo, documentName, consReplyTo,
          messageName, messageNameReplyTo, messageTextReplyTo, messageThumbReplyTo, messageTime,
          messageUserAvatar);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent required view surfaces here as a NullPointerException at bind time, rather than
    // later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
