/*
 * Exposes the item_web_conversation layout as a root ConstraintLayout plus six required children:
 * a dialogue layout, image and text, two last-message-time texts and a status text. inflate
 * creates the tree and delegates to bind, which finds each child by id in a fixed order and either
 * returns a filled instance or throws a NullPointerException naming the first missing id. Nothing
 * is kept statically; each bind call makes a new instance over the views it is given.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWebConversationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout dialogueLayout;

  @NonNull
  public final ImageView dialogueImage;

  @NonNull
  public final AppCompatTextView dialogueText;

  @NonNull
  public final TextView lastMessageTimeText;

  @NonNull
  public final TextView lastMessageTimeTitleText;

  @NonNull
  public final TextView statusText;

  /**
   * Takes the views as already found; with three TextView parameters in a row, swapping the two
   * time texts would compile and bind the wrong views.
   */
  public ItemWebConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogueLayout, @NonNull ImageView dialogueImage,
      @NonNull AppCompatTextView dialogueText, @NonNull TextView lastMessageTimeText,
      @NonNull TextView lastMessageTimeTitleText, @NonNull TextView statusText) {
    this.rootLayout = rootView;
    this.dialogueLayout = dialogueLayout;
    this.dialogueImage = dialogueImage;
    this.dialogueText = dialogueText;
    this.lastMessageTimeText = lastMessageTimeText;
    this.lastMessageTimeTitleText = lastMessageTimeTitleText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemWebConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachment happens afterwards through addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_web_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, so a layout missing both item_text_dialogue and
    // item_text_status reports only item_text_dialogue.
    missingId: {
      id = R.id.item_cons_dialogue;
      ConstraintLayout dialogueLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogueLayout == null) {
        break missingId;
      }

      id = R.id.item_image_dialogue;
      ImageView dialogueImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogueImage == null) {
        break missingId;
      }

      id = R.id.item_text_dialogue;
      AppCompatTextView dialogueText = ViewBindings.findChildViewById(rootView, id);
      if (dialogueText == null) {
        break missingId;
      }

      id = R.id.item_text_last_message_time;
      TextView lastMessageTimeText = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageTimeText == null) {
        break missingId;
      }

      id = R.id.item_text_last_message_time_title;
      TextView lastMessageTimeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageTimeTitleText == null) {
        break missingId;
      }

      id = R.id.item_text_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new ItemWebConversationBinding((ConstraintLayout) rootView, dialogueLayout,
          dialogueImage, dialogueText, lastMessageTimeText, lastMessageTimeTitleText, statusText);
    }
    // Turns the leftover numeric id back into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
