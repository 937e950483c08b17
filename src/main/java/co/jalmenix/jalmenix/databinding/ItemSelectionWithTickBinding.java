/*
 * Binds the item_selection_with_tick layout, keeping its ConstraintLayout root, a checked-state
 * ImageView and a title TextView. inflate creates the views from the layout and then calls bind.
 * bind resolves item_image_checked and then item_text_title, and builds the binding only when both
 * exist.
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

/**
 * Binding for the item selection with tick layout.
 */
public final class ItemSelectionWithTickBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImageChecked;

  @NonNull
  public final TextView itemTextTitle;

  public ItemSelectionWithTickBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImageChecked, @NonNull TextView itemTextTitle) {
    this.rootView = rootView;
    this.itemImageChecked = itemImageChecked;
    this.itemTextTitle = itemTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionWithTickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionWithTickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while attachToRoot stays false. Adding the view to
    // the parent is done only below.
    View root = inflater.inflate(R.layout.item_selection_with_tick, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true. The single-argument inflate
      // avoids the branch by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionWithTickBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_image_checked;
      // The lookups use plain ImageView and TextView casts. AppCompat subclasses placed in the
      // layout still fit, but unrelated classes throw ClassCastException.
      ImageView itemImageChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImageChecked == null) {
        break missingId;
      }

      id = R.id.item_text_title;
      // Reached only after the checked image is found, so a layout missing both ids reports
      // item_image_checked.
      TextView itemTextTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitle == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout at this point. A root of any other class fails
      // here even when both children exist.
      return new ItemSelectionWithTickBinding((ConstraintLayout) rootView, itemImageChecked,
          itemTextTitle);
    }
    // The message carries the full resource name of the failing id. For example, with only the
    // title absent it ends with id/item_text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
