/*
 * Exposes the fourteen views of the item_preview_message_template layout as final fields: the
 * root, three nested ConstraintLayouts, three image views, a CustomListView and six TextViews. The
 * inflate overloads build the layout and send its root to bind. bind looks up all thirteen
 * children by id in the same order as the fields and calls the constructor only when every lookup
 * succeeds. Code using the holder can rely on each field being non-null, because bind throws
 * rather than return a partial binding.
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

public final class ItemPreviewMessageTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemConsLayoutDocument;

  @NonNull
  public final ConstraintLayout itemConsLayoutTemplate;

  @NonNull
  public final ConstraintLayout itemConsLayoutTemplateHeader;

  @NonNull
  public final ImageView itemImagePlayVideoTemplateHeader;

  /**
   * Unlike the two plain ImageViews here, this one is the app's RoundedImageView. The element
   * under item_image_template_header must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final RoundedImageView itemImageTemplateHeader;

  @NonNull
  public final ImageView itemImageViewFileIconDocument;

  /**
   * Uses the same id, item_list_view_buttons, and the same type, CustomListView, as the invoice
   * binding; each binding finds its own instance within its own tree.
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
  public final TextView label;

  /**
   * Takes the thirteen children after the root in alphabetical field order. Several arguments
   * share a type, so swapping two of them still compiles; keep the order in step with the field
   * list.
   */
  public ItemPreviewMessageTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemConsLayoutDocument,
      @NonNull ConstraintLayout itemConsLayoutTemplate,
      @NonNull ConstraintLayout itemConsLayoutTemplateHeader,
      @NonNull ImageView itemImagePlayVideoTemplateHeader,
      @NonNull RoundedImageView itemImageTemplateHeader,
      @NonNull ImageView itemImageViewFileIconDocument,
      @NonNull CustomListView itemListViewButtons,
      @NonNull TextView itemTextMessageDocumentInfo,
      @NonNull TextView itemTextMessageDocumentName, @NonNull TextView itemTextTemplateBody,
      @NonNull TextView itemTextTemplateFooter, @NonNull TextView itemTextTemplateHeader,
      @NonNull TextView label) {
    this.rootView = rootView;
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
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewMessageTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewMessageTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind requires.
    // parent, if given, only shapes the layout params until addView attaches the root below.
    View root = inflater.inflate(R.layout.item_preview_message_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewMessageTemplateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Thirteen lookups run in field order and the first null breaks out. With
    // item_text_template_body and label both absent, the error names only item_text_template_body.
    missingId: {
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

      // The document views are required just as the header ones are; bind treats no view as
      // optional.
      id = R.id.item_image_view_file_icon_document;
      ImageView itemImageViewFileIconDocument = ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewFileIconDocument == null) {
        break missingId;
      }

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

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups; the cast of rootView fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemPreviewMessageTemplateBinding((ConstraintLayout) rootView,
          itemConsLayoutDocument, itemConsLayoutTemplate, itemConsLayoutTemplateHeader,
          itemImagePlayVideoTemplateHeader, itemImageTemplateHeader, itemImageViewFileIconDocument,
          itemListViewButtons, itemTextMessageDocumentInfo, itemTextMessageDocumentName,
          itemTextTemplateBody, itemTextTemplateFooter, itemTextTemplateHeader, label);
    }
    // getResourceName converts the failing id back to its resource name so the message identifies
    // the view rather than a raw number.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
