/*
 * Wraps one inflated outgoing chat item layout so callers reach each child view through a typed
 * final field instead of repeated lookups. A caller either uses inflate, which inflates
 * R.layout.item_custom_outcoming_ig_replied_story_message and passes the root to bind, or calls
 * bind on a root it already has. bind resolves eleven child ids in a fixed order and then either
 * builds the object or throws NullPointerException naming the first id it could not find. After
 * that the binding only holds references, and getRoot hands back the outermost ConstraintLayout
 * for the caller to place on screen.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemCustomOutcomingIgRepliedStoryMessageBinding implements ViewBinding {
  /**
   * Outermost view of the layout: the same object given to bind, cast to ConstraintLayout there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final ConstraintLayout consLayoutStoryMention;

  @NonNull
  public final TextView itemBtnViewStoryMentionMessage;

  @NonNull
  public final TextView itemTextViewTitleRepliedStory;

  @NonNull
  public final ImageView messageFailedImage;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageStatus;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * Typed as plain View, so a view of any class carrying the topLine id satisfies bind.
   */
  @NonNull
  public final View topLine;

  /**
   * Only stores references and checks nothing itself; bind confirms that every argument was found
   * before it calls this.
   */
  public ItemCustomOutcomingIgRepliedStoryMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView5, @NonNull ConstraintLayout consLayoutStoryMention,
      @NonNull TextView itemBtnViewStoryMentionMessage,
      @NonNull TextView itemTextViewTitleRepliedStory, @NonNull ImageView messageFailedImage,
      @NonNull TextView messageName, @NonNull TextView messageStatus,
      @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar, @NonNull View topLine) {
    this.rootView = rootView;
    this.cardView5 = cardView5;
    this.consLayoutStoryMention = consLayoutStoryMention;
    this.itemBtnViewStoryMentionMessage = itemBtnViewStoryMentionMessage;
    this.itemTextViewTitleRepliedStory = itemTextViewTitleRepliedStory;
    this.messageFailedImage = messageFailedImage;
    this.messageName = messageName;
    this.messageStatus = messageStatus;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.topLine = topLine;
  }

  /**
   * This is the view a caller must add to its own hierarchy when inflate ran with attachToParent
   * false or when bind was used directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ItemCustomOutcomingIgRepliedStoryMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingIgRepliedStoryMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing the attach flag to false lets the inflater build layout params
    // from parent without adding the view, so the add below happens only on request.
    View root = inflater.inflate(R.layout.item_custom_outcoming_ig_replied_story_message, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds every required id, but rootView itself must be a
   * ConstraintLayout or the cast at the return throws ClassCastException. Example: a tree lacking
   * only R.id.messageTime passes the first eight lookups and throws with messageTime's name.
   */
  @NonNull
  public static ItemCustomOutcomingIgRepliedStoryMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block with the id of the first one missing.
    int id;
    // break jumps past the return straight to the throw, and id still holds the resource that
    // failed; this is why id is assigned before each lookup.
    missingId: {
      id = R.id.cardView5;
      // findChildViewById is generic, so a view that has this id but is not a CardView fails with
      // ClassCastException here rather than returning null.
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.cons_layout_story_mention;
      ConstraintLayout consLayoutStoryMention = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutStoryMention == null) {
        break missingId;
      }

      id = R.id.item_btn_view_story_mention_message;
      TextView itemBtnViewStoryMentionMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemBtnViewStoryMentionMessage == null) {
        break missingId;
      }

      id = R.id.item_text_view_title_replied_story;
      TextView itemTextViewTitleRepliedStory = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewTitleRepliedStory == null) {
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

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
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

      // Reached only when all eleven lookups came back non-null.
      return new ItemCustomOutcomingIgRepliedStoryMessageBinding((ConstraintLayout) rootView,
          cardView5, consLayoutStoryMention, itemBtnViewStoryMentionMessage,
          itemTextViewTitleRepliedStory, messageFailedImage, messageName, messageStatus,
          messageText, messageTime, messageUserAvatar, topLine);
    }
    // Converts the numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends the call with an exception instead of a partly filled binding, so no
    // field is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
