/*
 * Wraps the inflated sticker-picker bottom-sheet layout and gives typed access to its root
 * ConstraintLayout and its one StickerPicker child. The inflate methods build the view tree from
 * fragment_btm_sheet_sticker_picker and pass it to bind. bind finds the child by id and returns
 * the binding, or throws if the child is absent.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.sticker.StickerPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBtmSheetStickerPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final StickerPicker stickerPicker;

  public FragmentBtmSheetStickerPickerBinding(@NonNull ConstraintLayout root,
      @NonNull StickerPicker stickerPicker) {
    this.root = root;
    this.stickerPicker = stickerPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBtmSheetStickerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetStickerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it, with attaching
    // left off. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_sticker_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetStickerPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stickerPicker;
      StickerPicker stickerPicker = ViewBindings.findChildViewById(rootView, R.id.stickerPicker);
      if (stickerPicker == null) {
        break missingId;
      }

      return new FragmentBtmSheetStickerPickerBinding((ConstraintLayout) rootView, stickerPicker
          );
    }
    // Reached only through the break, when no stickerPicker view exists under rootView. A root
    // that is not a ConstraintLayout fails earlier, with a ClassCastException at the cast in the
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
