/*
 * Gives typed access to the views of the dialog_edit layout. bind looks up ten child views by id
 * in field order and wraps them in one object of final fields, with the root cast to
 * ConstraintLayout. The first absent id ends the bind with a NullPointerException naming that
 * resource. Both inflate overloads only create the layout and delegate to bind, so the same checks
 * apply however the binding is made.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

/**
 * All fields are final and set once. The constructor does no null checks, leaving bind as the path
 * that ensures each view exists.
 */
public final class DialogEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageView cancelAppCompatImageView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView submitAppCompatTextView;

  @NonNull
  public final View submitBackground;

  /**
   * A ConstraintLayout Barrier draws nothing; its position follows the outermost edge of the views
   * it references, so views constrained to it move as those views grow.
   */
  @NonNull
  public final Barrier submitBackgroundBarrier;

  @NonNull
  public final AppCompatTextView titleAppCompatTextView;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView totalCountAppCompatTextView;

  public DialogEditBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull AppCompatImageView cancelAppCompatImageView, @NonNull AppCompatEditText editText,
      @NonNull View space, @NonNull AppCompatTextView submitAppCompatTextView,
      @NonNull View submitBackground, @NonNull Barrier submitBackgroundBarrier,
      @NonNull AppCompatTextView titleAppCompatTextView, @NonNull View topView,
      @NonNull AppCompatTextView totalCountAppCompatTextView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.cancelAppCompatImageView = cancelAppCompatImageView;
    this.editText = editText;
    this.space = space;
    this.submitAppCompatTextView = submitAppCompatTextView;
    this.submitBackground = submitBackground;
    this.submitBackgroundBarrier = submitBackgroundBarrier;
    this.titleAppCompatTextView = titleAppCompatTextView;
    this.topView = topView;
    this.totalCountAppCompatTextView = totalCountAppCompatTextView;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are not turned into parent layout
   * params.
   */
  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so inflate returns the layout root that bind needs rather than
   * parent. Attaching happens through addView, which requires a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error path below can name the one that was missing.
    int id;
    missingId: {
      // Order decides the message: with editText and topView both absent, the exception names
      // editText, the earlier lookup.
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.cancelAppCompatImageView;
      AppCompatImageView cancelAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // space and submitBackground are looked up as plain View, so any view class under these ids
      // is accepted.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.submitAppCompatTextView;
      AppCompatTextView submitAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.submitBackground;
      View submitBackground = ViewBindings.findChildViewById(rootView, id);
      if (submitBackground == null) {
        break missingId;
      }

      id = R.id.submitBackgroundBarrier;
      Barrier submitBackgroundBarrier = ViewBindings.findChildViewById(rootView, id);
      if (submitBackgroundBarrier == null) {
        break missingId;
      }

      id = R.id.titleAppCompatTextView;
      AppCompatTextView titleAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.totalCountAppCompatTextView;
      AppCompatTextView totalCountAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalCountAppCompatTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new DialogEditBinding((ConstraintLayout) rootView, bottomLine,
          cancelAppCompatImageView, editText, space, submitAppCompatTextView, submitBackground,
          submitBackgroundBarrier, titleAppCompatTextView, topView, totalCountAppCompatTextView);
    }
    // Converts the integer id to its package:type/entry name, e.g.
    // co.jalmenix.jalmenix:id/editText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
