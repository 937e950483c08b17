/*
 * Gives typed access to the nine required child views of an incoming replied-story message row.
 * inflate creates the row from its layout resource and passes the root to bind. bind looks up each
 * child id in turn and either builds the binding or throws, naming the first id it could not
 * resolve. All fields are final and fixed at construction, so one binding refers to the same view
 * instances for its whole life.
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
 * There is no reply-to group here. The story-mention container and button use the same ids as in
 * ItemCustomIncomingIgStoryMentionMessageBinding, and this row adds a title and a message text
 * view.
 */
public final class ItemCustomIncomingIgRepliedStoryMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final ConstraintLayout consLayoutStoryMention;

  /**
   * Declared as a TextView although its id names a button, so bind accepts a TextView or any
   * subclass of it, such as Button, under that id.
   */
  @NonNull
  public final TextView btnViewStoryMention;

  @NonNull
  public final TextView textViewTitleRepliedStory;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * Typed only as View, so any view class placed under this id satisfies bind.
   */
  @NonNull
  public final View topLine;

  /**
   * Assigns the references without checks; only bind ensures they are all non-null.
   */
  public ItemCustomIncomingIgRepliedStoryMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView5, @NonNull ConstraintLayout consLayoutStoryMention,
      @NonNull TextView btnViewStoryMention, @NonNull TextView textViewTitleRepliedStory,
      @NonNull TextView messageName, @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar, @NonNull View topLine) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes get no params from a container and the
   * caller must attach the row itself.
   */
  @NonNull
  public static ItemCustomIncomingIgRepliedStoryMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingIgRepliedStoryMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root, not parent, is returned. parent is still passed so the
    // inflater can build layout params for the root.
    View root = inflater.inflate(R.layout.item_custom_incoming_ig_replied_story_message, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order from cardView5 to topLine. If, for example, messageText and
   * topLine are both absent, the exception reports messageText.
   */
  @NonNull
  public static ItemCustomIncomingIgRepliedStoryMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, id still holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.cardView5;
      // The lookup searches below rootView. A view found under this id but not castable to the
      // target type throws ClassCastException rather than reaching the missing-id message.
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

      id = R.id.item_text_view_title_replied_story;
      TextView textViewTitleRepliedStory = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleRepliedStory == null) {
        break missingId;
      }

      id = R.id.messageName;
      TextView messageName = ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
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

      // Reached only after all nine lookups succeed. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new ItemCustomIncomingIgRepliedStoryMessageBinding((ConstraintLayout) rootView,
          cardView5, consLayoutStoryMention, btnViewStoryMention, textViewTitleRepliedStory,
          messageName, messageText, messageTime, messageUserAvatar, topLine);
    }
    // Converts the failing numeric id into its resource name for the message; an id with no name
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
