/*
 * Binds the item_shop_selector layout, holding its ConstraintLayout root, a CheckBox and a
 * shop-name TextView. inflate builds the views and then calls bind. bind finds the check box
 * first, then the text view, and throws with the id of the first one absent.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShopSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView shopNameTextView;

  public ItemShopSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView shopNameTextView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.shopNameTextView = shopNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params here. Attachment is left to the flag below.
    View root = inflater.inflate(R.layout.item_shop_selector, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must give a non-null parent, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_check_box_shop_name_shop_selector;
      // The check box is found under the id item_check_box_shop_name_shop_selector. A non-CheckBox
      // view there throws ClassCastException.
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.item_text_view_shop_name_shop_selector;
      TextView shopNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopNameTextView == null) {
        break missingId;
      }

      // Built only when both lookups succeed. The root must also be a ConstraintLayout for the
      // cast to pass.
      return new ItemShopSelectorBinding((ConstraintLayout) rootView, checkBox, shopNameTextView);
    }
    // For example, a layout lacking only the shop-name text reports
    // id/item_text_view_shop_name_shop_selector at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
