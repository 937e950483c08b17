/*
 * Binds the item_select_tick_has_calendar layout, a row with a tick image, a main text view, a
 * hint text view, a divider and a nested ConstraintLayout. inflate builds the tree from that
 * layout and passes it to bind. bind looks up the five children in a fixed order and stops at the
 * first that is absent. The resulting object only keeps references and sets no view state itself.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectTickHasCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customSelectTimesRange;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView selectImageView;

  @NonNull
  public final AppCompatTextView showHintTextView;

  @NonNull
  public final AppCompatTextView textView;

  public ItemSelectTickHasCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customSelectTimesRange, @NonNull View dividerView,
      @NonNull AppCompatImageView selectImageView, @NonNull AppCompatTextView showHintTextView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.customSelectTimesRange = customSelectTimesRange;
    this.dividerView = dividerView;
    this.selectImageView = selectImageView;
    this.showHintTextView = showHintTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTickHasCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTickHasCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, because attachToRoot is false. The view
    // joins the parent only through the addView call below.
    View root = inflater.inflate(R.layout.item_select_tick_has_calendar, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTickHasCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.customSelectTimesRange;
      // The lookups run in this order. When several ids are missing at once, the error names
      // customSelectTimesRange, since it is checked first.
      ConstraintLayout customSelectTimesRange = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (customSelectTimesRange == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // The divider is kept as a plain View with no cast, so any widget class under dividerView is
      // accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.selectImageView;
      AppCompatImageView selectImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      // The field showHintTextView is filled from the id showHintAppCompatTextView, so that is the
      // id the layout must keep.
      id = R.id.showHintAppCompatTextView;
      AppCompatTextView showHintTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (showHintTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view error.
      return new ItemSelectTickHasCalendarBinding((ConstraintLayout) rootView,
          customSelectTimesRange, dividerView, selectImageView, showHintTextView, textView);
    }
    // If only textView is absent, id still holds R.id.textView when the block is left, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
