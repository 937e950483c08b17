/*
 * Wraps a layout whose root is a single Material Chip, so the binding holds that Chip alone and
 * looks up no ids.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.jalmenix.jalmenix.R;

import com.google.android.material.chip.Chip;

public final class ChipCheckableText12spCustomBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public ChipCheckableText12spCustomBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipCheckableText12spCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipCheckableText12spCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the Chip itself, which bind needs; addView attaches it afterwards
    // only when asked, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.chip_checkable_text_12sp_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects null with the message rootView, then casts; a root that is not a Chip throws
   * ClassCastException. Nothing else is searched, since the root is the only bound view.
   */
  @NonNull
  public static ChipCheckableText12spCustomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipCheckableText12spCustomBinding((Chip) rootView);
  }
}
