/*
 * Binds the item_custom_case_transfer_information_message layout. inflate builds it and calls
 * bind, which finds five required children by ID, casts them, and stores them with the root in
 * final fields. A missing child makes bind throw with the resource name of the first one not
 * found.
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

public final class ItemCustomCaseTransferInformationMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  /**
   * Holds the view whose ID is image_hint_visible_only_teammate, not a view with ID image.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView textHintVisibleOnlyTeammate;

  public ItemCustomCaseTransferInformationMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ImageView image, @NonNull TextView messageText,
      @NonNull TextView messageTime, @NonNull TextView textHintVisibleOnlyTeammate) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.image = image;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.textHintVisibleOnlyTeammate = textHintVisibleOnlyTeammate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomCaseTransferInformationMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomCaseTransferInformationMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and only if requested,
    // and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_case_transfer_information_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomCaseTransferInformationMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields. id always holds the one just tried, so a break
    // reports the first view that is absent.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // The field named image is filled from the view with ID image_hint_visible_only_teammate, so
      // the field name and the layout ID differ.
      id = R.id.image_hint_visible_only_teammate;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.text_hint_visible_only_teammate;
      TextView textHintVisibleOnlyTeammate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHintVisibleOnlyTeammate == null) {
        break missingId;
      }

      // Runs only if all five lookups succeeded. The top view of the layout must be a
      // ConstraintLayout, or this cast throws.
      return new ItemCustomCaseTransferInformationMessageBinding((ConstraintLayout) rootView, bubble,
          image, messageText, messageTime, textHintVisibleOnlyTeammate);
    }
    // Example: if messageTime is missing, id is R.id.messageTime here and the exception message
    // ends with its resource name, id/messageTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
