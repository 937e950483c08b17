/*
 * Binds the item_preview_message_document layout, exposing its block container, icon, label and
 * two text views as final fields. inflate builds the tree and bind walks it, resolving the five
 * children in order and throwing with the name of the first absent one. Otherwise the root and all
 * five go into the constructor.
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

public final class ItemPreviewMessageDocumentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consBlock;

  @NonNull
  public final ImageView imageBlockIcon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView textBlockName;

  @NonNull
  public final TextView textDocumentFormat;

  /**
   * Does no checks of its own; bind calls it only after every lookup returned non-null, with
   * rootView the common ancestor of the rest.
   */
  public ItemPreviewMessageDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consBlock, @NonNull ImageView imageBlockIcon,
      @NonNull TextView label, @NonNull TextView textBlockName,
      @NonNull TextView textDocumentFormat) {
    this.rootView = rootView;
    this.consBlock = consBlock;
    this.imageBlockIcon = imageBlockIcon;
    this.label = label;
    this.textBlockName = textBlockName;
    this.textDocumentFormat = textDocumentFormat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewMessageDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the root then gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewMessageDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview_message_document, parent, false);
    // Requires parent to be non-null whenever attachToParent is true, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewMessageDocumentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cons_block;
      ConstraintLayout consBlock = ViewBindings.findChildViewById(rootView, id);
      if (consBlock == null) {
        break missingId;
      }

      id = R.id.image_block_icon;
      ImageView imageBlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageBlockIcon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.text_block_name;
      TextView textBlockName = ViewBindings.findChildViewById(rootView, id);
      if (textBlockName == null) {
        break missingId;
      }

      // Last child checked; reaching the return below means all five lookups returned non-null.
      id = R.id.text_document_format;
      TextView textDocumentFormat = ViewBindings.findChildViewById(rootView, id);
      if (textDocumentFormat == null) {
        break missingId;
      }

      return new ItemPreviewMessageDocumentBinding((ConstraintLayout) rootView, consBlock,
          imageBlockIcon, label, textBlockName, textDocumentFormat);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
