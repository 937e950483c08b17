/*
 * Inflates or binds the dialog_video_call layout and exposes its root ConstraintLayout and eight
 * required children: two EditTexts, a Guideline and five TextViews. Both inflate overloads end in
 * bind, which finds each child by id in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. A returned binding therefore holds every view, and the fields stay
 * fixed after construction.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogVideoCallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The two EditText fields are the only input views in this binding; reading or checking their
   * text is left to callers.
   */
  @NonNull
  public final EditText editTextRoomNameVideoCallDialog;

  @NonNull
  public final EditText editTextUserNameVideoCallDialog;

  /**
   * bind requires guideline9 like any other child, so removing that id from the layout makes every
   * bind throw.
   */
  @NonNull
  public final Guideline guideline9;

  /**
   * textView30, textView31 and textView32 are required just like the other views; a missing one
   * stops bind with its own id in the message.
   */
  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textViewCancelVideoCallDialog;

  @NonNull
  public final TextView textViewJoinRoomVideoCallDialog;

  public DialogVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextRoomNameVideoCallDialog,
      @NonNull EditText editTextUserNameVideoCallDialog, @NonNull Guideline guideline9,
      @NonNull TextView textView30, @NonNull TextView textView31, @NonNull TextView textView32,
      @NonNull TextView textViewCancelVideoCallDialog,
      @NonNull TextView textViewJoinRoomVideoCallDialog) {
    this.rootView = rootView;
    this.editTextRoomNameVideoCallDialog = editTextRoomNameVideoCallDialog;
    this.editTextUserNameVideoCallDialog = editTextUserNameVideoCallDialog;
    this.guideline9 = guideline9;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textViewCancelVideoCallDialog = textViewCancelVideoCallDialog;
    this.textViewJoinRoomVideoCallDialog = textViewJoinRoomVideoCallDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that only attachToParent decides attachment; with a true flag the
    // parent must be non-null or addView throws.
    android.view.View root = inflater.inflate(R.layout.dialog_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      // The eight lookups run in this order down to text_view_join_room_video_call_dialog; if
      // textView31 and text_view_cancel_video_call_dialog are both missing, the message names
      // textView31.
      id = R.id.edit_text_room_name_video_call_dialog;
      EditText editTextRoomNameVideoCallDialog = ViewBindings.findChildViewById(rootView, id);
      if (editTextRoomNameVideoCallDialog == null) {
        break missingId;
      }

      id = R.id.edit_text_user_name_video_call_dialog;
      EditText editTextUserNameVideoCallDialog = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserNameVideoCallDialog == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.text_view_cancel_video_call_dialog;
      TextView textViewCancelVideoCallDialog = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelVideoCallDialog == null) {
        break missingId;
      }

      id = R.id.text_view_join_room_video_call_dialog;
      TextView textViewJoinRoomVideoCallDialog = ViewBindings.findChildViewById(rootView, id);
      if (textViewJoinRoomVideoCallDialog == null) {
        break missingId;
      }

      // All eight children have been found by now; the only remaining failure is a
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogVideoCallBinding((ConstraintLayout) rootView,
          editTextRoomNameVideoCallDialog, editTextUserNameVideoCallDialog, guideline9, textView30,
          textView31, textView32, textViewCancelVideoCallDialog, textViewJoinRoomVideoCallDialog);
    }
    // id still holds the ID of the lookup that broke out of the block, so the text names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
