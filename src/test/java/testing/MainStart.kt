package testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.launch.LaunchActivity
import co.jalmenix.jalmenix.util.UserManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

/**
 * A cold start online (Wi-Fi and mobile connected, named) with a cached user of [role]: LaunchActivity routes to
 * MainActivity, which is started with that intent and handed back. Needs ShadowFirebaseHelper in the test's @Config.
 */
fun startMainActivityAs(role: Int): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    mapOf(ConnectivityManager.TYPE_MOBILE to "MOBILE", ConnectivityManager.TYPE_WIFI to "WIFI").forEach { (type, name) ->
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        cm.setNetworkInfo(type, info.also { ReflectionHelpers.setField(it, "mTypeName", name) })
    }
    UserManager.instance.setUser(User(userName = "agent7", role = role), app)
    val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    idleMainUntil("the launch to start main", stepMs = 20) { shadowOf(launch).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
}
