/*
 * Wraps a row whose root is a ConstraintLayout and holds final references to twelve views found
 * beneath it, plus the root itself. Both inflate overloads build the tree from one layout resource
 * and pass it to bind. bind looks up each required id in a fixed order and builds the object only
 * when all of them are present; otherwise it throws a NullPointerException that names the first
 * absent id. Code that already holds an inflated tree can call bind directly, and no field changes
 * after construction.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code written against that interface can reach the row through
 * getRoot.
 */
public final class ItemCustomOutcomingQuickRepliesMessageBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each view field is non-null when the object comes from bind, because bind returns only after
   * every lookup succeeds.
   */
  @NonNull
  public final ConstraintLayout consLayoutStoryMention;

  @NonNull
  public final TextView itemBtnQuickReplies;

  @NonNull
  public final ConstraintLayout itemConsRepliesQuickReplies;

  @NonNull
  public final TextView itemCountQuickReplies;

  @NonNull
  public final ImageView itemImageListQuickReplies;

  @NonNull
  public final TextView itemTextQuestionQuickReplies;

  @NonNull
  public final ImageView messageFailedImage;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageStatus;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * Typed as plain View, so a view of any class carrying this id passes the lookup.
   */
  @NonNull
  public final View topLine;

  public ItemCustomOutcomingQuickRepliesMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consLayoutStoryMention, @NonNull TextView itemBtnQuickReplies,
      @NonNull ConstraintLayout itemConsRepliesQuickReplies, @NonNull TextView itemCountQuickReplies,
      @NonNull ImageView itemImageListQuickReplies,
      @NonNull TextView itemTextQuestionQuickReplies, @NonNull ImageView messageFailedImage,
      @NonNull TextView messageName, @NonNull TextView messageStatus,
      @NonNull TextView messageTime, @NonNull ImageView messageUserAvatar,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.consLayoutStoryMention = consLayoutStoryMention;
    this.itemBtnQuickReplies = itemBtnQuickReplies;
    this.itemConsRepliesQuickReplies = itemConsRepliesQuickReplies;
    this.itemCountQuickReplies = itemCountQuickReplies;
    this.itemImageListQuickReplies = itemImageListQuickReplies;
    this.itemTextQuestionQuickReplies = itemTextQuestionQuickReplies;
    this.messageFailedImage = messageFailedImage;
    this.messageName = messageName;
    this.messageStatus = messageStatus;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a container and is
   * left detached for the caller to place.
   */
  @NonNull
  public static ItemCustomOutcomingQuickRepliesMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives parent to the inflater only so the root receives layout params of the parent's type,
   * always with attach false, then adds the root itself when attachToParent is true; in that case
   * parent must be non-null, or addView is called on null.
   */
  @NonNull
  public static ItemCustomOutcomingQuickRepliesMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_outcoming_quick_replies_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception comes after the root has
    // already joined parent.
    return bind(root);
  }

  /**
   * Finds each child with ViewBindings.findChildViewById, which searches the views under rootView
   * and returns null when none carries the id.
   */
  @NonNull
  public static ItemCustomOutcomingQuickRepliesMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is set before each lookup, it still holds the failing id on break. The order of
    // the steps decides which id is reported: with both messageTime and topLine absent,
    // messageTime is named because it is checked first.
    missingId: {
      id = R.id.cons_layout_story_mention;
      ConstraintLayout consLayoutStoryMention = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutStoryMention == null) {
        break missingId;
      }

      id = R.id.item_btn_quick_replies;
      TextView itemBtnQuickReplies = ViewBindings.findChildViewById(rootView, id);
      if (itemBtnQuickReplies == null) {
        break missingId;
      }

      id = R.id.item_cons_replies_quick_replies;
      ConstraintLayout itemConsRepliesQuickReplies = ViewBindings.findChildViewById(rootView, id);
      if (itemConsRepliesQuickReplies == null) {
        break missingId;
      }

      id = R.id.item_count_quick_replies;
      TextView itemCountQuickReplies = ViewBindings.findChildViewById(rootView, id);
      if (itemCountQuickReplies == null) {
        break missingId;
      }

      id = R.id.item_image_list_quick_replies;
      ImageView itemImageListQuickReplies = ViewBindings.findChildViewById(rootView, id);
      if (itemImageListQuickReplies == null) {
        break missingId;
      }

      id = R.id.item_text_question_quick_replies;
      TextView itemTextQuestionQuickReplies = ViewBindings.findChildViewById(rootView, id);
      if (itemTextQuestionQuickReplies == null) {
        break missingId;
      }

      id = R.id.messageFailedImage;
      ImageView messageFailedImage = ViewBindings.findChildViewById(rootView, id);
      if (messageFailedImage == null) {
        break missingId;
      }

      id = R.id.messageName;
      TextView messageName = ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      id = R.id.messageStatus;
      TextView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      ImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view; the cast requires rootView to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new ItemCustomOutcomingQuickRepliesMessageBinding((ConstraintLayout) rootView,
          consLayoutStoryMention, itemBtnQuickReplies, itemConsRepliesQuickReplies,
          itemCountQuickReplies, itemImageListQuickReplies, itemTextQuestionQuickReplies,
          messageFailedImage, messageName, messageStatus, messageTime, messageUserAvatar, topLine);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message ends in
    // something like id/topLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
