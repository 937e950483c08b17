/*
 * Binds the dialog_information_list layout. inflate builds the tree, and bind collects seven child
 * views by id and wraps them with the ConstraintLayout root. Two of these are Guidelines, and
 * there is also a Barrier and a Space. A missing id ends bind with a NullPointerException naming
 * that id, so no binding is returned with an unset field.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.recycler.FixRecyclerView;

public final class DialogInformationListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Barrier, both Guidelines and the Space are ConstraintLayout layout helpers. bind still
   * requires each of them, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final AppCompatTextView closeAppCompatTextView;

  /**
   * Typed as FixRecyclerView, so the view under R.id.recyclerView must be of that class; any other
   * class there fails the cast in bind.
   */
  @NonNull
  public final FixRecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Assigns references without checks; bind is the path that guarantees none of them is null.
   */
  public DialogInformationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull Guideline bottomGuideline,
      @NonNull AppCompatTextView closeAppCompatTextView, @NonNull FixRecyclerView recyclerView,
      @NonNull Space space, @NonNull AppCompatTextView titleTextView,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bottomGuideline = bottomGuideline;
    this.closeAppCompatTextView = closeAppCompatTextView;
    this.recyclerView = recyclerView;
    this.space = space;
    this.titleTextView = titleTextView;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInformationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the inflater builds LayoutParams from a non-null parent, then
   * adds the root itself only when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static DialogInformationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_information_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInformationListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id behind. For example,
    // if bottomBarrier and bottomGuideline are found but closeAppCompatTextView is not, id holds
    // R.id.closeAppCompatTextView, and the message names that view.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.closeAppCompatTextView;
      AppCompatTextView closeAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FixRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // seven lookups have succeeded.
      return new DialogInformationListBinding((ConstraintLayout) rootView, bottomBarrier,
          bottomGuideline, closeAppCompatTextView, recyclerView, space, titleTextView,
          topGuideline);
    }
    // Reached only by a break; it converts the remembered id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
