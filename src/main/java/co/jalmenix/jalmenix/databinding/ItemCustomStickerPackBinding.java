/*
 * Wraps a layout whose root is a ConstraintLayout holding one AppCompatImageView, so callers reach
 * that view through a field instead of looking it up each time. Both inflate overloads end in
 * bind, which does the lookup and builds the instance. Code that already holds the inflated view
 * can call bind directly.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemCustomStickerPackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView thumbSticker;

  public ItemCustomStickerPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView thumbSticker) {
    this.rootView = rootView;
    this.thumbSticker = thumbSticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomStickerPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomStickerPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. Attaching
    // happens in the next step, only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_sticker_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomStickerPackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.thumbSticker;
      AppCompatImageView thumbSticker = ViewBindings.findChildViewById(rootView, id);
      if (thumbSticker == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and any other root fails here
      // with a ClassCastException.
      return new ItemCustomStickerPackBinding((ConstraintLayout) rootView, thumbSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
