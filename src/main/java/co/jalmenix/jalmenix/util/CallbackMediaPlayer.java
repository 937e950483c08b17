/*
 * A MediaPlayer that reports its own prepare, completion, error, start, pause and stop events to a
 * single MediaPlayerCallback. The constructor registers the player as its own listener for each of
 * these events. Replacing any of those listeners through a setter would cut that event off from
 * the callback.
 */
package co.jalmenix.jalmenix.util;

import android.media.MediaPlayer;

public class CallbackMediaPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Must be non-null, because every event handler calls it without a check.
     */
    public MediaPlayerCallback callback;

    public CallbackMediaPlayer(MediaPlayerCallback mediaPlayerCallback) {
        this.callback = mediaPlayerCallback;

        this.setOnPreparedListener(this);
        this.setOnCompletionListener(this);
        this.setOnErrorListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        callback.onMediaPrepared(player);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        callback.onCompletion(mediaPlayer);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        callback.onMediaError(mediaPlayer);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void start() throws IllegalStateException {
        // The callback is told only after super returns. In a wrong player state super throws
        // IllegalStateException and no callback fires; the same holds for stop and pause.
        super.start();
        callback.onPlaybackStarted(this);
    }

    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        callback.onPlaybackStopped();
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        callback.onPlaybackPaused(this);
    }

    @Override
    public void release() {
        super.release();
    }
}
