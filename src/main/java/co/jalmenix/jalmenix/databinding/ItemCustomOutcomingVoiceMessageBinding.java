/*
 * Binds the layout for an outgoing voice message item to sixteen typed public fields, among them
 * an audio-player group with a play/pause button and a Lottie animation view, plus a reply-to
 * group. Callers get an instance from one of the inflate overloads or by handing an existing root
 * to bind. bind looks up the fifteen children in field order and throws with the resource name of
 * the first missing one. If none is missing, it constructs the binding from the views it found.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public final class ItemCustomOutcomingVoiceMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final ImageButton itemBtnPlayPauseVoiceMessage;

  @NonNull
  public final ConstraintLayout itemConsLayoutAudioPlayer;

  @NonNull
  public final TextView itemDurationVoice;

  @NonNull
  public final ProgressBar itemProgressbarVoiceMessage;

  /**
   * Typed as the Lottie library's LottieAnimationView, so bind's cast requires that class at this
   * ID in the layout.
   */
  @NonNull
  public final LottieAnimationView lottieSoundWave;

  @NonNull
  public final ConstraintLayout messageConsReplyTo;

  @NonNull
  public final ImageView messageFailedImage;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageNameReplyTo;

  @NonNull
  public final TextView messageStatus;

  @NonNull
  public final TextView messageTextReplyTo;

  @NonNull
  public final RoundedImageView messageThumbReplyTo;

  @NonNull
  public final TextView messageTime;

  /**
   * This avatar is typed as chatkit's ShapeImageView rather than ImageView, as in the other
   * outgoing item bindings shown, so the avatar element in this layout must be that class.
   */
  @NonNull
  public final ShapeImageView messageUserAvatar;

  /**
   * Sixteen parameters are assigned by position; bind must pass them in this exact order, and
   * since many share TextView or ConstraintLayout types, a swap would compile and mis-wire fields.
   */
  public ItemCustomOutcomingVoiceMessageBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bubble, @NonNull ImageButton itemBtnPlayPauseVoiceMessage,
      @NonNull ConstraintLayout itemConsLayoutAudioPlayer, @NonNull TextView itemDurationVoice,
      @NonNull ProgressBar itemProgressbarVoiceMessage, @NonNull LottieAnimationView lottieSoundWave,
      @NonNull ConstraintLayout messageConsReplyTo, @NonNull ImageView messageFailedImage,
      @NonNull TextView messageName, @NonNull TextView messageNameReplyTo,
      @NonNull TextView messageStatus, @NonNull TextView messageTextReplyTo,
      @NonNull RoundedImageView messageThumbReplyTo, @NonNull TextView messageTime,
      @NonNull ShapeImageView messageUserAvatar) {
    this.root = root;
    this.bubble = bubble;
    this.itemBtnPlayPauseVoiceMessage = itemBtnPlayPauseVoiceMessage;
    this.itemConsLayoutAudioPlayer = itemConsLayoutAudioPlayer;
    this.itemDurationVoice = itemDurationVoice;
    this.itemProgressbarVoiceMessage = itemProgressbarVoiceMessage;
    this.lottieSoundWave = lottieSoundWave;
    this.messageConsReplyTo = messageConsReplyTo;
    this.messageFailedImage = messageFailedImage;
    this.messageName = messageName;
    this.messageNameReplyTo = messageNameReplyTo;
    this.messageStatus = messageStatus;
    this.messageTextReplyTo = messageTextReplyTo;
    this.messageThumbReplyTo = messageThumbReplyTo;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  /**
   * Callers use this root, typed as ConstraintLayout, as the item's view; it is the same object
   * bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCustomOutcomingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so layout parameters declared on the XML root
    // are not applied and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; otherwise the inflater would return parent rather
    // than the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_custom_outcoming_voice_message, parent, false);
    if (attachToParent) {
      // Adds the freshly inflated root only on request; a null parent with attachToParent true
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomOutcomingVoiceMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // All fifteen lookups share this block; the first null breaks straight to the exception below,
    // skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.bubble;
      ConstraintLayout bubble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.item_btn_play_pause_voice_message;
      ImageButton itemBtnPlayPauseVoiceMessage =
          (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (itemBtnPlayPauseVoiceMessage == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_audio_player;
      ConstraintLayout itemConsLayoutAudioPlayer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutAudioPlayer == null) {
        break missingId;
      }

      id = R.id.item_duration_voice;
      TextView itemDurationVoice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemDurationVoice == null) {
        break missingId;
      }

      id = R.id.item_progressbar_voice_message;
      ProgressBar itemProgressbarVoiceMessage =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbarVoiceMessage == null) {
        break missingId;
      }

      id = R.id.lottie_sound_wave;
      // If the element at lottie_sound_wave is some other view class, this cast throws
      // ClassCastException instead of taking the missing-view path.
      LottieAnimationView lottieSoundWave =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieSoundWave == null) {
        break missingId;
      }

      id = R.id.messageConsReplyTo;
      ConstraintLayout messageConsReplyTo =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageConsReplyTo == null) {
        break missingId;
      }

      id = R.id.messageFailedImage;
      ImageView messageFailedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageFailedImage == null) {
        break missingId;
      }

      id = R.id.messageName;
      TextView messageName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      id = R.id.messageNameReplyTo;
      TextView messageNameReplyTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageNameReplyTo == null) {
        break missingId;
      }

      id = R.id.messageStatus;
      TextView messageStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.messageTextReplyTo;
      TextView messageTextReplyTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextReplyTo == null) {
        break missingId;
      }

      id = R.id.messageThumbReplyTo;
      RoundedImageView messageThumbReplyTo =
          (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageThumbReplyTo == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      // This is the last lookup; only when it too succeeds is the binding built.
      ShapeImageView messageUserAvatar =
          (ShapeImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every child has been found.
      return new ItemCustomOutcomingVoiceMessageBinding((ConstraintLayout) rootView, bubble,
          itemBtnPlayPauseVoiceMessage, itemConsLayoutAudioPlayer, itemDurationVoice,
          itemProgressbarVoiceMessage, lottieSoundWave, messageConsReplyTo, messageFailedImage,
          messageName, messageNameReplyTo, messageStatus, messageTextReplyTo, messageThumbReplyTo,
          messageTime, messageUserAvatar);
    }
    // For example, if every view up to and including lottie_sound_wave is present but
    // messageConsReplyTo is absent, id holds R.id.messageConsReplyTo and getResourceName yields
    // its package:id/messageConsReplyTo name. That name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
