/*
 * Passes a video URL on to its view and registers itself with that view when constructed; its
 * lifecycle methods do nothing.
 */
package co.jalmenix.jalmenix.videoPlayer;

import co.jalmenix.jalmenix.videoPlayer.VideoPlayerContract.VideoPlayerPresenter;
import co.jalmenix.jalmenix.videoPlayer.VideoPlayerContract.VideoPlayerView;

public class VideoPlayerPresenterImpl implements VideoPlayerPresenter {

    public VideoPlayerView view;

    public VideoPlayerPresenterImpl(VideoPlayerView view) {
        this.view = view;
        // accept is called inside the constructor, so the view holds this presenter before
        // construction finishes.
        view.accept(this);
    }

    @Override
    public void pause() {
    }

    @Override
    public void prepare() {
    }

    @Override
    public void updateVideoUrl(String videoUrl) {
        this.view.setVideoUrl(videoUrl);
    }

    @Override
    public void start() {

    }
}
