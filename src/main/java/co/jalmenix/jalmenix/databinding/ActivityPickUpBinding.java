/*
 * Gives typed access to the views of the activity_pick_up layout: a ConstraintLayout root holding
 * a FrameLayout, a Guideline and several appcompat text and image views. inflate builds the tree
 * detached, adds it to a parent if asked, and passes the root to bind. bind looks up ten ids under
 * that root in a fixed order. It either constructs the binding with all of them or throws
 * NullPointerException naming the first id it could not find.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ActivityPickUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutMainContainer;

  /**
   * Guideline is a View subclass from ConstraintLayout, so it is found by id and bound like any
   * widget.
   */
  @NonNull
  public final Guideline statusBarHeight;

  @NonNull
  public final AppCompatTextView titleAppCompatTextView;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final AppCompatTextView toolbarLeftAppCompatTextView;

  @NonNull
  public final AppCompatImageView toolbarLeftImageView;

  @NonNull
  public final AppCompatImageView toolbarRight2AppCompatImageView;

  @NonNull
  public final AppCompatTextView toolbarRight2AppCompatTextView;

  @NonNull
  public final AppCompatImageView toolbarRightAppCompatImageView;

  @NonNull
  public final AppCompatTextView toolbarRightAppCompatTextView;

  /**
   * Stores the references without checking them; bind is what guarantees each one is a non-null
   * view from the root's tree.
   */
  public ActivityPickUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutMainContainer, @NonNull Guideline statusBarHeight,
      @NonNull AppCompatTextView titleAppCompatTextView,
      @NonNull ConstraintLayout toolbarConstraintLayout,
      @NonNull AppCompatTextView toolbarLeftAppCompatTextView,
      @NonNull AppCompatImageView toolbarLeftImageView,
      @NonNull AppCompatImageView toolbarRight2AppCompatImageView,
      @NonNull AppCompatTextView toolbarRight2AppCompatTextView,
      @NonNull AppCompatImageView toolbarRightAppCompatImageView,
      @NonNull AppCompatTextView toolbarRightAppCompatTextView) {
    this.rootView = rootView;
    this.layoutMainContainer = layoutMainContainer;
    this.statusBarHeight = statusBarHeight;
    this.titleAppCompatTextView = titleAppCompatTextView;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
    this.toolbarLeftAppCompatTextView = toolbarLeftAppCompatTextView;
    this.toolbarLeftImageView = toolbarLeftImageView;
    this.toolbarRight2AppCompatImageView = toolbarRight2AppCompatImageView;
    this.toolbarRight2AppCompatTextView = toolbarRight2AppCompatTextView;
    this.toolbarRightAppCompatImageView = toolbarRightAppCompatImageView;
    this.toolbarRightAppCompatTextView = toolbarRightAppCompatTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's XML layout attributes have nothing to build LayoutParams
   * against and are dropped.
   */
  @NonNull
  public static ActivityPickUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's LayoutParams here, while inflate returns the new root for bind;
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityPickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pick_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickUpBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the error after a break can name it.
    int id;
    // Any null lookup leaves this block early, so the constructor runs only when all ten views
    // exist.
    missingId: {
      // Ids in this layout are camel case and match the field names, for example
      // R.id.layoutMainContainer.
      id = R.id.layoutMainContainer;
      FrameLayout layoutMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContainer == null) {
        break missingId;
      }

      id = R.id.statusBarHeight;
      Guideline statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

      id = R.id.titleAppCompatTextView;
      AppCompatTextView titleAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.toolbarConstraintLayout;
      ConstraintLayout toolbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLeftAppCompatTextView;
      AppCompatTextView toolbarLeftAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.toolbarLeftImageView;
      AppCompatImageView toolbarLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftImageView == null) {
        break missingId;
      }

      // The Right2 views are checked before the Right views: with both absent, the error names
      // toolbarRight2AppCompatImageView.
      id = R.id.toolbarRight2AppCompatImageView;
      AppCompatImageView toolbarRight2AppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight2AppCompatImageView == null) {
        break missingId;
      }

      id = R.id.toolbarRight2AppCompatTextView;
      AppCompatTextView toolbarRight2AppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight2AppCompatTextView == null) {
        break missingId;
      }

      id = R.id.toolbarRightAppCompatImageView;
      AppCompatImageView toolbarRightAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.toolbarRightAppCompatTextView;
      AppCompatTextView toolbarRightAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightAppCompatTextView == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeded; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new ActivityPickUpBinding((ConstraintLayout) rootView, layoutMainContainer,
          statusBarHeight, titleAppCompatTextView, toolbarConstraintLayout,
          toolbarLeftAppCompatTextView, toolbarLeftImageView, toolbarRight2AppCompatImageView,
          toolbarRight2AppCompatTextView, toolbarRightAppCompatImageView,
          toolbarRightAppCompatTextView);
    }
    // getResourceName gives the id's full package:type/entry name for the message instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
