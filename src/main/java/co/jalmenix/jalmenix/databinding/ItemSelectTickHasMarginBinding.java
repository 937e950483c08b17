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
 * Same shape as ItemSelectTickBinding but bound to item_select_tick_has_margin; the two classes
 * are not interchangeable.
 */
public final class ItemSelectTickHasMarginBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final AppCompatImageView selectImageView;

  @n0_2
  public final AppCompatTextView textView;

  public ItemSelectTickHasMarginBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 AppCompatImageView selectImageView, @n0_2 AppCompatTextView textView) {
    this.rootView = rootView;
    this.selectImageView = selectImageView;
    this.textView = textView;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemSelectTickHasMarginBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemSelectTickHasMarginBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params while leaving the add step to
    // this method.
    View root = inflater.inflate(R.layout.item_select_tick_has_margin, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemSelectTickHasMarginBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order; the first null breaks out and its id goes into the exception
    // message.
    missingId: {
      id = R.id.selectImageView;
      AppCompatImageView selectImageView = (AppCompatImageView) d_2.a(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = (AppCompatTextView) d_2.a(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ItemSelectTickHasMarginBinding((ConstraintLayout) rootView, selectImageView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
