/*
 * Binds the three children of an invoice item layout,
 * R.layout.item_custom_outcoming_invoice_message2, to typed fields. inflate creates the tree and
 * passes its root to bind, which looks up the buttons container, the invoice image and a
 * CustomListView in that order. It builds the binding when all three are found; otherwise it
 * throws NullPointerException naming the first missing id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatting.template_message_viewholder_buttons.CustomListView;

public final class ItemCustomOutcomingInvoiceMessage2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemConsLayoutButtons;

  @NonNull
  public final ImageView itemImageViewInvoiceImage;

  /**
   * Must be a CustomListView in the layout; the typed lookup in bind casts to that class.
   */
  @NonNull
  public final CustomListView itemListViewButtons;

  public ItemCustomOutcomingInvoiceMessage2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemConsLayoutButtons,
      @NonNull ImageView itemImageViewInvoiceImage, @NonNull CustomListView itemListViewButtons) {
    this.rootView = rootView;
    this.itemConsLayoutButtons = itemConsLayoutButtons;
    this.itemImageViewInvoiceImage = itemImageViewInvoiceImage;
    this.itemListViewButtons = itemListViewButtons;
  }

  /**
   * Outer ConstraintLayout, which the caller attaches unless inflate did.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomOutcomingInvoiceMessage2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingInvoiceMessage2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false, leaving the add to the check below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_outcoming_invoice_message2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Example: if R.id.item_list_view_buttons is missing, the
   * first two lookups pass and the exception names item_list_view_buttons.
   */
  @NonNull
  public static ItemCustomOutcomingInvoiceMessage2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block with the id of the first one missing.
    int id;
    // A failed lookup breaks to the throw, and id still holds the id that was not found.
    missingId: {
      id = R.id.item_cons_layout_buttons;
      ConstraintLayout itemConsLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutButtons == null) {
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

      // Reached only when all three lookups returned views.
      return new ItemCustomOutcomingInvoiceMessage2Binding((ConstraintLayout) rootView,
          itemConsLayoutButtons, itemImageViewInvoiceImage, itemListViewButtons);
    }
    // Produces the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
