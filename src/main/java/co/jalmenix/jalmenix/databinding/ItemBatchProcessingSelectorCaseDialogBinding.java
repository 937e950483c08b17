/*
 * Gives typed access to the sixteen views of the item_batch_processing_selector_case_dialog
 * layout: its ConstraintLayout root plus fifteen required children. The inflate overloads create
 * the layout detached and attach it only when asked, then hand the root to bind. bind looks up the
 * fifteen children in the same order as the constructor's parameters. At the first missing child
 * it leaves the labelled block and throws, naming that child's resource ID. Every field is final
 * and non-null, so a returned binding always holds all fifteen children together with the root.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor only stores its arguments; the checks happen in bind, so callers should obtain
 * instances from inflate or bind.
 */
public final class ItemBatchProcessingSelectorCaseDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The guideline is resolved like every other child, so removing it from the layout makes bind
   * throw even if no caller reads this field.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Declared as CheckBox, so the view under this ID must be a CheckBox or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final CheckBox itemCheckBoxBatchProcessingSelector;

  @NonNull
  public final ImageView itemImageSenderPictureCase;

  @NonNull
  public final ImageView itemImageViewOwnerAvatarCase;

  @NonNull
  public final ImageView itemImageViewSourceImageCase;

  @NonNull
  public final TextView itemTextViewCaseNameCase;

  @NonNull
  public final TextView itemTextViewLatestMessageCase;

  @NonNull
  public final TextView itemTextViewOwnerNameCase;

  @NonNull
  public final TextView itemTextViewStatusCase;

  @NonNull
  public final TextView itemTextViewTimeCase;

  @NonNull
  public final TextView itemTextViewUnreadBadgeCase;

  @NonNull
  public final TextView itemTextViewWhereCommingCase;

  /**
   * This is a separate ConstraintLayout found beneath the root, not the root itself, even though
   * the two share a type.
   */
  @NonNull
  public final ConstraintLayout itemViewOwnerCase;

  /**
   * Both indicator fields are plain View, so bind accepts any view type under their IDs; callers
   * can rely only on View methods, such as setting visibility.
   */
  @NonNull
  public final View itemViewOwnerOnlineIndicatorCase;

  @NonNull
  public final View itemViewOwnerUnreadIndicatorCase;

  /**
   * Parameter order matches the lookup order in bind after the root, so a new child must be added
   * to the fields, this list and bind's call together.
   */
  public ItemBatchProcessingSelectorCaseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull CheckBox itemCheckBoxBatchProcessingSelector,
      @NonNull ImageView itemImageSenderPictureCase,
      @NonNull ImageView itemImageViewOwnerAvatarCase,
      @NonNull ImageView itemImageViewSourceImageCase,
      @NonNull TextView itemTextViewCaseNameCase,
      @NonNull TextView itemTextViewLatestMessageCase,
      @NonNull TextView itemTextViewOwnerNameCase, @NonNull TextView itemTextViewStatusCase,
      @NonNull TextView itemTextViewTimeCase, @NonNull TextView itemTextViewUnreadBadgeCase,
      @NonNull TextView itemTextViewWhereCommingCase,
      @NonNull ConstraintLayout itemViewOwnerCase,
      @NonNull View itemViewOwnerOnlineIndicatorCase,
      @NonNull View itemViewOwnerUnreadIndicatorCase) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemCheckBoxBatchProcessingSelector = itemCheckBoxBatchProcessingSelector;
    this.itemImageSenderPictureCase = itemImageSenderPictureCase;
    this.itemImageViewOwnerAvatarCase = itemImageViewOwnerAvatarCase;
    this.itemImageViewSourceImageCase = itemImageViewSourceImageCase;
    this.itemTextViewCaseNameCase = itemTextViewCaseNameCase;
    this.itemTextViewLatestMessageCase = itemTextViewLatestMessageCase;
    this.itemTextViewOwnerNameCase = itemTextViewOwnerNameCase;
    this.itemTextViewStatusCase = itemTextViewStatusCase;
    this.itemTextViewTimeCase = itemTextViewTimeCase;
    this.itemTextViewUnreadBadgeCase = itemTextViewUnreadBadgeCase;
    this.itemTextViewWhereCommingCase = itemTextViewWhereCommingCase;
    this.itemViewOwnerCase = itemViewOwnerCase;
    this.itemViewOwnerOnlineIndicatorCase = itemViewOwnerOnlineIndicatorCase;
    this.itemViewOwnerUnreadIndicatorCase = itemViewOwnerUnreadIndicatorCase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchProcessingSelectorCaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchProcessingSelectorCaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; with true the inflater
    // would return the parent, and bind would search for the children in the wrong tree.
    View root = inflater.inflate(R.layout.item_batch_processing_selector_case_dialog, parent, false);
    // If attachToParent is true the parent must be non-null, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchProcessingSelectorCaseDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Fifteen lookups run in sequence; each either assigns a local or leaves the block, so the
    // constructor call below is reached only when all fifteen are non-null.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // If the guideline is present but this checkbox is missing, the exception names
      // item_check_box_batch_processing_selector and the thirteen later lookups never run.
      id = R.id.item_check_box_batch_processing_selector;
      CheckBox itemCheckBoxBatchProcessingSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckBoxBatchProcessingSelector == null) {
        break missingId;
      }

      id = R.id.item_image_sender_picture_case;
      ImageView itemImageSenderPictureCase = ViewBindings.findChildViewById(rootView, id);
      if (itemImageSenderPictureCase == null) {
        break missingId;
      }

      id = R.id.item_image_view_owner_avatar_case;
      ImageView itemImageViewOwnerAvatarCase = ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewOwnerAvatarCase == null) {
        break missingId;
      }

      id = R.id.item_image_view_source_image_case;
      ImageView itemImageViewSourceImageCase = ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewSourceImageCase == null) {
        break missingId;
      }

      id = R.id.item_text_view_case_name_case;
      TextView itemTextViewCaseNameCase = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewCaseNameCase == null) {
        break missingId;
      }

      id = R.id.item_text_view_latest_message_case;
      TextView itemTextViewLatestMessageCase = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewLatestMessageCase == null) {
        break missingId;
      }

      id = R.id.item_text_view_owner_name_case;
      TextView itemTextViewOwnerNameCase = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewOwnerNameCase == null) {
        break missingId;
      }

      id = R.id.item_text_view_status_case;
      TextView itemTextViewStatusCase = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewStatusCase == null) {
        break missingId;
      }

      id = R.id.item_text_view_time_case;
      TextView itemTextViewTimeCase = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewTimeCase == null) {
        break missingId;
      }

      id = R.id.item_text_view_unread_badge_case;
      TextView itemTextViewUnreadBadgeCase = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewUnreadBadgeCase == null) {
        break missingId;
      }

      id = R.id.item_text_view_where_comming_case;
      TextView itemTextViewWhereCommingCase = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewWhereCommingCase == null) {
        break missingId;
      }

      // This lookup searches the whole subtree below the root, so it can reach views nested inside
      // other containers.
      id = R.id.item_view_owner_case;
      ConstraintLayout itemViewOwnerCase = ViewBindings.findChildViewById(rootView, id);
      if (itemViewOwnerCase == null) {
        break missingId;
      }

      id = R.id.item_view_owner_online_indicator_case;
      View itemViewOwnerOnlineIndicatorCase = ViewBindings.findChildViewById(rootView, id);
      if (itemViewOwnerOnlineIndicatorCase == null) {
        break missingId;
      }

      id = R.id.item_view_owner_unread_indicator_case;
      View itemViewOwnerUnreadIndicatorCase = ViewBindings.findChildViewById(rootView, id);
      if (itemViewOwnerUnreadIndicatorCase == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all lookups have passed.
      return new ItemBatchProcessingSelectorCaseDialogBinding((ConstraintLayout) rootView, guideline,
          itemCheckBoxBatchProcessingSelector, itemImageSenderPictureCase,
          itemImageViewOwnerAvatarCase, itemImageViewSourceImageCase, itemTextViewCaseNameCase,
          itemTextViewLatestMessageCase, itemTextViewOwnerNameCase, itemTextViewStatusCase,
          itemTextViewTimeCase, itemTextViewUnreadBadgeCase, itemTextViewWhereCommingCase,
          itemViewOwnerCase, itemViewOwnerOnlineIndicatorCase, itemViewOwnerUnreadIndicatorCase);
    }
    // Only the first missing ID appears in the message; further missing children show up one at a
    // time as each one is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
