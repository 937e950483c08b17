package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import d.n0_2;
import d.p0_2;

import v5.c_2;
import v5.d_2;

/**
 * Binding for the item selection with tick layout.
 */
public final class ItemSelectionWithTickBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final ImageView itemImageChecked;

  @n0_2
  public final TextView itemTextTitle;

  /**
   * Takes views that are already found; bind is the usual way to get them from an inflated layout.
   */
  public ItemSelectionWithTickBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 ImageView itemImageChecked, @n0_2 TextView itemTextTitle) {
    this.rootView = rootView;
    this.itemImageChecked = itemImageChecked;
    this.itemTextTitle = itemTextTitle;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemSelectionWithTickBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemSelectionWithTickBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding manually means the returned binding always wraps the inflated
    // root itself, not the parent.
    View root = inflater.inflate(R.layout.item_selection_with_tick, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemSelectionWithTickBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_image_checked;
      // Uses the plain ImageView and TextView types, so any subclass under these ids binds.
      ImageView itemImageChecked = (ImageView) d_2.a(rootView, id);
      if (itemImageChecked == null) {
        break missingId;
      }

      id = R.id.item_text_title;
      TextView itemTextTitle = (TextView) d_2.a(rootView, id);
      if (itemTextTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ItemSelectionWithTickBinding((ConstraintLayout) rootView, itemImageChecked,
          itemTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
