/*
 * Holds typed references to the children of one inflated outgoing chat item layout, so callers
 * read each view from a final field. inflate creates the view tree from
 * R.layout.item_custom_outcoming_ig_story_mention_message and passes it to bind; bind can also be
 * called on a tree the caller already inflated. bind looks up ten child ids one after another and
 * builds the binding only if every one is present; otherwise it throws NullPointerException with
 * the first missing id's name. getRoot returns the outer ConstraintLayout that the caller shows.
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

public final class ItemCustomOutcomingIgStoryMentionMessageBinding implements ViewBinding {
  /**
   * The view passed to bind, required to be a ConstraintLayout by the cast at the end of bind.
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
  public final ImageView messageFailedImage;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageStatus;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  @NonNull
  public final TextView textView28;

  /**
   * Declared as View, so the topLine id may sit on a view of any class.
   */
  @NonNull
  public final View topLine;

  /**
   * Assigns the arguments as given; bind is where their presence is checked before this runs.
   */
  public ItemCustomOutcomingIgStoryMentionMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView5, @NonNull ConstraintLayout consLayoutStoryMention,
      @NonNull TextView itemBtnViewStoryMentionMessage, @NonNull ImageView messageFailedImage,
      @NonNull TextView messageName, @NonNull TextView messageStatus,
      @NonNull TextView messageTime, @NonNull ImageView messageUserAvatar,
      @NonNull TextView textView28, @NonNull View topLine) {
    this.rootView = rootView;
    this.cardView5 = cardView5;
    this.consLayoutStoryMention = consLayoutStoryMention;
    this.itemBtnViewStoryMentionMessage = itemBtnViewStoryMentionMessage;
    this.messageFailedImage = messageFailedImage;
    this.messageName = messageName;
    this.messageStatus = messageStatus;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
    this.textView28 = textView28;
    this.topLine = topLine;
  }

  /**
   * The caller adds this view to a parent itself unless inflate was called with attachToParent
   * true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no container layout params and is not attached.
   */
  @NonNull
  public static ItemCustomOutcomingIgStoryMentionMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingIgStoryMentionMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach forced false makes the inflater produce layout params from parent
    // while leaving the add to the branch below.
    View root = inflater.inflate(R.layout.item_custom_outcoming_ig_story_mention_message, parent, false);
    // When attachToParent is true, parent must not be null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose tree contains all ten ids. Example: a tree missing
   * only R.id.topLine clears nine lookups and then throws with topLine's resource name.
   */
  @NonNull
  public static ItemCustomOutcomingIgStoryMentionMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; leaves the block with the id of the first one missing.
    int id;
    // Each failed lookup breaks out here with id left on the resource that was just tried, so the
    // code after the block reports the right one.
    missingId: {
      id = R.id.cardView5;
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

      id = R.id.textView28;
      // The generic lookup casts on assignment, so a view with this id that is not a TextView
      // raises ClassCastException instead of counting as missing.
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Runs only after all ten lookups returned a view.
      return new ItemCustomOutcomingIgStoryMentionMessageBinding((ConstraintLayout) rootView,
          cardView5, consLayoutStoryMention, itemBtnViewStoryMentionMessage, messageFailedImage,
          messageName, messageStatus, messageTime, messageUserAvatar, textView28, topLine);
    }
    // Resources.getResourceName yields the package:type/entry form of id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
