package co.jalmenix.jalmenix.videoPlayer;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

/**
 * Pairs the video player presenter with its view; the view receives the presenter through
 * ValueReceiver.
 */
public interface VideoPlayerContract {
    interface VideoPlayerPresenter extends BasePresenter {
        void pause();
        void prepare();
        void updateVideoUrl(String videoUrl);
    }

    interface VideoPlayerView extends ValueReceiver<VideoPlayerPresenter> {
        void setVideoUrl(String videoUrl);
    }
}
