/*
 * Wraps a row whose root is a ConstraintLayout and exposes twenty-two views beneath it as final
 * fields, including a CustomListView and several RoundedImageView instances. Either inflate
 * overload builds the tree from a single layout resource and passes it to bind. bind checks each
 * id in a fixed sequence and builds the object only when every view exists; otherwise it throws a
 * NullPointerException naming the first id it could not find. Every field is final and set once by
 * the constructor, and getRoot returns the root that was passed to bind.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatting.template_message_viewholder_buttons.CustomListView;
import co.jalmenix.jalmenix.custom_view.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * As a ViewBinding, the row can be handled by code that only needs getRoot.
 */
public final class ItemCustomOutcomingTemplateMessageBinding implements ViewBinding {
  /**
   * Root of the row and the very view bind received, so bind's cast requires the layout's top
   * element to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ConstraintLayout itemConsLayoutDocument;

  @NonNull
  public final ConstraintLayout itemConsLayoutTemplate;

  @NonNull
  public final ConstraintLayout itemConsLayoutTemplateHeader;

  @NonNull
  public final ImageView itemImagePlayVideoTemplateHeader;

  /**
   * Shares the RoundedImageView type with messageThumbReplyTo; both rely on the same cast at
   * assignment in bind.
   */
  @NonNull
  public final RoundedImageView itemImageTemplateHeader;

  @NonNull
  public final ImageView itemImageViewFileIconDocument;

  /**
   * The lookup in bind casts to this class, so a view of any other class under this id throws
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final CustomListView itemListViewButtons;

  @NonNull
  public final TextView itemTextMessageDocumentInfo;

  @NonNull
  public final TextView itemTextMessageDocumentName;

  @NonNull
  public final TextView itemTextTemplateBody;

  @NonNull
  public final TextView itemTextTemplateFooter;

  @NonNull
  public final TextView itemTextTemplateHeader;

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
  public final ImageView messageUserAvatar;

  public ItemCustomOutcomingTemplateMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout itemConsLayoutDocument,
      @NonNull ConstraintLayout itemConsLayoutTemplate,
      @NonNull ConstraintLayout itemConsLayoutTemplateHeader,
      @NonNull ImageView itemImagePlayVideoTemplateHeader,
      @NonNull RoundedImageView itemImageTemplateHeader,
      @NonNull ImageView itemImageViewFileIconDocument, @NonNull CustomListView itemListViewButtons,
      @NonNull TextView itemTextMessageDocumentInfo,
      @NonNull TextView itemTextMessageDocumentName, @NonNull TextView itemTextTemplateBody,
      @NonNull TextView itemTextTemplateFooter, @NonNull TextView itemTextTemplateHeader,
      @NonNull ConstraintLayout messageConsReplyTo, @NonNull ImageView messageFailedImage,
      @NonNull TextView messageName, @NonNull TextView messageNameReplyTo,
      @NonNull TextView messageStatus, @NonNull TextView messageTextReplyTo,
      @NonNull RoundedImageView messageThumbReplyTo, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.itemConsLayoutDocument = itemConsLayoutDocument;
    this.itemConsLayoutTemplate = itemConsLayoutTemplate;
    this.itemConsLayoutTemplateHeader = itemConsLayoutTemplateHeader;
    this.itemImagePlayVideoTemplateHeader = itemImagePlayVideoTemplateHeader;
    this.itemImageTemplateHeader = itemImageTemplateHeader;
    this.itemImageViewFileIconDocument = itemImageViewFileIconDocument;
    this.itemListViewButtons = itemListViewButtons;
    this.itemTextMessageDocumentInfo = itemTextMessageDocumentInfo;
    this.itemTextMessageDocumentName = itemTextMessageDocumentName;
    this.itemTextTemplateBody = itemTextTemplateBody;
    this.itemTextTemplateFooter = itemTextTemplateFooter;
    this.itemTextTemplateHeader = itemTextTemplateHeader;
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
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the root comes back detached and without
   * container-specific layout params.
   */
  @NonNull
  public static ItemCustomOutcomingTemplateMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ItemCustomOutcomingTemplateMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the parent's type
    // while still returning the inflated root itself, which bind needs; attaching here would
    // return parent instead.
    View root = inflater.inflate(R.layout.item_custom_outcoming_template_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so a failed lookup throws with the root already inside parent.
    return bind(root);
  }

  /**
   * Looks up twenty-two ids under rootView in declaration order; only the views beneath the root
   * are matched, never the root itself, and each call repeats every lookup.
   */
  @NonNull
  public static ItemCustomOutcomingTemplateMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of these steps is the order in which absence is reported: if the layout lacked
    // both item_list_view_buttons and messageUserAvatar, the message names item_list_view_buttons,
    // since it is checked earlier and the remaining steps are skipped.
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

      id = R.id.item_cons_layout_template;
      ConstraintLayout itemConsLayoutTemplate = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutTemplate == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_template_header;
      ConstraintLayout itemConsLayoutTemplateHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutTemplateHeader == null) {
        break missingId;
      }

      id = R.id.item_image_play_video_template_header;
      ImageView itemImagePlayVideoTemplateHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemImagePlayVideoTemplateHeader == null) {
        break missingId;
      }

      id = R.id.item_image_template_header;
      RoundedImageView itemImageTemplateHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemImageTemplateHeader == null) {
        break missingId;
      }

      id = R.id.item_image_view_file_icon_document;
      ImageView itemImageViewFileIconDocument = ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewFileIconDocument == null) {
        break missingId;
      }

      // Beyond presence, this step needs the found view to be a CustomListView, which the cast at
      // assignment checks.
      id = R.id.item_list_view_buttons;
      CustomListView itemListViewButtons = ViewBindings.findChildViewById(rootView, id);
      if (itemListViewButtons == null) {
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

      id = R.id.item_text_template_body;
      TextView itemTextTemplateBody = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTemplateBody == null) {
        break missingId;
      }

      id = R.id.item_text_template_footer;
      TextView itemTextTemplateFooter = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTemplateFooter == null) {
        break missingId;
      }

      id = R.id.item_text_template_header;
      TextView itemTextTemplateHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTemplateHeader == null) {
        break missingId;
      }

      // Ids such as messageConsReplyTo and messageName are resolved only under this rootView, so
      // views elsewhere with the same id names are never picked up.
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

      // Reached only when all twenty-two lookups succeeded; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemCustomOutcomingTemplateMessageBinding((ConstraintLayout) rootView, bubble,
          itemConsLayoutDocument, itemConsLayoutTemplate, itemConsLayoutTemplateHeader,
          itemImagePlayVideoTemplateHeader, itemImageTemplateHeader, itemImageViewFileIconDocument,
          itemListViewButtons, itemTextMessageDocumentInfo, itemTextMessageDocumentName,
          itemTextTemplateBody, itemTextTemplateFooter, itemTextTemplateHeader,
          messageConsReplyTo, messageFailedImage, messageName, messageNameReplyTo, messageStatus,
          messageTextReplyTo, messageThumbReplyTo, messageTime, messageUserAvatar);
    }
    // Maps the last id tried back to its package:type/entry resource name; getResourceName throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that name, for example id/bubble when the very first check failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
