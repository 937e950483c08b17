/*
 * Holds typed references into the item_preview_message_invoice layout: two nested
 * ConstraintLayouts, an ImageView, the app's CustomListView and a label. inflate produces the tree
 * with the given parent for layout params, attaches it only on request and passes the root to
 * bind. bind looks the five children up in declaration order, and any absent one stops it with a
 * NullPointerException naming that id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPreviewMessageInvoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemConsLayoutButtons;

  @NonNull
  public final ConstraintLayout itemConsLayoutInvoice;

  @NonNull
  public final ImageView itemImageViewInvoiceImage;

  /**
   * Typed as the app's CustomListView, so the view under item_list_view_buttons must be that class
   * or a subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomListView itemListViewButtons;

  @NonNull
  public final TextView label;

  public ItemPreviewMessageInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemConsLayoutButtons,
      @NonNull ConstraintLayout itemConsLayoutInvoice,
      @NonNull ImageView itemImageViewInvoiceImage, @NonNull CustomListView itemListViewButtons,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.itemConsLayoutButtons = itemConsLayoutButtons;
    this.itemConsLayoutInvoice = itemConsLayoutInvoice;
    this.itemImageViewInvoiceImage = itemImageViewInvoiceImage;
    this.itemListViewButtons = itemListViewButtons;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewMessageInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewMessageInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, so the returned object is
    // the layout root and not parent. The later addView therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_message_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewMessageInvoiceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each step overwrites id before its lookup, so after a break id is exactly the view that
    // failed, e.g. R.id.item_image_view_invoice_image when only that one is absent.
    missingId: {
      id = R.id.item_cons_layout_buttons;
      ConstraintLayout itemConsLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutButtons == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_invoice;
      ConstraintLayout itemConsLayoutInvoice = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutInvoice == null) {
        break missingId;
      }

      id = R.id.item_image_view_invoice_image;
      ImageView itemImageViewInvoiceImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewInvoiceImage == null) {
        break missingId;
      }

      id = R.id.item_list_view_buttons;
      CustomListView itemListViewButtons = ViewBindings.findChildViewById(rootView, id);
      if (itemListViewButtons == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ItemPreviewMessageInvoiceBinding((ConstraintLayout) rootView, itemConsLayoutButtons,
          itemConsLayoutInvoice, itemImageViewInvoiceImage, itemListViewButtons, label);
    }
    // Runs only after a break; a layout missing several views reports just the earliest of them in
    // the order above.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
