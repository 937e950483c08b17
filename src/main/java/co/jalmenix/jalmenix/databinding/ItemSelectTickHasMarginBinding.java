/*
 * Binds the item_select_tick_has_margin layout. bind looks under a ConstraintLayout root for the
 * same two ids as the plain tick row, selectImageView then textView, and keeps them with the root
 * in final fields. inflate creates the tree from the margin variant of the layout and funnels into
 * bind.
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

public final class ItemSelectTickHasMarginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView selectImageView;

  @NonNull
  public final AppCompatTextView textView;

  public ItemSelectTickHasMarginBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSelectTickHasMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTickHasMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. attachToRoot stays false so that
    // attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.item_select_tick_has_margin, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here. Callers that attach must pass the
      // real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTickHasMarginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.selectImageView;
      // Because this id comes first, a layout missing both children reports selectImageView. A
      // view of a different class here throws ClassCastException instead.
      AppCompatImageView selectImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast last. bind therefore needs a ConstraintLayout root even after both
      // children have been found.
      return new ItemSelectTickHasMarginBinding((ConstraintLayout) rootView, selectImageView,
          textView);
    }
    // id holds whichever lookup broke out of the block, for example R.id.textView if only the text
    // view is missing. Its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
