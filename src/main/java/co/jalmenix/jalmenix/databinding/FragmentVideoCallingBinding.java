/*
 * Builds a typed holder for the views of the fragment_video_calling layout: a call timer, four
 * nested ConstraintLayouts, seven ImageViews, seven TextViews and two com.twilio.video VideoView
 * renderers. Either inflate overload creates the view tree and passes its root to bind. bind
 * resolves the twenty-one children by id in a fixed order, then returns a filled instance or
 * throws on the first missing one. It reads the same ids as FragmentVideoCallBinding, but keeps no
 * separate root-container field and types both video views as VideoView. Its fields never change
 * after construction, and instances share nothing.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import com.twilio.video.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root plus twenty-one child views, all final and set only by the constructor.
 */
public final class FragmentVideoCallingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Chronometer callTimer;

  @NonNull
  public final ConstraintLayout callInfoLayout;

  @NonNull
  public final ConstraintLayout hardwareControlLayout;

  @NonNull
  public final ConstraintLayout mineTrackStatusLayout;

  @NonNull
  public final ConstraintLayout trackInfoLayout;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final ImageView cameraOffButton;

  @NonNull
  public final ImageView flipCameraButton;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final ImageView speakerButton;

  @NonNull
  public final ImageView mineAudioTrackStatus;

  @NonNull
  public final ImageView mineVideoTrackStatus;

  @NonNull
  public final TextView audioSourceText;

  @NonNull
  public final TextView cameraOffText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView flipCameraText;

  @NonNull
  public final TextView muteText;

  @NonNull
  public final TextView roomNameText;

  @NonNull
  public final TextView trackInfoText;

  @NonNull
  public final VideoView mainVideoView;

  /**
   * Typed VideoView like mainVideoView, so the layout's thumbnail element must be a VideoView or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final VideoView thumbnailVideoView;

  /**
   * Stores each argument unchecked; bind supplies the cast root and only the non-null children it
   * found.
   */
  public FragmentVideoCallingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer callTimer, @NonNull ConstraintLayout callInfoLayout,
      @NonNull ConstraintLayout hardwareControlLayout,
      @NonNull ConstraintLayout mineTrackStatusLayout, @NonNull ConstraintLayout trackInfoLayout,
      @NonNull ImageView callButton, @NonNull ImageView cameraOffButton,
      @NonNull ImageView flipCameraButton, @NonNull ImageView muteButton,
      @NonNull ImageView speakerButton, @NonNull ImageView mineAudioTrackStatus,
      @NonNull ImageView mineVideoTrackStatus, @NonNull TextView audioSourceText,
      @NonNull TextView cameraOffText, @NonNull TextView endText, @NonNull TextView flipCameraText,
      @NonNull TextView muteText, @NonNull TextView roomNameText, @NonNull TextView trackInfoText,
      @NonNull VideoView mainVideoView, @NonNull VideoView thumbnailVideoView) {
    this.rootView = rootView;
    this.callTimer = callTimer;
    this.callInfoLayout = callInfoLayout;
    this.hardwareControlLayout = hardwareControlLayout;
    this.mineTrackStatusLayout = mineTrackStatusLayout;
    this.trackInfoLayout = trackInfoLayout;
    this.callButton = callButton;
    this.cameraOffButton = cameraOffButton;
    this.flipCameraButton = flipCameraButton;
    this.muteButton = muteButton;
    this.speakerButton = speakerButton;
    this.mineAudioTrackStatus = mineAudioTrackStatus;
    this.mineVideoTrackStatus = mineVideoTrackStatus;
    this.audioSourceText = audioSourceText;
    this.cameraOffText = cameraOffText;
    this.endText = endText;
    this.flipCameraText = flipCameraText;
    this.muteText = muteText;
    this.roomNameText = roomNameText;
    this.trackInfoText = trackInfoText;
    this.mainVideoView = mainVideoView;
    this.thumbnailVideoView = thumbnailVideoView;
  }

  /**
   * Returns the root that bind cast from the view it was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent-specific layout params; the
    // caller must place getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater fit the root's layout params to
    // that parent, while attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_video_calling, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, but it is only cast in the final return, so a wrong root
   * type surfaces as ClassCastException after all twenty-one lookups succeed, while a missing
   * child is reported first.
   */
  @NonNull
  public static FragmentVideoCallingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break skips the return and lands on the throw with id holding the failed lookup, so just
    // the first missing view in this order is named.
    missingId: {
      // The ids keep the _video_call suffix although the layout is fragment_video_calling; they
      // are the same R.id constants that FragmentVideoCallBinding looks up.
      id = R.id.chronometer_timer_video_call;
      Chronometer callTimer = (Chronometer) ViewBindings.findChildViewById(rootView, id);
      if (callTimer == null) {
        break missingId;
      }

      id = R.id.cons_layout_call_info_video_call;
      ConstraintLayout callInfoLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (callInfoLayout == null) {
        break missingId;
      }

      id = R.id.cons_layout_hardware_control_video_call;
      ConstraintLayout hardwareControlLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hardwareControlLayout == null) {
        break missingId;
      }

      id = R.id.cons_layout_mine_track_status_video_call;
      ConstraintLayout mineTrackStatusLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mineTrackStatusLayout == null) {
        break missingId;
      }

      id = R.id.cons_layout_track_info_video_call;
      ConstraintLayout trackInfoLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (trackInfoLayout == null) {
        break missingId;
      }

      id = R.id.image_button_call_video_call;
      ImageView callButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.image_button_camera_off_video_call;
      ImageView cameraOffButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraOffButton == null) {
        break missingId;
      }

      id = R.id.image_button_flip_camera_video_call;
      ImageView flipCameraButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flipCameraButton == null) {
        break missingId;
      }

      id = R.id.image_button_mute_video_call;
      ImageView muteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.image_button_speaker_video_call;
      ImageView speakerButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

      id = R.id.image_mine_audio_track_status_video_call;
      ImageView mineAudioTrackStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mineAudioTrackStatus == null) {
        break missingId;
      }

      id = R.id.image_mine_video_track_status_video_call;
      ImageView mineVideoTrackStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mineVideoTrackStatus == null) {
        break missingId;
      }

      id = R.id.text_audio_source_video_call;
      TextView audioSourceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (audioSourceText == null) {
        break missingId;
      }

      id = R.id.text_camera_off_video_call;
      TextView cameraOffText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cameraOffText == null) {
        break missingId;
      }

      id = R.id.text_end_video_call;
      TextView endText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.text_flip_camera_video_call;
      TextView flipCameraText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flipCameraText == null) {
        break missingId;
      }

      id = R.id.text_mute_video_call;
      TextView muteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (muteText == null) {
        break missingId;
      }

      id = R.id.text_room_name_video_call;
      TextView roomNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomNameText == null) {
        break missingId;
      }

      id = R.id.text_track_info_video_call;
      TextView trackInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackInfoText == null) {
        break missingId;
      }

      id = R.id.twilio_video_view_main_video_call;
      VideoView mainVideoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (mainVideoView == null) {
        break missingId;
      }

      // Cast to VideoView, where FragmentVideoCallBinding casts this same id to VideoTextureView;
      // the type must match what fragment_video_calling declares.
      id = R.id.twilio_video_view_thumbnail_video_call;
      VideoView thumbnailVideoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailVideoView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast here rather than looked
      // up.
      return new FragmentVideoCallingBinding((ConstraintLayout) rootView, callTimer, callInfoLayout,
          hardwareControlLayout, mineTrackStatusLayout, trackInfoLayout, callButton, cameraOffButton,
          flipCameraButton, muteButton, speakerButton, mineAudioTrackStatus, mineVideoTrackStatus,
          audioSourceText, cameraOffText, endText, flipCameraText, muteText, roomNameText,
          trackInfoText, mainVideoView, thumbnailVideoView);
    }
    // getResourceName turns the saved id into a package:type/entry name, so a missing mute label
    // gives a message ending in id/text_mute_video_call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
