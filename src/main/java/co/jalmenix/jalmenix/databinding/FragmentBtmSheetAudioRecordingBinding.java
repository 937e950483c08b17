/*
 * Exposes the views of the fragment_btm_sheet_audio_recording layout as typed final fields: a
 * Chronometer, three ImageButtons, two TextViews and one plain View. inflate builds the tree and
 * passes its root to bind, which checks seven ids in turn and either constructs the binding or
 * throws, naming the first id not found.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Nothing in an instance changes after construction; getRoot returns the ConstraintLayout that
 * bind was given.
 */
public final class FragmentBtmSheetAudioRecordingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Chronometer chronometerAudioRecording;

  @NonNull
  public final ImageButton imageButtonRecorderActionAudioRecording;

  @NonNull
  public final ImageButton imageButtonReplayAudioRecording;

  @NonNull
  public final ImageButton imageButtonSendAudioRecording;

  @NonNull
  public final TextView textHintAudioRecording;

  @NonNull
  public final TextView textTitleAudioRecording;

  /**
   * Named after its layout id, R.id.view23, and typed only as View, so code using it gets no
   * subclass methods without a cast.
   */
  @NonNull
  public final View view23;

  public FragmentBtmSheetAudioRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer chronometerAudioRecording,
      @NonNull ImageButton imageButtonRecorderActionAudioRecording,
      @NonNull ImageButton imageButtonReplayAudioRecording,
      @NonNull ImageButton imageButtonSendAudioRecording, @NonNull TextView textHintAudioRecording,
      @NonNull TextView textTitleAudioRecording, @NonNull View view23) {
    this.rootView = rootView;
    this.chronometerAudioRecording = chronometerAudioRecording;
    this.imageButtonRecorderActionAudioRecording = imageButtonRecorderActionAudioRecording;
    this.imageButtonReplayAudioRecording = imageButtonReplayAudioRecording;
    this.imageButtonSendAudioRecording = imageButtonSendAudioRecording;
    this.textHintAudioRecording = textHintAudioRecording;
    this.textTitleAudioRecording = textTitleAudioRecording;
    this.view23 = view23;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmSheetAudioRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetAudioRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent; attaching happens on
    // the next lines, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_audio_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetAudioRecordingBinding bind(@NonNull View rootView) {
    // Breaking out leaves id set to the first view that is missing.
    int id;
    // Checks run in constructor order, chronometer first and view23 last, so if both the send and
    // replay buttons are absent, the error names image_button_replay_audio_recording.
    missingId: {
      id = R.id.chronometer_audio_recording;
      // Each lookup assigns to its declared type; a view of another class under that id fails with
      // ClassCastException instead of reaching the null check.
      Chronometer chronometerAudioRecording = ViewBindings.findChildViewById(rootView, id);
      if (chronometerAudioRecording == null) {
        break missingId;
      }

      id = R.id.image_button_recorder_action_audio_recording;
      ImageButton imageButtonRecorderActionAudioRecording = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRecorderActionAudioRecording == null) {
        break missingId;
      }

      id = R.id.image_button_replay_audio_recording;
      ImageButton imageButtonReplayAudioRecording = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonReplayAudioRecording == null) {
        break missingId;
      }

      id = R.id.image_button_send_audio_recording;
      ImageButton imageButtonSendAudioRecording = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSendAudioRecording == null) {
        break missingId;
      }

      id = R.id.text_hint_audio_recording;
      TextView textHintAudioRecording = ViewBindings.findChildViewById(rootView, id);
      if (textHintAudioRecording == null) {
        break missingId;
      }

      id = R.id.text_title_audio_recording;
      TextView textTitleAudioRecording = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAudioRecording == null) {
        break missingId;
      }

      id = R.id.view23;
      View view23 = ViewBindings.findChildViewById(rootView, id);
      if (view23 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout's top view to
      // be a ConstraintLayout.
      return new FragmentBtmSheetAudioRecordingBinding((ConstraintLayout) rootView,
          chronometerAudioRecording, imageButtonRecorderActionAudioRecording,
          imageButtonReplayAudioRecording, imageButtonSendAudioRecording,
          textHintAudioRecording, textTitleAudioRecording, view23);
    }
    // id still holds the lookup that broke out, and getResourceName converts it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
