package co.jalmenix.jalmenix.launch

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import app.bootstrap.BuildConfig
import app.dialog.UpgradeUsageDialog
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.login.LoginActivity
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowNetworkInfo
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import org.junit.Assert.assertNull
import java.util.concurrent.TimeUnit
import testing.idleMainUntil

/**
 * The start path: the splash waits a second, then a device with no stored access token goes to
 * login and one with a token goes to the main screen (offline here, so without a server check);
 * online, an account whose plan is used up is offered the pricing page or log out.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Offline by default: Wi-Fi and mobile are there but not connected (named, as on a device). */
    @Before
    fun offline() = network(connected = false)

    private fun network(connected: Boolean) {
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        mapOf(ConnectivityManager.TYPE_MOBILE to "MOBILE", ConnectivityManager.TYPE_WIFI to "WIFI").forEach { (type, name) ->
            val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
            val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name), type, 0, true, state)
            cm.setNetworkInfo(type, info.also { ReflectionHelpers.setField(it, "mTypeName", name) })
        }
    }

    /**
     * Online, with a token and a user cached by an earlier run of the app but not yet read back (a
     * new process): the start checks the token with a local server, which answers the account.
     */
    private fun withTokenCheck(freeUsageExceeded: Boolean, test: (MockWebServer) -> Unit) {
        val server = MockWebServer().apply { start() }
        val apiUrl = BuildConfig.API_BASE_URL
        BuildConfig.API_BASE_URL = server.url("/").toString()
        try {
            network(connected = true)
            AppPreferences.setAccessToken("a-token=jwt1; Path=/", app)
            UserManager.instance.setUser(User(userName = "ann", role = 1), app)
            ReflectionHelpers.setField(UserManager.instance, "user", null)
            server.enqueue(MockResponse().setBody("""{"team":"t1","password":"","profilePath":"","teamProfilePath":"",
                "partner":"","freeUsageExceeded":$freeUsageExceeded,"enablePixel":false,"enableAbandonedCart":false,"role":1,
                "teamStatus":1,"features":["conversation"],"username":"ann","name":"Ann","email":"","phone":""}"""))
            test(server)
        } finally {
            server.shutdown()
            BuildConfig.API_BASE_URL = apiUrl
        }
    }

    private fun launchAndWait(): LaunchActivity {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        return activity
    }

    @Test
    fun withoutTokenGoesToLoginWithTokenGoesToMain() {
        AppPreferences.setAccessToken("", app)
        var activity = launchAndWait()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        AppPreferences.setAccessToken("a-token=jwt1; Path=/", app)
        activity = launchAndWait()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(shadows = [ShadowFirebaseHelper::class])
    fun usedUpPlanIsOfferedThePricingPage() = withTokenCheck(freeUsageExceeded = true) { server ->
        val activity = launchAndWait()
        val end = System.currentTimeMillis() + 5000
        while (ShadowDialog.getLatestDialog() !is UpgradeUsageDialog && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("/restapi/v1/admin/login/authenticate", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        (ShadowDialog.getLatestDialog() as UpgradeUsageDialog).moreDetailsButton.performClick()
        assertEquals("https://www.vendor.example/tw/pricing", shadowOf(activity).nextStartedActivity.dataString)

        // log out of an account that never reached main (no device id): the session ends, to login
        (ShadowDialog.getLatestDialog() as UpgradeUsageDialog).logoutButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(AppPreferences.getAccessToken(app))
    }

    @Test
    fun aNotificationTappedAfterTheProcessEndedOpensItsCaseAndOrderAfterTheTokenCheck() = withTokenCheck(freeUsageExceeded = false) { server ->
        val tap = Intent(app, LaunchActivity::class.java)
            .putExtra("actionType", "enter_case").putExtra("caseId", "case-107").putExtra("orderId", "ORD100001")
        val activity = Robolectric.buildActivity(LaunchActivity::class.java, tap).setup().get()
        idleMainUntil("main started", stepMs = 100) { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals("/restapi/v1/admin/login/authenticate", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("enter_case", main.getStringExtra("actionType"))
        assertEquals("case-107", main.getStringExtra("caseId"))
        assertEquals("ORD100001", main.getStringExtra("orderId"))
    }
}
