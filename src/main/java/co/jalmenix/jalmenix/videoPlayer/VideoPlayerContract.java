package co.jalmenix.jalmenix.videoPlayer;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueCallback2;

/**
 * Pairs the video player presenter with its view; the view receives the presenter through
 * ValueCallback2.
 */
public interface VideoPlayerContract {
    interface VideoPlayerPresenter extends BasePresenter {
        void pause();
        void prepare();
        void updateVideoUrl(String videoUrl);
    }

    interface VideoPlayerView extends ValueCallback2<VideoPlayerPresenter> {
        void setVideoUrl(String videoUrl);
    }
}
