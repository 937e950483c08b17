package co.jalmenix.jalmenix.setting

import android.app.Activity
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import app.realm.RealmDbManager
import android.widget.TextView
import co.jalmenix.jalmenix.FragmentNavigator
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.MainPresenter
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.SwitchTeamElement
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.video_call.video_call_floating_window.VideoCallFloatingWindowService
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import testing.LocalServer
import testing.Replies
import testing.idleMainUntil
import testing.openMainAs
import testing.openMoreTab
import testing.tap

/**
 * From the More tab: a switched team shows on the tab at once, the old team's
 * stored cases go and the lists load again, the bottom bar is the new team's, the channel filter offers the new team's
 * channels with none chosen (both progressing pages ask for the new team's cases unfiltered), and the device registers its token again; the push notification label turns the device's notifications off;
 * a switch that finishes after the page is detached still stores the new team and says so;
 * an uploaded team logo becomes the team's picture, not the user's; the floating window starts once the overlay permission is granted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class SettingTeamTest {

    @get:Rule
    val local = LocalServer(signedIn = true)

    private val ann = User(userName = "ann", name = "Ann Lin", teamName = "Jade Tea House", role = 1, isAvailable = true)

    private fun moreTab(replies: Replies, user: User = ann): Pair<SettingFragment, View> {
        val activity = openMainAs(user)
        val view = activity.openMoreTab()
        idleMainUntil("the device registration", stepMs = 20) { replies.count("mobileclient/add") == 1 }
        return activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_SETTING) as SettingFragment to view
    }

    @Test
    fun aSwitchedTeamShowsAtOnceAndTheDeviceRegistersAgain() {
        val replies = Replies(local.server, "admin/channels" to """{"data":[{"channel_id":"li-jade","name":"Jade LINE","platform":"line"}]}""")
        // in Jade (OMO plan, role 1 enabled) ann has the Customer tab, and filters the lists by Jade's LINE channel
        val (more, view) = moreTab(replies, ann.copy(isEnableOMO = true, roleEnabled = arrayListOf(1)))
        idleMainUntil("Jade's channels", stepMs = 20) { UserManager.instance.channelTypes == listOf("line") }
        AppPreferences.setFilterChannel("Jade LINE", "li-jade", "line", more.requireContext())
        // chosen in the strip with Progressing opened, then More again
        val activity = more.requireActivity() as MainActivity
        activity.isChannelEnabled(AppPreferences.getFilterChannel(activity))
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_progressing
        activity.openMoreTab()
        val main = activity.presenter as MainPresenter
        assertEquals("li-jade", main.teammateProgressCasesView.channel.channelId)
        replies.replies["admin/channels"] = """{"data":[{"channel_id":"wa-harbor","name":"Harbor WhatsApp","platform":"whatsapp"}]}"""
        val bar = more.requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertNotNull(bar.menu.findItem(R.id.navigation_customer))
        RealmDbManager.getInstance().saveCase(EasychatDialog().apply { setId("jade-case"); setStatus(1) })
        val openPages = replies.count("v2/open")
        val members = replies.count("team/client-members")
        val seen = replies.seen.size

        more.showSwitchedTeam(SwitchTeamElement("b-token=jwt2; Path=/", ann.copy(team = "harbor", teamName = "Harbor Outfitters")))

        // the bar is built again for Harbor (no OMO plan): no Customer tab, More still selected
        assertNull(bar.menu.findItem(R.id.navigation_customer))
        assertEquals(R.id.navigation_setting, bar.selectedItemId)

        assertEquals("Switch team to Harbor Outfitters", ShadowToast.getTextOfLatestToast())
        assertEquals("Harbor Outfitters", view.findViewById<TextView>(R.id.text_view_team_name_setting).text.toString())
        idleMainUntil("the second registration", stepMs = 20) { replies.count("mobileclient/add") == 2 }
        assertEquals(null, RealmDbManager.getInstance().findCaseById("jade-case"))
        // the filter offers Harbor's channels, and Jade's chosen channel no longer filters the lists
        assertNull(AppPreferences.getFilterChannel(more.requireContext()))
        idleMainUntil("Harbor's channels", stepMs = 20) { UserManager.instance.channelTypes == listOf("whatsapp") }
        assertEquals(View.GONE, more.requireActivity().findViewById<View>(R.id.button_toolbar_owner_picture).visibility)
        // both progressing pages drop Jade's channel and ask the server for Harbor's cases, unfiltered
        assertEquals(listOf(null, null), listOf(main.mineProgressCasesView.channel, main.teammateProgressCasesView.channel))
        idleMainUntil("the new team's progressing cases", stepMs = 20) {
            replies.seen.drop(seen).count { it.path!!.startsWith("/v1/rooms") && !it.path!!.contains("channelId") } >= 2 }
        idleMainUntil("the new team's open cases", stepMs = 20) { replies.count("v2/open") > openPages }
        // and its members, whom the transfer notices name, are stored again
        idleMainUntil("the new team's members", stepMs = 20) { replies.count("team/client-members") > members }
    }

    @Test
    fun aSwitchThatFinishesAfterTheTabIsGoneStillTakesTheNewTeam() {
        val (more, _) = moreTab(Replies(local.server))
        val app = more.requireContext().applicationContext
        // back closes the main screen while the switch is on its way: the More page is detached
        more.parentFragmentManager.beginTransaction().remove(more).commitNow()

        more.showSwitchedTeam(SwitchTeamElement("b-token=jwt2; Path=/", ann.copy(team = "harbor", teamName = "Harbor Outfitters")))

        assertEquals("Switch team to Harbor Outfitters", ShadowToast.getTextOfLatestToast())
        assertEquals("b-token=jwt2; Path=/", AppPreferences.getAccessToken(app))
        assertEquals("Harbor Outfitters", UserManager.instance.teamName)
        assertNull(AppPreferences.getDeviceToken(app))
    }

    @Test
    fun thePushNotificationLabelTogglesTheSwitch() {
        val replies = Replies(local.server, "mobileclient/notification" to """{"success":true}""")
        val (more, view) = moreTab(replies)

        view.findViewById<View>(R.id.text_view_notification_setting).tap()

        assertFalse(more.notificationSwitch.isChecked)
        idleMainUntil("the notification setting", stepMs = 20) { replies.count("mobileclient/notification") == 1 }
    }

    @Test
    fun anUploadedTeamLogoIsTheTeamsPicture() {
        val replies = Replies(local.server, "upload/profile" to """{"profilePath":"http://cdn.test/logo.png"}""")
        val (more, _) = moreTab(replies)

        more.presenter.uploadTeamImage(File.createTempFile("logo", ".jpg"))

        val user = UserManager.instance.currentUser
        idleMainUntil("the upload", stepMs = 20) { user.teamProfilePath == "http://cdn.test/logo.png" }
        assertEquals("", user.profilePath)
    }

    @Test
    fun theFloatingWindowStartsOnceTheOverlayPermissionIsGranted() {
        val (more, view) = moreTab(Replies(local.server))
        view.findViewById<View>(R.id.text_view_floating_window_setting).tap()
        val asked = shadowOf(more.requireActivity()).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.action)

        // granted on the overlay settings screen, which returns without an OK result
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(more.requireActivity()).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)

        assertEquals(VideoCallFloatingWindowService::class.java.name,
            shadowOf(more.requireActivity().application).nextStartedService?.component?.className)
    }

    @Test
    fun aRefusedGoOfflineIsAskedAgainAsGoOffline() {
        val (more, _) = moreTab(Replies(local.server))
        val answers = local.server.dispatcher
        val sent = mutableListOf<String>()
        local.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!request.path!!.endsWith("users/ann/availability")) return answers.dispatch(request)
                sent += request.body.readUtf8()
                return MockResponse().setResponseCode(400).setBody("""{"message":"Availability not changed","exceptionType":14002}""")
            }
        }

        // ann, online, asks twice to go offline; the server refuses both times
        repeat(2) { n ->
            more.availabilitySwitch.tap()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
            idleMainUntil("the refusal handled", stepMs = 20) { sent.size == n + 1 && org.robolectric.shadows.ShadowToast.shownToastCount() == n + 1 }
        }

        assertEquals(listOf("""{"available":false}""", """{"available":false}"""), sent)
    }
}
