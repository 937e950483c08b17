package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import d.n0_2;
import d.p0_2;

import v5.c_2;
import v5.d_2;

/**
 * Holds the child views of item_custom_incoming_ig_replied_story_message, resolved together in
 * bind.
 */
public final class ItemCustomIncomingIgRepliedStoryMessageBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final CardView cardView5;

  @n0_2
  public final ConstraintLayout consLayoutStoryMention;

  @n0_2
  public final TextView btnViewStoryMention;

  @n0_2
  public final TextView textViewTitleRepliedStory;

  @n0_2
  public final TextView messageName;

  @n0_2
  public final TextView messageText;

  @n0_2
  public final TextView messageTime;

  @n0_2
  public final ImageView messageUserAvatar;

  @n0_2
  public final View topLine;

  public ItemCustomIncomingIgRepliedStoryMessageBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 CardView cardView5, @n0_2 ConstraintLayout consLayoutStoryMention,
      @n0_2 TextView btnViewStoryMention, @n0_2 TextView textViewTitleRepliedStory,
      @n0_2 TextView messageName, @n0_2 TextView messageText, @n0_2 TextView messageTime,
      @n0_2 ImageView messageUserAvatar, @n0_2 View topLine) {
    this.rootView = rootView;
    this.cardView5 = cardView5;
    this.consLayoutStoryMention = consLayoutStoryMention;
    this.btnViewStoryMention = btnViewStoryMention;
    this.textViewTitleRepliedStory = textViewTitleRepliedStory;
    this.messageName = messageName;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.topLine = topLine;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemCustomIncomingIgRepliedStoryMessageBinding inflate(
      @n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemCustomIncomingIgRepliedStoryMessageBinding inflate(
      @n0_2 LayoutInflater inflater, @p0_2 ViewGroup parent, boolean attachToParent) {
    // Parent is given only so layout params can be built; attaching is done below when asked.
    View root = inflater.inflate(R.layout.item_custom_incoming_ig_replied_story_message, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemCustomIncomingIgRepliedStoryMessageBinding bind(@n0_2 View rootView) {
    // On the first missing child view, id still holds its resource id for the error message.
    int id;
    // Lookups run in field order and stop at the first missing view, leaving its id in id.
    missingId: {
      id = R.id.cardView5;
      CardView cardView5 = d_2.a(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.cons_layout_story_mention;
      ConstraintLayout consLayoutStoryMention = d_2.a(rootView, id);
      if (consLayoutStoryMention == null) {
        break missingId;
      }

      id = R.id.item_btn_view_story_mention_message;
      TextView btnViewStoryMention = d_2.a(rootView, id);
      if (btnViewStoryMention == null) {
        break missingId;
      }

      id = R.id.item_text_view_title_replied_story;
      TextView textViewTitleRepliedStory = d_2.a(rootView, id);
      if (textViewTitleRepliedStory == null) {
        break missingId;
      }

      id = R.id.messageName;
      TextView messageName = d_2.a(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = d_2.a(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = d_2.a(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      ImageView messageUserAvatar = d_2.a(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = d_2.a(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, else ClassCastException.
      return new ItemCustomIncomingIgRepliedStoryMessageBinding((ConstraintLayout) rootView,
          cardView5, consLayoutStoryMention, btnViewStoryMention, textViewTitleRepliedStory,
          messageName, messageText, messageTime, messageUserAvatar, topLine);
    }
    // Resolves the failed id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
