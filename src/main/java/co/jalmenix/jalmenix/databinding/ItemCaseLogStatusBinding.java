/*
 * Wraps the item_case_log_status layout. Either inflate overload inflates it and calls bind, which
 * finds six required children under a ConstraintLayout root and passes them to the constructor.
 * Text goes in AppCompatTextView fields, icons in AppCompatImageView fields, and line is a plain
 * View. If any id is absent, bind throws and no instance is created, so each field of a returned
 * binding is non-null.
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

public final class ItemCaseLogStatusBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatTextView contentAppCompatTextView;

  @NonNull public final View line;

  @NonNull public final AppCompatImageView statusCompatImageView;

  @NonNull public final AppCompatTextView subContentAppCompatTextView;

  @NonNull public final AppCompatTextView time;

  @NonNull public final AppCompatImageView userCompatImageView;

  /**
   * Three AppCompatTextView and two AppCompatImageView parameters share types, so swapping two of
   * the same type compiles but binds the wrong view.
   */
  public ItemCaseLogStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contentAppCompatTextView, @NonNull View line,
      @NonNull AppCompatImageView statusCompatImageView,
      @NonNull AppCompatTextView subContentAppCompatTextView, @NonNull AppCompatTextView time,
      @NonNull AppCompatImageView userCompatImageView) {
    this.rootView = rootView;
    this.contentAppCompatTextView = contentAppCompatTextView;
    this.line = line;
    this.statusCompatImageView = statusCompatImageView;
    this.subContentAppCompatTextView = subContentAppCompatTextView;
    this.time = time;
    this.userCompatImageView = userCompatImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaseLogStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaseLogStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_case_log_status, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaseLogStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentAppCompatTextView;
      AppCompatTextView contentAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as View, so any widget carrying this id satisfies the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.statusCompatImageView;
      AppCompatImageView statusCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusCompatImageView == null) {
        break missingId;
      }

      id = R.id.subContentAppCompatTextView;
      AppCompatTextView subContentAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (subContentAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.userCompatImageView;
      AppCompatImageView userCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (userCompatImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemCaseLogStatusBinding((ConstraintLayout) rootView,
          contentAppCompatTextView, line, statusCompatImageView, subContentAppCompatTextView, time,
          userCompatImageView);
    }
    // Turns the numeric id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
