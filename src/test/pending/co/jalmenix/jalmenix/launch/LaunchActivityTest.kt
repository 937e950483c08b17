package co.jalmenix.jalmenix.launch

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.login.LoginActivity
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
import java.util.concurrent.TimeUnit

/**
 * The start path: the splash waits a second, then a device with no stored access token goes to
 * login and one with a token goes to the main screen (offline here, so without a server check).
 */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Offline: Wi-Fi and mobile are there but not connected (named, as on a device). */
    @Before
    fun offline() {
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        mapOf(ConnectivityManager.TYPE_MOBILE to "MOBILE", ConnectivityManager.TYPE_WIFI to "WIFI").forEach { (type, name) ->
            val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED)
            cm.setNetworkInfo(type, info.also { ReflectionHelpers.setField(it, "mTypeName", name) })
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
}
