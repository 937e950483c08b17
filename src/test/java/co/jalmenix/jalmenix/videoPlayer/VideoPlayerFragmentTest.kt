/*
 * Checks the video player screen. The presenter gives the fragment its URL before the fragment is
 * attached, attaching it builds a player and shows the download button, and pausing then stopping
 * the activity releases the player.
 */
package co.jalmenix.jalmenix.videoPlayer

import android.view.View
import androidx.fragment.app.FragmentActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Video player: the presenter hands the URL to the screen, which plays it on resume and releases the player on stop. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VideoPlayerFragmentTest {

    @Test
    fun playsGivenUrlAndReleasesOnStop() {
        val server = MockWebServer()
        // The local server answers 404, so the test depends on no real playback, only on the
        // player's lifecycle.
        server.enqueue(MockResponse().setResponseCode(404))
        server.start()
        try {
            val fragment = VideoPlayerFragment.newInstance()
            val url = server.url("/video.mp4").toString()
            // The URL is set while the fragment is detached, so it must still be in place after
            // the fragment is added.
            VideoPlayerPresenterImpl(fragment).updateVideoUrl(url)

            val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            controller.get().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment).commitNow()

            assertEquals(url, fragment.videoUrl)
            assertNotNull(fragment.player)
            assertEquals(View.VISIBLE, fragment.downloadButton.visibility)

            // After stop the player field must be null, which shows it was released and not just
            // paused.
            controller.pause().stop()
            assertNull(fragment.player)
        } finally {
            server.shutdown()
        }
    }
}
