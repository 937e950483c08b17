package co.jalmenix.jalmenix.videoPlayer

import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.videoPlayer.VideoPlayerContract.VideoPlayerPresenter

/**
 * The toolbar reference is nullable, so every call becomes a no-op after detachToolbar.
 */
class ToolbarPresenter(private var toolbar: ToolbarView?) : VideoPlayerPresenter {

    override fun pause() {
        toolbar?.disableSend()
    }

    override fun prepare() {
        toolbar?.refresh()
    }

    /**
     * Releases the reference to the toolbar.
     * */
    fun detachToolbar() {
        toolbar = null
    }

    override fun updateVideoUrl(url: String?) {
        // The url is not used.
    }

    override fun start() {
        // Intentionally empty.
    }
}
