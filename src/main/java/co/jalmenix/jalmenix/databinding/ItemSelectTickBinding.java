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
 * Holds the views of the item_select_tick layout, looked up once so callers need not search by id
 * again.
 */
public final class ItemSelectTickBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final AppCompatImageView selectImageView;

  @n0_2
  public final AppCompatTextView textView;

  public ItemSelectTickBinding(@n0_2 ConstraintLayout rootView,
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
  public static ItemSelectTickBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemSelectTickBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_select_tick, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemSelectTickBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order, so the error names the first missing id even if later ones are
    // missing too.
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

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root fails
      // here with a ClassCastException.
      return new ItemSelectTickBinding((ConstraintLayout) rootView, selectImageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
