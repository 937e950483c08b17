package co.jalmenix.jalmenix.util;

import android.media.MediaPlayer;

/**
 * Playback events from CallbackMediaPlayer. Start, pause and stop are reported after the matching
 * MediaPlayer call succeeds.
 */
public interface MediaPlayerCallback {

    /**
     * Gets called when playback has started after {@link MediaPlayer#start()} is invoked.
     *
     * @param player passes an instance of the playing MediaPlayer object
     */
    void onPlaybackStarted(MediaPlayer player);

    /**
     * Gets called when media is ready for playback.
     *
     * @param player passes an instance of the ready MediaPlayer object to be played
     */
    void onMediaPrepared(MediaPlayer player);

    /**
     * Gets called when there has been an error preparing
     * or playing the media.
     *
     * @param player passes an instance of the erring MediaPlayer object.
     */
    void onMediaError(MediaPlayer player);

    /**
     * Gets called when playback has been stopped.
     * This can happen when {@link MediaPlayer#stop()} is invoked.
     */
    void onPlaybackStopped();

    /**
     * Gets called when playback is paused after {@link MediaPlayer#pause()} is invoked.
     *
     * @param player passes an instance of the paused MediaPlayer object.
     */
    void onPlaybackPaused(MediaPlayer player);

    /**
     * Gets called after the media has been played.
     *
     * @param player passes an instance of the completed MediaPlayer object.
     */
    void onCompletion(MediaPlayer player);
}
