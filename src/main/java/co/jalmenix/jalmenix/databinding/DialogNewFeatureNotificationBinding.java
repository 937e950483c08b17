/*
 * Inflates or binds the dialog_new_feature_notification layout and exposes its root
 * ConstraintLayout plus seven required child views as final fields. Both inflate overloads end in
 * bind, which looks up each child by id and throws at the first one it cannot find. A binding
 * object therefore exists only when every view is present, and its fields never change after
 * construction.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogNewFeatureNotificationBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind gets it by casting the view it is given, not by lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogButtonNextNewFeatureNotification;

  @NonNull
  public final TextView dialogButtonPrevNewFeatureNotification;

  @NonNull
  public final ImageView dialogImageCloseNewFeatureNotification;

  @NonNull
  public final AppCompatImageView dialogImageNewContentFeatureNotification;

  @NonNull
  public final TextView dialogTextContentNewFeatureNotification;

  @NonNull
  public final TextView dialogTextProgressNewFeatureNotification;

  @NonNull
  public final TextView dialogTextTitleNewFeatureNotification;

  /**
   * Stores the given views as they are with no checks, so anyone calling this directly instead of
   * bind must pass all eight views non-null.
   */
  public DialogNewFeatureNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogButtonNextNewFeatureNotification,
      @NonNull TextView dialogButtonPrevNewFeatureNotification,
      @NonNull ImageView dialogImageCloseNewFeatureNotification,
      @NonNull AppCompatImageView dialogImageNewContentFeatureNotification,
      @NonNull TextView dialogTextContentNewFeatureNotification,
      @NonNull TextView dialogTextProgressNewFeatureNotification,
      @NonNull TextView dialogTextTitleNewFeatureNotification) {
    this.rootView = rootView;
    this.dialogButtonNextNewFeatureNotification = dialogButtonNextNewFeatureNotification;
    this.dialogButtonPrevNewFeatureNotification = dialogButtonPrevNewFeatureNotification;
    this.dialogImageCloseNewFeatureNotification = dialogImageCloseNewFeatureNotification;
    this.dialogImageNewContentFeatureNotification = dialogImageNewContentFeatureNotification;
    this.dialogTextContentNewFeatureNotification = dialogTextContentNewFeatureNotification;
    this.dialogTextProgressNewFeatureNotification = dialogTextProgressNewFeatureNotification;
    this.dialogTextTitleNewFeatureNotification = dialogTextTitleNewFeatureNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFeatureNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent, when given, supply only layout parameters for the root,
    // so attachToParent alone decides attachment. With attachToParent true and parent null,
    // addView is called on null and throws a NullPointerException.
    android.view.View root = inflater.inflate(R.layout.dialog_new_feature_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a layout missing a required id still throws even
    // though the root was already added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogNewFeatureNotificationBinding bind(@NonNull android.view.View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup: each break leaves id holding
    // the ID that was not found, and only a full pass reaches the return inside.
    missingId: {
      // Lookups run in this fixed order and only the first missing one is reported; if both the
      // previous button and the title are absent, the message names
      // dialog_button_prev_new_feature_notification.
      id = R.id.dialog_button_next_new_feature_notification;
      TextView dialogButtonNextNewFeatureNotification = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonNextNewFeatureNotification == null) {
        break missingId;
      }

      id = R.id.dialog_button_prev_new_feature_notification;
      TextView dialogButtonPrevNewFeatureNotification = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonPrevNewFeatureNotification == null) {
        break missingId;
      }

      id = R.id.dialog_image_close_new_feature_notification;
      ImageView dialogImageCloseNewFeatureNotification = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageCloseNewFeatureNotification == null) {
        break missingId;
      }

      id = R.id.dialog_image_new_content_feature_notification;
      AppCompatImageView dialogImageNewContentFeatureNotification = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageNewContentFeatureNotification == null) {
        break missingId;
      }

      id = R.id.dialog_text_content_new_feature_notification;
      TextView dialogTextContentNewFeatureNotification = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextContentNewFeatureNotification == null) {
        break missingId;
      }

      id = R.id.dialog_text_progress_new_feature_notification;
      TextView dialogTextProgressNewFeatureNotification = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextProgressNewFeatureNotification == null) {
        break missingId;
      }

      id = R.id.dialog_text_title_new_feature_notification;
      TextView dialogTextTitleNewFeatureNotification = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextTitleNewFeatureNotification == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and only after
      // all seven child lookups have succeeded.
      return new DialogNewFeatureNotificationBinding((ConstraintLayout) rootView,
          dialogButtonNextNewFeatureNotification, dialogButtonPrevNewFeatureNotification,
          dialogImageCloseNewFeatureNotification, dialogImageNewContentFeatureNotification,
          dialogTextContentNewFeatureNotification, dialogTextProgressNewFeatureNotification,
          dialogTextTitleNewFeatureNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogNewFeatureNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
