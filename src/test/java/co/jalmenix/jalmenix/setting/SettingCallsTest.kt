/*
 * A single Robolectric test opens MainActivity as an available user, switches to the More tab and
 * taps its entries. It checks the next activity or service that the shadow activity recorded.
 * Replies is given no paths, so the local server answers only the screen's default calls. Each
 * nextStarted* read takes one recorded start, so the overlay checks below read only starts made
 * after the call.
 */
package co.jalmenix.jalmenix.setting

import android.provider.Settings
import android.view.View
import android.widget.EditText
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import co.jalmenix.jalmenix.video_call.VideoCallActivity
import co.jalmenix.jalmenix.video_call.video_call_floating_window.VideoCallFloatingWindowService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import testing.LocalServer
import testing.Replies
import testing.openMainAs
import testing.openMoreTab
import testing.tap

/** From the More tab: a video call to a teammate opens the call screen; the floating window asks for the overlay first. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class SettingCallsTest {

    @get:Rule
    val local = LocalServer(signedIn = true)

    @Test
    fun videoCallOpensTheCallScreenAndTheFloatingWindowNeedsTheOverlay() {
        Replies(local.server)
        val activity = openMainAs(User(userName = "ann", role = 1, isAvailable = true))
        val more = activity.openMoreTab()

        more.findViewById<View>(R.id.text_view_video_call_setting).tap()
        val dialog = ShadowDialog.getLatestDialog()
        // The room field supplies the roomName extra: the room "ben" is expected there, not the
        // user name "Ben Chow".
        dialog.findViewById<EditText>(R.id.edit_text_room_name_video_call_dialog).setText("ben")
        dialog.findViewById<EditText>(R.id.edit_text_user_name_video_call_dialog).setText("Ben Chow")
        dialog.findViewById<View>(R.id.text_view_join_room_video_call_dialog).tap()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, call.component!!.className)
        assertEquals("ben", call.getStringExtra("roomName"))

        // Without overlay permission, the floating window entry starts the overlay settings screen
        // for a result instead of the service.
        ShadowSettings.setCanDrawOverlays(false)
        more.findViewById<View>(R.id.text_view_floating_window_setting).tap()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivityForResult.intent.action)
        // Once overlays are allowed, the same tap starts VideoCallFloatingWindowService directly.
        ShadowSettings.setCanDrawOverlays(true)
        more.findViewById<View>(R.id.text_view_floating_window_setting).tap()
        assertEquals(VideoCallFloatingWindowService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
    }
}
