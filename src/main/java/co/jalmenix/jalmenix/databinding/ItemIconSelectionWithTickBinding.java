/*
 * Binds the item_icon_selection_with_tick layout. inflate builds the view tree and passes its root
 * to bind. bind fetches two image views and one text view by id in a fixed order. It returns a
 * holder of final fields, or throws a NullPointerException naming the first id not found.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemIconSelectionWithTickBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemImageChecked;

  @NonNull
  public final AppCompatImageView itemImageIcon;

  @NonNull
  public final AppCompatTextView itemTextTitle;

  /**
   * itemImageChecked and itemImageIcon share a type. bind passes them in this parameter order, so
   * swapping the two arguments would compile yet bind each field to the other image.
   */
  public ItemIconSelectionWithTickBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemImageChecked, @NonNull AppCompatImageView itemImageIcon,
      @NonNull AppCompatTextView itemTextTitle) {
    this.rootView = rootView;
    this.itemImageChecked = itemImageChecked;
    this.itemImageIcon = itemImageIcon;
    this.itemTextTitle = itemTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconSelectionWithTickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconSelectionWithTickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation. When attachToParent is true a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_icon_selection_with_tick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconSelectionWithTickBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The ids use snake_case, such as item_image_checked, while the fields use camelCase. A
      // failure message therefore names the snake_case id.
      id = R.id.item_image_checked;
      AppCompatImageView itemImageChecked = ViewBindings.findChildViewById(rootView, id);
      if (itemImageChecked == null) {
        break missingId;
      }

      id = R.id.item_image_icon;
      AppCompatImageView itemImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemImageIcon == null) {
        break missingId;
      }

      id = R.id.item_text_title;
      AppCompatTextView itemTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemIconSelectionWithTickBinding((ConstraintLayout) rootView, itemImageChecked,
          itemImageIcon, itemTextTitle);
    }
    // If only item_text_title is missing, the two image lookups pass, id is R.id.item_text_title,
    // and the message ends in id/item_text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
