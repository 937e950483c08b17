package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import d.n0_2;
import d.p0_2;

import v5.c_2;
import v5.d_2;

/**
 * Holds the views of item_select_tick_has_calendar; every view is required, so a layout variant
 * lacking one cannot be bound.
 */
public final class ItemSelectTickHasCalendarBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final ConstraintLayout customSelectTimesRange;

  @n0_2
  public final View dividerView;

  @n0_2
  public final AppCompatImageView selectImageView;

  @n0_2
  public final AppCompatTextView showHintTextView;

  @n0_2
  public final AppCompatTextView textView;

  public ItemSelectTickHasCalendarBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 ConstraintLayout customSelectTimesRange, @n0_2 View dividerView,
      @n0_2 AppCompatImageView selectImageView, @n0_2 AppCompatTextView showHintTextView,
      @n0_2 AppCompatTextView textView) {
    this.rootView = rootView;
    this.customSelectTimesRange = customSelectTimesRange;
    this.dividerView = dividerView;
    this.selectImageView = selectImageView;
    this.showHintTextView = showHintTextView;
    this.textView = textView;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemSelectTickHasCalendarBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemSelectTickHasCalendarBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added to it below when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.item_select_tick_has_calendar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemSelectTickHasCalendarBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.customSelectTimesRange;
      ConstraintLayout customSelectTimesRange = (ConstraintLayout) d_2.a(rootView, id);
      if (customSelectTimesRange == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // No cast is needed because the field is declared as a plain View, so any view type under
      // this id is accepted.
      View dividerView = d_2.a(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.selectImageView;
      AppCompatImageView selectImageView = (AppCompatImageView) d_2.a(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      // The resource id showHintAppCompatTextView differs from the field name showHintTextView;
      // renaming one does not rename the other.
      id = R.id.showHintAppCompatTextView;
      AppCompatTextView showHintTextView = (AppCompatTextView) d_2.a(rootView, id);
      if (showHintTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = (AppCompatTextView) d_2.a(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must stay one.
      return new ItemSelectTickHasCalendarBinding((ConstraintLayout) rootView,
          customSelectTimesRange, dividerView, selectImageView, showHintTextView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
