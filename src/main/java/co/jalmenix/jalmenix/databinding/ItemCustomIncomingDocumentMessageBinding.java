package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.RoundedImageView;

import d.n0_2;
import d.p0_2;

import v5.c_2;
import v5.d_2;

/**
 * Holds the child views of item_custom_incoming_document_message, all looked up once in bind so
 * callers reach them without repeated searches.
 */
public final class ItemCustomIncomingDocumentMessageBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final ConstraintLayout bubble;

  @n0_2
  public final ConstraintLayout consLayoutDocument;

  @n0_2
  public final ImageView fileIconDocument;

  @n0_2
  public final TextView documentInfo;

  @n0_2
  public final TextView documentName;

  @n0_2
  public final ConstraintLayout consReplyTo;

  @n0_2
  public final TextView messageName;

  @n0_2
  public final TextView messageNameReplyTo;

  @n0_2
  public final TextView messageTextReplyTo;

  @n0_2
  public final RoundedImageView messageThumbReplyTo;

  @n0_2
  public final TextView messageTime;

  @n0_2
  public final ImageView messageUserAvatar;

  /**
   * Takes every view already resolved; bind is the path that guarantees none of them is null.
   */
  public ItemCustomIncomingDocumentMessageBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 ConstraintLayout bubble, @n0_2 ConstraintLayout consLayoutDocument,
      @n0_2 ImageView fileIconDocument, @n0_2 TextView documentInfo,
      @n0_2 TextView documentName, @n0_2 ConstraintLayout consReplyTo,
      @n0_2 TextView messageName, @n0_2 TextView messageNameReplyTo,
      @n0_2 TextView messageTextReplyTo, @n0_2 RoundedImageView messageThumbReplyTo,
      @n0_2 TextView messageTime, @n0_2 ImageView messageUserAvatar) {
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
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemCustomIncomingDocumentMessageBinding inflate(@n0_2 LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemCustomIncomingDocumentMessageBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching, so the addView below is the only attach.
    View root = inflater.inflate(R.layout.item_custom_incoming_document_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemCustomIncomingDocumentMessageBinding bind(@n0_2 View rootView) {
    // On the first missing child view, id still holds its resource id for the error message.
    int id;
    // Each lookup breaks out on the first null, so later ids are never searched once one is
    // missing.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = d_2.a(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_document;
      ConstraintLayout consLayoutDocument = d_2.a(rootView, id);
      if (consLayoutDocument == null) {
        break missingId;
      }

      id = R.id.item_image_view_file_icon_document;
      ImageView fileIconDocument = d_2.a(rootView, id);
      if (fileIconDocument == null) {
        break missingId;
      }

      id = R.id.item_text_message_document_info;
      TextView documentInfo = d_2.a(rootView, id);
      if (documentInfo == null) {
        break missingId;
      }

      id = R.id.item_text_message_document_name;
      TextView documentName = d_2.a(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.messageConsReplyTo;
      ConstraintLayout consReplyTo = d_2.a(rootView, id);
      if (consReplyTo == null) {
        break missingId;
      }

      id = R.id.messageName;
      TextView messageName = d_2.a(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      id = R.id.messageNameReplyTo;
      TextView messageNameReplyTo = d_2.a(rootView, id);
      if (messageNameReplyTo == null) {
        break missingId;
      }

      id = R.id.messageTextReplyTo;
      TextView messageTextReplyTo = d_2.a(rootView, id);
      if (messageTextReplyTo == null) {
        break missingId;
      }

      id = R.id.messageThumbReplyTo;
      RoundedImageView messageThumbReplyTo = d_2.a(rootView, id);
      if (messageThumbReplyTo == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = d_2.a(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      ImageView messageUserAvatar = d_2.a(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemCustomIncomingDocumentMessageBinding((ConstraintLayout) rootView, bubble,
          consLayoutDocument, fileIconDocument, documentInfo, documentName, consReplyTo,
          messageName, messageNameReplyTo, messageTextReplyTo, messageThumbReplyTo, messageTime,
          messageUserAvatar);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when the layout file lacks one of the ids this class expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
