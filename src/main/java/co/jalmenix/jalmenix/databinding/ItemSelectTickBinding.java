/*
 * Binds the item_select_tick layout. The binding holds the layout's ConstraintLayout root, a tick
 * image and a text view in final fields. Both inflate overloads build the view tree and hand it to
 * bind. bind finds the two children by id and fails with the name of the first one it cannot find.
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

public final class ItemSelectTickBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView selectImageView;

  @NonNull
  public final AppCompatTextView textView;

  public ItemSelectTickBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView selectImageView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.selectImageView = selectImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater take layout params from
    // the parent without adding the view to it. Attaching is then done separately below.
    View root = inflater.inflate(R.layout.item_select_tick, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent whenever attachToParent is true. The one-argument
      // overload passes null and false, so it skips this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTickBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.selectImageView;
      // findChildViewById searches beneath rootView. A view of another class under this id throws
      // ClassCastException here instead of reaching the missing-id path.
      AppCompatImageView selectImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A missing child is therefore reported
      // before a root that is not a ConstraintLayout.
      return new ItemSelectTickBinding((ConstraintLayout) rootView, selectImageView, textView);
    }
    // getResourceName gives the full package:type/entry name of the id that was last assigned. For
    // example, a missing tick image yields a message ending in id/selectImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
