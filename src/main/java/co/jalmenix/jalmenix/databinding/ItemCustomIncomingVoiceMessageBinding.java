/*
 * Keeps typed references to the fourteen views of the item_custom_incoming_voice_message layout
 * for an incoming voice item: play/pause button, player container, duration text, progress bar,
 * Lottie sound-wave animation, reply-to views, name, time and avatar. Inflate creates the layout
 * and calls bind on its root. Bind finds each child by id in a fixed order and throws, naming the
 * first absent id, so a finished instance holds every view.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.RoundedImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.stfalcon.chatkit.utils.ShapeImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Build through bind or inflate. The constructor performs no lookups of its own.
 */
public final class ItemCustomIncomingVoiceMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  /**
   * Bound from id item_btn_play_pause_voice_message as an ImageButton; the layout must declare
   * that id with an ImageButton or a subclass of it.
   */
  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final ConstraintLayout audioPlayerLayout;

  /**
   * Bound from id item_duration_voice; a plain TextView, so any formatting of the length is left
   * to the caller.
   */
  @NonNull
  public final TextView duration;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A LottieAnimationView from the Lottie library, bound from id lottie_sound_wave.
   */
  @NonNull
  public final LottieAnimationView soundWave;

  @NonNull
  public final ConstraintLayout replyToLayout;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageNameReplyTo;

  @NonNull
  public final TextView messageTextReplyTo;

  @NonNull
  public final RoundedImageView messageThumbReplyTo;

  @NonNull
  public final TextView messageTime;

  /**
   * Unlike the other item layouts, which use a plain ImageView, this avatar is ChatKit's
   * ShapeImageView, so the XML view behind messageUserAvatar must be that class.
   */
  @NonNull
  public final ShapeImageView messageUserAvatar;

  /**
   * Copies each argument into its final field with no checks.
   */
  public ItemCustomIncomingVoiceMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ImageButton playPauseButton,
      @NonNull ConstraintLayout audioPlayerLayout, @NonNull TextView duration,
      @NonNull ProgressBar progressBar, @NonNull LottieAnimationView soundWave,
      @NonNull ConstraintLayout replyToLayout, @NonNull TextView messageName,
      @NonNull TextView messageNameReplyTo, @NonNull TextView messageTextReplyTo,
      @NonNull RoundedImageView messageThumbReplyTo, @NonNull TextView messageTime,
      @NonNull ShapeImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.playPauseButton = playPauseButton;
    this.audioPlayerLayout = audioPlayerLayout;
    this.duration = duration;
    this.progressBar = progressBar;
    this.soundWave = soundWave;
    this.replyToLayout = replyToLayout;
    this.messageName = messageName;
    this.messageNameReplyTo = messageNameReplyTo;
    this.messageTextReplyTo = messageTextReplyTo;
    this.messageThumbReplyTo = messageThumbReplyTo;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomIncomingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes get no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root that bind searches, not
    // parent.
    View root = inflater.inflate(R.layout.item_custom_incoming_voice_message, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomIncomingVoiceMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the id that was just looked up and not found; the throw after
    // the block reports it.
    missingId: {
      id = R.id.bubble;
      // findChildViewById returns null for an id absent under rootView, and the first null skips
      // every later lookup.
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.item_btn_play_pause_voice_message;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_audio_player;
      ConstraintLayout audioPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerLayout == null) {
        break missingId;
      }

      id = R.id.item_duration_voice;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.item_progressbar_voice_message;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.lottie_sound_wave;
      LottieAnimationView soundWave = ViewBindings.findChildViewById(rootView, id);
      if (soundWave == null) {
        break missingId;
      }

      id = R.id.messageConsReplyTo;
      ConstraintLayout replyToLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyToLayout == null) {
        break missingId;
      }

      id = R.id.messageName;
      TextView messageName = ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      id = R.id.messageNameReplyTo;
      TextView messageNameReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (messageNameReplyTo == null) {
        break missingId;
      }

      id = R.id.messageTextReplyTo;
      TextView messageTextReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (messageTextReplyTo == null) {
        break missingId;
      }

      id = R.id.messageThumbReplyTo;
      RoundedImageView messageThumbReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (messageThumbReplyTo == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      // Found by id only. If the view at messageUserAvatar is not a ShapeImageView, the generic
      // lookup's cast throws ClassCastException instead of taking the missing-view path.
      ShapeImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      // Reached only when all thirteen children were found; the cast of rootView still throws if
      // the root is not a ConstraintLayout.
      return new ItemCustomIncomingVoiceMessageBinding((ConstraintLayout) rootView, bubble,
          playPauseButton, audioPlayerLayout, duration, progressBar, soundWave, replyToLayout,
          messageName, messageNameReplyTo, messageTextReplyTo, messageThumbReplyTo, messageTime,
          messageUserAvatar);
    }
    // Converts the failed int id into its package:type/entry name, for example one ending in
    // id/lottie_sound_wave, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
