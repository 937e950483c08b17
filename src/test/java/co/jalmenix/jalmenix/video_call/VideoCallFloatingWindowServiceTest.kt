/*
 * Checks the service that shows a floating call window as an overlay. Creating the service adds
 * the window through the WindowManager. Touch events on its container move the window's layout
 * params. Releasing the window snaps it to the nearer screen edge, and the close button stops the
 * service, whose destruction removes the view.
 */
package co.jalmenix.jalmenix.video_call

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.video_call.video_call_floating_window.VideoCallFloatingWindowService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The floating call window: it is added as an overlay when the service starts, follows a
 * drag, snaps to the nearer screen edge on release, and goes away with the close button.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallFloatingWindowServiceTest {

    /**
     * The window manager is looked up fresh each time from the Robolectric application, which is
     * the same instance the service adds its view to.
     */
    private val windowManager get() =
        RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Lists the views that the shadow window manager currently holds, so a test can check that the
     * window was added or removed.
     */
    private val addedViews: List<View> get() = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views

    /**
     * Sends one touch event, using the same down time and event time and no meta state.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun overlayIsAddedDraggedSnappedToAnEdgeAndClosed() {
        val controller = Robolectric.buildService(VideoCallFloatingWindowService::class.java).create()
        val service = controller.get()
        val window = service.floatingLayout
        assertTrue(addedViews.contains(window))
        val params = window.layoutParams as WindowManager.LayoutParams
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type)
        // The window starts at y = 100.
        assertEquals(100, params.y)

        val handle = window.findViewById<View>(R.id.cons_layout_container_video_call_floating)
        // The drag moves by (50, 200), from (10, 10) to (60, 210), so the params go from x 0, y
        // 100 to x 50, y 300.
        touch(handle, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(handle, MotionEvent.ACTION_MOVE, 60f, 210f)
        assertEquals(50, params.x)
        assertEquals(300, params.y)

        // Released far to the right: the window snaps to the right edge.
        val width = RuntimeEnvironment.getApplication().resources.displayMetrics.widthPixels
        // The release point lies one screen width to the right of the press, which puts the window
        // on the right half.
        touch(handle, MotionEvent.ACTION_UP, 10f + width, 210f)
        // Lets the snap finish on the main looper within one second of simulated time.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
        // Snapped to the right edge, x is the screen width minus the window width.
        assertEquals(width - window.width, params.x)

        window.findViewById<View>(R.id.image_view_close_video_call_floating).performClick()
        // The close button stops the service itself. The view only goes away once the service is
        // destroyed.
        assertTrue(shadowOf(service).isStoppedBySelf)
        controller.destroy()
        assertTrue(addedViews.none { it === window })
    }
}
