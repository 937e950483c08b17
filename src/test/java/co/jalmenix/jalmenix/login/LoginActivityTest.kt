/*
 * Drives LoginActivity end to end against a mock server, enqueueing replies in the order the
 * client calls and reading requests back with path() in that same order to check paths and JSON
 * bodies. start() resets Compose's shared UI dispatcher, clears preferences and builds a fresh
 * activity whose push-token source answers at once, so every test begins on the welcome screen.
 * Tests reach fragments as the top of the fragment manager, then poll the main looper until a
 * wanted screen, toast, dialog or MainActivity start appears. Adding or dropping a server call in
 * a flow means changing that test's enqueue list to match, or later replies go to the wrong
 * request.
 */
package co.jalmenix.jalmenix.login

import android.app.Dialog
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import app.dialog.UpgradeUsageDialog
import app.dialog.UsageExceededDialog
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.login.login_process.LoginProcessFragment
import co.jalmenix.jalmenix.login.select_team.SelectTeamFragment
import co.jalmenix.jalmenix.login.select_team.TeamSelectionListener
import co.jalmenix.jalmenix.login.verification.VerificationFragment
import co.jalmenix.jalmenix.login.welcome.WelcomeFragment
import co.jalmenix.jalmenix.oauth.OauthFragment
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.firebase.TokenProvider
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import testing.LocalServer
import testing.idleMainUntil

/**
 * The login jobs through LoginActivity as the app opens it: welcome, e-mail or phone with a code,
 * company sign-in, picking a team, and the refusals; the REST host is a local server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server
    private lateinit var activity: LoginActivity

    /**
     * The authenticate answer; the defaults describe an account that is let in, and each refusal
     * test changes one field, such as freeUsageExceeded true, role 3 or teamStatus 2.
     */
    private fun user(freeUsageExceeded: Boolean = false, teamStatus: Int = 1, role: Int = 1) = """{"team":"t1",
        "teamName":"Shop One","password":"","profilePath":"","teamProfilePath":"","partner":"",
        "freeUsageExceeded":$freeUsageExceeded,"enablePixel":false,"enableAbandonedCart":false,"role":$role,
        "teamStatus":$teamStatus,"features":["conversation"],"roleEnabled":[1],"username":"ann","name":"Ann",
        "email":"ann@shop.example","phone":""}"""

    @Before
    fun start() {
        // Compose's UI dispatcher outlives a test: a hand-off or frame it had asked for in an
        // earlier test was dropped with that test's looper, so it is re-armed (else no recomposition).
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { ReflectionHelpers.setField(ui, it, false) }
        // The choreographer's own flag is cleared as well, so the dispatcher's next frame request
        // posts a real callback instead of being treated as already pending.
        ReflectionHelpers.setField(ui.choreographer, "mFrameScheduled", false)
        // Clears the token and anything else a previous test stored, so no test sees an earlier
        // session.
        AppPreferences.clearAll(JalmenixApplication.getAppContext())
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Set after setup, so only token requests made from here on get the fixed "fcm-1",
        // answered synchronously.
        activity.tokenProvider = TokenProvider { it.onSuccess("fcm-1") }
    }

    /**
     * Returns null when there are no fragments or the top one is not a T, which lets callers skip
     * a step with ?.
     */
    private inline fun <reified T> screen(): T? =
        activity.supportFragmentManager.fragments.lastOrNull() as? T

    /** Runs the main looper (and its frames) until the background calls have answered. */
    private fun awaitMain(done: () -> Boolean) = idleMainUntil("the login step", stepMs = 20, done = done)

    private fun path() = server.takeRequest(5, TimeUnit.SECONDS)!!.let { "${it.path} ${it.body.readUtf8()}" }

    /**
     * Both must hold: the activity is finishing and its queued next intent targets MainActivity;
     * peek leaves the intent in place, so this can be polled and asserted again.
     */
    private fun startedMain() = activity.isFinishing &&
        shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    private fun submitEmail(email: String) {
        // The ?. lets a sign-in start where the e-mail form is already showing, as after the
        // plan-limit dialog below, where the welcome click is skipped.
        screen<WelcomeFragment>()?.emailLoginButton?.performClick()
        // Idling commits the fragment transaction so the form can be looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val form = screen<LoginProcessFragment>()!!
        form.emailEditor.setText(email)
        form.submitButton.performClick()
    }

    private fun enterCode(code: String) {
        // The code screen only appears once the e-mail-auth reply arrives on a background call,
        // hence polling rather than a single idle.
        awaitMain { screen<VerificationFragment>() != null }
        val otp = screen<VerificationFragment>()!!.otpView
        // Child i of the OTP view gets digit i, one character per box.
        code.forEachIndexed { i, c -> (otp.getChildAt(i) as EditText).setText(c.toString()) }
    }

    /**
     * Collects the text of every TextView depth-first, buttons included, so a dialog's message can
     * be found whatever its layout.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun welcomeOffersEmailAndPhoneForms() {
        screen<WelcomeFragment>()!!.phoneLoginButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var form = screen<LoginProcessFragment>()!!
        assertEquals("LOGIN_TYPE_PHONE", form.loginType)
        // The pair compares both editors' visibility in one assertion.
        assertEquals(true to false, form.phoneEditor.isShown to form.emailEditor.isShown)
        // Back returns to welcome so the e-mail path can be tried from the same activity.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        screen<WelcomeFragment>()!!.emailLoginButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        form = screen<LoginProcessFragment>()!!
        assertEquals("LOGIN_TYPE_EMAIL", form.loginType)
        assertEquals(false to true, form.phoneEditor.isShown to form.emailEditor.isShown)
    }

    @Test
    fun emailAndCodeSignInToTheOnlyTeamAndOpenMain() {
        // Five replies in call order: code sent, one team, team login carrying the token cookie,
        // the account, and the device registration.
        server.enqueue(MockResponse().setBody("""{"code":"OK","message":"","count":0,"success":true}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"teamList":[{"team":"t1","teamName":"Shop One"}]}}"""))
        server.enqueue(MockResponse().setBody("""{"success":true}""").addHeader("Set-Cookie", "a-token=jwt2; Path=/"))
        server.enqueue(MockResponse().setBody(user()))
        server.enqueue(MockResponse().setBody("""{"success":true}"""))

        submitEmail("ann@shop.example")
        enterCode("123456")
        // With a single team no picker is shown, so the code alone leads to MainActivity.
        awaitMain { startedMain() }

        assertEquals("""/restapi/v1/admin/login/email-auth {"email":"ann@shop.example"}""", path())
        assertEquals("""/restapi/v1/admin/login/teams {"email":"ann@shop.example","code":"123456"}""", path())
        assertEquals("""/restapi/v1/admin/login/email-login {"team":"t1","email":"ann@shop.example","code":"123456"}""", path())
        // The whole Set-Cookie value is sent as the token, its slash escaped in the JSON body.
        assertEquals("""/restapi/v1/admin/login/authenticate {"token":"a-token=jwt2; Path=\/"}""", path())
        // Only the prefix is checked for the device registration, since its body carries the push
        // token and device details.
        assertTrue(path().startsWith("/restapi/v1/admin/users/mobileclient/add"))
        // The stored token is the cookie value exactly as the server sent it.
        assertEquals("a-token=jwt2; Path=/", AppPreferences.getAccessToken(activity))
        assertTrue(startedMain())
    }

    @Test
    fun phoneAndSmsCodeSignInAndOpenMain() {
        server.enqueue(MockResponse().setBody("""{"success":true}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"teamList":[{"team":"t1","teamName":"Shop One"}]}}"""))
        server.enqueue(MockResponse().setBody("""{"success":true}""").addHeader("Set-Cookie", "a-token=jwt3; Path=/"))
        server.enqueue(MockResponse().setBody(user()))
        server.enqueue(MockResponse().setBody("""{"success":true}"""))

        screen<WelcomeFragment>()!!.phoneLoginButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = screen<LoginProcessFragment>()!!
        // The phone editor is a compound view, so the number goes into its inner EditText; idling
        // lets the form see the text before submit.
        form.phoneEditor.findViewById<EditText>(R.id.editTextPhonePersonalProfileAppCompatEditText).setText("0912345678")
        shadowOf(Looper.getMainLooper()).idle()
        form.submitButton.performClick()
        enterCode("654321")
        awaitMain { startedMain() }

        // The expected number is built with the form's own builder and country code, so the test
        // follows whatever format the form sends.
        val phone = form.buildPhoneNumber(form.countryCode, "0912345678")
        assertEquals("""/restapi/v1/admin/login/phone-auth {"phone":"$phone"}""", path())
        assertEquals("""/restapi/v1/admin/login/teams {"phone":"$phone","code":"654321"}""", path())
        assertEquals("""/restapi/v1/admin/login/phone-login {"team":"t1","phone":"$phone","code":"654321"}""", path())
        assertTrue(startedMain())
    }

    @Test
    fun accountInSeveralTeamsPicksOneThenSignsIn() {
        server.enqueue(MockResponse().setBody("""{"code":"OK","message":"","count":0,"success":true}"""))
        // Two teams make the client stop at the picker instead of signing in at once.
        server.enqueue(MockResponse().setBody("""{"data":{"teamList":[{"team":"t1","teamName":"Shop One"},{"team":"t2","teamName":"Shop Two"}]}}"""))
        server.enqueue(MockResponse().setBody("""{"success":true}""").addHeader("Set-Cookie", "a-token=jwt6; Path=/"))
        server.enqueue(MockResponse().setBody(user()))
        server.enqueue(MockResponse().setBody("""{"success":true}"""))

        submitEmail("ann@shop.example")
        enterCode("123456")
        awaitMain { screen<SelectTeamFragment>() != null }
        val picker = screen<SelectTeamFragment>()!!
        // the team list dialog answers through the fragment's listener
        TeamSelectionListener(picker).onSelectionChanged(listOf(picker.teams[1]))
        // Index 1 of the list chosen through the listener becomes the selected team, Shop Two.
        assertEquals("Shop Two", picker.selectedTeam.teamName)
        picker.submitButton.performClick()
        awaitMain { startedMain() }

        // Skips the e-mail-auth and teams requests, which the first e-mail test already checks.
        path(); path()
        assertEquals("""/restapi/v1/admin/login/email-login {"team":"t2","email":"ann@shop.example","code":"123456"}""", path())
        assertTrue(startedMain())
    }

    @Test
    fun aRefusedTeamSignInIsToldAndCanBeSentAgain() {
        server.enqueue(MockResponse().setBody("""{"code":"OK","message":"","count":0,"success":true}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"teamList":[{"team":"t1","teamName":"Shop One"},{"team":"t2","teamName":"Shop Two"}]}}"""))
        // The team login is refused with 401, so no authenticate or registration call follows and
        // nothing more is enqueued.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"message":"Invalid verification code"}"""))

        submitEmail("ann@shop.example")
        enterCode("123456")
        awaitMain { screen<SelectTeamFragment>() != null }
        val picker = screen<SelectTeamFragment>()!!
        // Submitted without choosing, so the picker's preselected team is sent.
        picker.submitButton.performClick()
        // The refusal's message is taken from the 401 body and shown as a toast.
        awaitMain { ShadowToast.getTextOfLatestToast() == "Invalid verification code" }

        // The picker is left ready for another try: submit enabled, progress hidden and no token
        // stored.
        assertEquals(true, picker.submitEnabled)
        assertEquals(View.GONE, picker.progressBar.visibility)
        assertTrue(AppPreferences.getAccessToken(JalmenixApplication.getAppContext()).isNullOrEmpty())
    }

    @Test
    fun companySignInSendsTheRedirectCodeAndOpensMain() {
        // EXTERNAL_OAUTH2_NEEDED sends the e-mail to the company sign-in screen instead of the
        // code step; the endpoint points back at the local server and the state is s-1.
        server.enqueue(MockResponse().setBody("""{"code":"EXTERNAL_OAUTH2_NEEDED","message":"","count":0,"success":true,
            "data":{"endpoint":"${server.url("/authorize")}","state":"s-1"}}"""))
        // The company login answer carries both the account and the token cookie, so no separate
        // authenticate reply is queued.
        server.enqueue(MockResponse().setBody(user()).addHeader("Set-Cookie", "a-token=jwt4; Path=/"))
        server.enqueue(MockResponse().setBody("""{"success":true}"""))

        submitEmail("ann@corp.example")
        awaitMain { screen<OauthFragment>()?.view != null }
        // Searches breadth-first: each level is the children of the previous level's ViewGroups,
        // the sequence ends when a level is empty, and the first WebView found is taken.
        val webView = generateSequence(listOf(screen<OauthFragment>()!!.requireView())) { level ->
            level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().first()
        assertEquals(server.url("/authorize").toString(), shadowOf(webView).lastLoadedUrl)

        // The state matches the s-1 given above and the code c-9 is what the client must send; a
        // foreign state is refused, as LoginRulesTest shows.
        val redirect = Uri.parse("https://sso.corp.example/back?state=s-1&code=c-9")
        // Calls the page's WebViewClient as the WebView would on a redirect, with a hand-built
        // request for that URL.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        awaitMain { startedMain() }

        // Skips the e-mail-auth request.
        path()
        assertEquals("""/restapi/v1/admin/login/email-oauth2-login {"email":"ann@corp.example","code":"c-9"}""", path())
        assertEquals("a-token=jwt4; Path=/", AppPreferences.getAccessToken(activity))
        // The account from the company login answer is what UserManager now holds.
        assertEquals("ann", UserManager.instance.userName)
        assertTrue(startedMain())
    }

    /** Signs in by e-mail and code to the only team, whose server answers with [userJson]; waits for a dialog. */
    private fun signInAs(userJson: String): Dialog {
        // Four replies up to the account answer under test; nothing is queued after it.
        server.enqueue(MockResponse().setBody("""{"code":"OK","message":"","count":0,"success":true}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"teamList":[{"team":"t1","teamName":"Shop One"}]}}"""))
        server.enqueue(MockResponse().setBody("""{"success":true}""").addHeader("Set-Cookie", "a-token=jwt5; Path=/"))
        server.enqueue(MockResponse().setBody(userJson))
        // Resetting makes getLatestDialog return this sign-in's dialog, not one from an earlier
        // call in the same test.
        ShadowDialog.reset()
        submitEmail("ann@shop.example")
        enterCode("123456")
        // The refusal arrives after several background calls, so the wait is on a dialog actually
        // showing.
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun refusedAccountsAreToldWhyAndStayOnLogin() {
        // a used-up free plan: the plan-limit dialog, whose closing restarts the login steps
        val planLimit = signInAs(user(freeUsageExceeded = true))
        // A used-up free plan is refused with the plan-limit dialog.
        assertTrue(planLimit is UsageExceededDialog)
        // Closing this dialog sends login back to the e-mail form, so the next signInAs skips the
        // welcome click.
        planLimit.findViewById<View>(R.id.button_shopping_fb_message_tags_dialog).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen<LoginProcessFragment>() != null)

        // a marketing role the team has not enabled: the reason, and nothing kept
        val shown = texts(signInAs(user(role = 3)).window!!.decorView)
        // Role 3 is refused with the marketing-role message, and the token is not stored.
        assertTrue(activity.getString(R.string.login_error_marketing_role_denied_access) in shown)
        assertNull(AppPreferences.getAccessToken(activity))
        // Back leaves this refusal before the third sign-in starts.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // a team that is not active: the pricing page or log out, which ends the session
        val pricing = signInAs(user(teamStatus = 2)) as UpgradeUsageDialog
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // Logging out restarts LoginActivity and clears the token.
        pricing.logoutButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(AppPreferences.getAccessToken(activity))
    }
}
