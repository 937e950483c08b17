package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import d.n0_2;
import d.p0_2;

import v5.c_2;
import v5.d_2;

/**
 * Binds item_shop_selector: one check box and one shop name text, both required.
 */
public final class ItemShopSelectorBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final CheckBox checkBox;

  @n0_2
  public final TextView shopNameTextView;

  public ItemShopSelectorBinding(@n0_2 ConstraintLayout rootView, @n0_2 CheckBox checkBox,
      @n0_2 TextView shopNameTextView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.shopNameTextView = shopNameTextView;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemShopSelectorBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemShopSelectorBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens just after.
    View root = inflater.inflate(R.layout.item_shop_selector, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemShopSelectorBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first missing id, in field order, is the one named in the thrown exception.
    missingId: {
      id = R.id.item_check_box_shop_name_shop_selector;
      CheckBox checkBox = (CheckBox) d_2.a(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.item_text_view_shop_name_shop_selector;
      TextView shopNameTextView = (TextView) d_2.a(rootView, id);
      if (shopNameTextView == null) {
        break missingId;
      }

      // The root cast requires item_shop_selector's top element to be a ConstraintLayout.
      return new ItemShopSelectorBinding((ConstraintLayout) rootView, checkBox, shopNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
