/*
 * Binds the item_action_icon_for_category_bottom_sheet layout under a ConstraintLayout root. It
 * exposes a plain View, two AppCompatImageView views and two TextView views. inflate builds the
 * tree and forwards its root to bind, which may also be called on an existing tree. bind finds the
 * five children by id in constructor order and returns a binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActionIconForCategoryBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageView actionIconImage;

  @NonNull
  public final AppCompatImageView checkedImage;

  @NonNull
  public final TextView actionTitleText;

  @NonNull
  public final TextView actionSubtitleText;

  public ItemActionIconForCategoryBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull AppCompatImageView actionIconImage,
      @NonNull AppCompatImageView checkedImage, @NonNull TextView actionTitleText,
      @NonNull TextView actionSubtitleText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.actionIconImage = actionIconImage;
    this.checkedImage = checkedImage;
    this.actionTitleText = actionTitleText;
    this.actionSubtitleText = actionSubtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionIconForCategoryBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionIconForCategoryBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent only sizes layout params, and attaching happens below when
    // attachToParent is true, then needing a non-null parent.
    View root = inflater.inflate(R.layout.item_action_icon_for_category_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionIconForCategoryBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a null result breaks out with id naming the failing
    // view. For example, if item_image_checked and item_text_action are both absent, only
    // item_image_checked is reported.
    missingId: {
      id = R.id.bottomLine;
      // bottomLine is kept as a plain View, so no cast is applied and a view of any class with
      // this id is accepted.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.item_image_action_icon;
      AppCompatImageView actionIconImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIconImage == null) {
        break missingId;
      }

      id = R.id.item_image_checked;
      AppCompatImageView checkedImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkedImage == null) {
        break missingId;
      }

      id = R.id.item_text_action;
      TextView actionTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTitleText == null) {
        break missingId;
      }

      id = R.id.item_text_action_subtitle;
      TextView actionSubtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionSubtitleText == null) {
        break missingId;
      }

      // The unchecked cast makes bind throw ClassCastException when the root is not a
      // ConstraintLayout.
      return new ItemActionIconForCategoryBottomSheetBinding((ConstraintLayout) rootView, bottomLine,
          actionIconImage, checkedImage, actionTitleText, actionSubtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
