/*
 * Gives typed access to the eight required child views of an incoming story-mention message row.
 * inflate builds the row from its layout resource and hands the root to bind. bind resolves each
 * id in a fixed order and either constructs the binding or throws, naming the first id that could
 * not be found. The constructor sets every final field once, and getRoot returns the root that
 * bind was given.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Shares cardView5, the story-mention container and button, and topLine ids with the replied-story
 * binding. In place of that binding's title and message text views it requires textView28.
 */
public final class ItemCustomIncomingIgStoryMentionMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final ConstraintLayout consLayoutStoryMention;

  /**
   * Typed as TextView, so the layout may place a TextView or a subclass such as Button under this
   * id.
   */
  @NonNull
  public final TextView btnViewStoryMention;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  @NonNull
  public final TextView textView28;

  /**
   * Only View is required here, so bind accepts any view class under this id.
   */
  @NonNull
  public final View topLine;

  /**
   * Does no validation; bind is the path that guarantees each argument is non-null.
   */
  public ItemCustomIncomingIgStoryMentionMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView5, @NonNull ConstraintLayout consLayoutStoryMention,
      @NonNull TextView btnViewStoryMention, @NonNull TextView messageName,
      @NonNull TextView messageTime, @NonNull ImageView messageUserAvatar,
      @NonNull TextView textView28, @NonNull View topLine) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params are built for the root and attaching it is left
   * to the caller.
   */
  @NonNull
  public static ItemCustomIncomingIgStoryMentionMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingIgStoryMentionMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root, not parent, is returned. The parent argument still
    // lets layout params be generated for the root.
    View root = inflater.inflate(R.layout.item_custom_incoming_ig_story_mention_message, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order runs from cardView5 through topLine. If both messageUserAvatar and textView28 are
   * absent, the error names messageUserAvatar because it is checked first.
   */
  @NonNull
  public static ItemCustomIncomingIgStoryMentionMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, id still holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.cardView5;
      // The result is cast to the assignment type, so a view under this id of the wrong class
      // throws ClassCastException rather than taking the missing-id branch.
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
      TextView btnViewStoryMention = ViewBindings.findChildViewById(rootView, id);
      if (btnViewStoryMention == null) {
        break missingId;
      }

      id = R.id.messageName;
      TextView messageName = ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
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

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Runs only after all eight lookups have returned views; the cast fails if the root is not a
      // ConstraintLayout.
      return new ItemCustomIncomingIgStoryMentionMessageBinding((ConstraintLayout) rootView,
          cardView5, consLayoutStoryMention, btnViewStoryMention, messageName, messageTime,
          messageUserAvatar, textView28, topLine);
    }
    // Maps the failing id to its resource name, which throws Resources.NotFoundException if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
