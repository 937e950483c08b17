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
 * Holds the child views of item_custom_incoming_ig_story_mention_message, resolved together in
 * bind.
 */
public final class ItemCustomIncomingIgStoryMentionMessageBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final CardView cardView5;

  @n0_2
  public final ConstraintLayout consLayoutStoryMention;

  @n0_2
  public final TextView btnViewStoryMention;

  @n0_2
  public final TextView messageName;

  @n0_2
  public final TextView messageTime;

  @n0_2
  public final ImageView messageUserAvatar;

  @n0_2
  public final TextView textView28;

  @n0_2
  public final View topLine;

  public ItemCustomIncomingIgStoryMentionMessageBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 CardView cardView5, @n0_2 ConstraintLayout consLayoutStoryMention,
      @n0_2 TextView btnViewStoryMention, @n0_2 TextView messageName,
      @n0_2 TextView messageTime, @n0_2 ImageView messageUserAvatar,
      @n0_2 TextView textView28, @n0_2 View topLine) {
    this.rootView = rootView;
    this.cardView5 = cardView5;
    this.consLayoutStoryMention = consLayoutStoryMention;
    this.btnViewStoryMention = btnViewStoryMention;
    this.messageName = messageName;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.textView28 = textView28;
    this.topLine = topLine;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemCustomIncomingIgStoryMentionMessageBinding inflate(
      @n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemCustomIncomingIgStoryMentionMessageBinding inflate(
      @n0_2 LayoutInflater inflater, @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here, avoiding a double add.
    View root = inflater.inflate(R.layout.item_custom_incoming_ig_story_mention_message, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemCustomIncomingIgStoryMentionMessageBinding bind(@n0_2 View rootView) {
    // On the first missing child view, id still holds its resource id for the error message.
    int id;
    // Stops at the first view that cannot be found; id then names that view.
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

      id = R.id.messageName;
      TextView messageName = d_2.a(rootView, id);
      if (messageName == null) {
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

      id = R.id.textView28;
      TextView textView28 = d_2.a(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = d_2.a(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Assumes the root element is a ConstraintLayout; another root type fails this cast.
      return new ItemCustomIncomingIgStoryMentionMessageBinding((ConstraintLayout) rootView,
          cardView5, consLayoutStoryMention, btnViewStoryMention, messageName, messageTime,
          messageUserAvatar, textView28, topLine);
    }
    // Builds the error text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
