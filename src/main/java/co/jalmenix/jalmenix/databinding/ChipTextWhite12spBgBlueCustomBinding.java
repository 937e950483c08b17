/*
 * Binds a layout made of one Material Chip as its root, exposing that Chip through getRoot and
 * binding no child views.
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

public final class ChipTextWhite12spBgBlueCustomBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public ChipTextWhite12spBgBlueCustomBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipTextWhite12spBgBlueCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipTextWhite12spBgBlueCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new Chip rather than parent; parent, when given,
    // only supplies its LayoutParams, and attaching through addView needs it to be non-null.
    View root = inflater.inflate(R.layout.chip_text_white_12sp_bg_blue_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException named rootView for null input; any non-Chip root fails the cast
   * with ClassCastException, and no id lookups follow.
   */
  @NonNull
  public static ChipTextWhite12spBgBlueCustomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipTextWhite12spBgBlueCustomBinding((Chip) rootView);
  }
}
