/*
 * Walks the app on a local server from the launch screen to a case's room, auditing each screen
 * with ScreenAudit and moving on by touch. One dispatcher answers every request by the first reply
 * key found in its path, so the walk does not depend on how many calls each screen makes or in
 * what order. The helpers next and awaitScreen poll the main looper until the next activity or top
 * fragment exists before the walk uses it. Every step is reached from the one before it, so the
 * steps must keep this order.
 */
package co.jalmenix.jalmenix.launch

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.FragmentNavigator
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.login.LoginActivity
import co.jalmenix.jalmenix.login.select_team.SelectTeamFragment
import co.jalmenix.jalmenix.login.verification.VerificationFragment
import co.jalmenix.jalmenix.login.login_process.LoginProcessFragment
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import co.jalmenix.jalmenix.case_search.CaseSearchFragment
import co.jalmenix.jalmenix.chatting.ChattingFragment
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalServer
import testing.ScreenAudit
import testing.idleMainUntil
import testing.online

/**
 * The way in from the start on a phone of 360 x 740 dp, by touch, drawn with native graphics: sign-in (welcome,
 * e-mail, code, team), the what's-new dialog, each bottom tab, the case search and a case's room. Each screen's picture and views are
 * written to target/screen-walk; the walk fails where a control is 0 px, off the screen or not reached by a touch.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = [ShadowFirebaseHelper::class])
class ScreenWalkTest {

    /**
     * The rule owns the mock server that the dispatcher below is installed on.
     */
    @get:Rule
    val local = LocalServer()

    /**
     * Keys are path fragments matched with contains, tried in map order, and the first match wins:
     * "/restapi/v1/admin/login/teams" gets the two-team list. A path matching no key gets "{}".
     * The single open case makes the open list exactly one row long, and the two teams make the
     * team picker appear.
     */
    private val replies = mapOf(
        "login/email-auth" to """{"code":"OK","message":"","count":0,"success":true}""",
        "login/teams" to """{"data":{"teamList":[{"team":"t1","teamName":"Shop One"},{"team":"t2","teamName":"Shop Two"}]}}""",
        "login/authenticate" to """{"team":"t1","teamName":"Shop One","password":"","profilePath":"","teamProfilePath":"","partner":"",
            "freeUsageExceeded":false,"enablePixel":false,"enableAbandonedCart":false,"role":1,"teamStatus":1,"enableOmo":true,
            "features":["conversation"],"roleEnabled":[1],"username":"ann","name":"Ann","email":"ann@shop.example","phone":""}""",
        "case/v2/open" to """[{"caseId":"wh-1","status":1,"messageUnreadCount":1,"customerUsername":"grace","customerName":"Grace Tsai",
            "agentUsername":"","messageText":"Is the oolong in stock?","sender":"grace","messageType":1,"messageDate":"1700000000000","platform":"whatsapp"}]""",
        "team/client-members" to "[]", "unread-count" to """{"count":0}""", "admin/channels" to """{"data":[]}""")

    /** Writes the screen's picture and views, and fails on its controls that a finger cannot use. */
    private fun look(root: View, name: String) = assertEquals("", ScreenAudit.look(root, name).joinToString("\n"))

    /**
     * Audits the activity's whole window through its decor view, not just the content layout.
     */
    private fun look(activity: Activity, name: String) = look(activity.window.decorView, name)

    /**
     * Peeks without consuming while waiting, then takes the intent off the queue with
     * nextStartedActivity and builds the target from it, so its extras reach the new activity;
     * setup runs it through to resumed.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        idleMainUntil("${type.simpleName} started", stepMs = 100) { shadowOf(from).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()
    }

    /**
     * The top screen is the last fragment in the manager; the type must be reified for the is
     * check, and the cast after the wait cannot fail.
     */
    private inline fun <reified T> FragmentActivity.awaitScreen(): T {
        idleMainUntil(T::class.java.simpleName) { supportFragmentManager.fragments.lastOrNull() is T }
        return supportFragmentManager.fragments.last() as T
    }

    @Test
    fun fromTheStartEachControlOnTheWayInIsOnTheScreenAndTakesItsTouch() {
        // A dispatcher replaces the enqueue queue, so repeated calls never run out of replies; the
        // Set-Cookie header on the e-mail login is what gives the session its token.
        local.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(replies.entries.firstOrNull { request.path!!.contains(it.key) }?.value ?: "{}")
                .apply { if (request.path!!.contains("login/email-login")) addHeader("Set-Cookie", "a-token=jwt2; Path=/") }
        }
        // With no stored token the launch screen sends the walk to login.
        AppPreferences.clearAll(RuntimeEnvironment.getApplication())
        online()
        // The launch screen starts login only after its splash delay, so next polls instead of
        // idling once.
        val login = next(Robolectric.buildActivity(LaunchActivity::class.java).setup().get(), LoginActivity::class.java)
        look(login, "01-welcome")
        ScreenAudit.touch(login.findViewById(R.id.button_email_login_welcome))

        // Touching the e-mail button replaces welcome with the form; the wait makes sure that
        // transaction has run.
        val form = login.awaitScreen<LoginProcessFragment>()
        look(login, "02-email")
        form.emailEditor.setText("ann@shop.example")
        ScreenAudit.touch(form.requireView().findViewById(R.id.button_submit_verification))

        // The code screen appears once the e-mail-auth reply has come back.
        val code = login.awaitScreen<VerificationFragment>()
        look(login, "03-code")
        "123456".forEachIndexed { i, c -> (code.otpView.getChildAt(i) as EditText).setText(c.toString()) }

        // No button is pressed after the code: filling the six boxes is enough to move on, and the
        // two-team reply brings up the picker.
        login.awaitScreen<SelectTeamFragment>()
        look(login, "04-team")
        // Submitted without choosing, so the picker's preselected team is used.
        ScreenAudit.touch(login.findViewById(R.id.button_submit_select_team))

        val main = next(login, MainActivity::class.java)
        // The what's-new dialog is a DialogFragment found by its tag; its window is separate from
        // the activity's, so it is audited through its own decor view.
        idleMainUntil("what's new") { main.supportFragmentManager.findFragmentByTag("New Features") != null }
        val news = main.supportFragmentManager.findFragmentByTag("New Features") as DialogFragment
        look(news.requireDialog().window!!.decorView, "05-whats-new")
        ScreenAudit.touch(news.requireDialog().findViewById(R.id.dialog_image_close_new_feature_notification))
        // Waiting for the tag to disappear keeps the dialog from covering the tabs touched next.
        idleMainUntil("what's new closed") { main.supportFragmentManager.findFragmentByTag("New Features") == null }

        val open = main.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_OPEN)!!
        // One child means the single open case from the reply has been bound.
        idleMainUntil("the open cases") { open.view?.findViewById<RecyclerView>(R.id.recycler_open_cases)?.childCount == 1 }
        look(main, "06-open")
        // The list ends on the open tab again, so the open cases fragment is the visible one for
        // the search and case steps below.
        listOf(R.id.navigation_progressing to "07-progressing", R.id.navigation_closed to "08-closed",
            R.id.navigation_customer to "09-customer", R.id.navigation_setting to "10-more", R.id.navigation_open to "11-open-again").forEach { (tab, name) ->
            ScreenAudit.touch(main.findViewById(tab))
            // The tab counts as reached only once the bottom navigation reports it selected.
            idleMainUntil(name) { main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId == tab }
            look(main, name)
        }

        ScreenAudit.touch(main.findViewById(R.id.button_toolbar_right))
        idleMainUntil("the case search") { main.supportFragmentManager.fragments.any { it is CaseSearchFragment && it.isVisible } }
        look(main, "12-case-search")
        // Back must return to the open cases, which is checked through the fragment kept from
        // before.
        main.onBackPressedDispatcher.onBackPressed()
        idleMainUntil("the open cases again") { open.isVisible }

        // Touching the only row opens that case's room.
        ScreenAudit.touch(open.requireView().findViewById<RecyclerView>(R.id.recycler_open_cases).getChildAt(0))
        idleMainUntil("the case room") { main.supportFragmentManager.fragments.any { it is ChattingFragment && it.isVisible } }
        look(main, "13-case-room")
    }
}
