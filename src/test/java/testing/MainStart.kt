package testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import co.jalmenix.jalmenix.FragmentNavigator
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.launch.LaunchActivity
import co.jalmenix.jalmenix.util.UserManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Answers each request with the first body whose key the path contains ("{}" otherwise) and records what came;
 * [replies] can be changed while a test runs.
 */
class Replies(server: MockWebServer, vararg bodies: Pair<String, String>) {
    val replies = ConcurrentHashMap(mapOf("team/client-members" to "[]", "unread-count" to """{"count":0}""") + bodies)
    val seen = CopyOnWriteArrayList<RecordedRequest>()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                seen += request
                return MockResponse().setBody(replies.entries.firstOrNull { request.path!!.contains(it.key) }?.value ?: "{}")
            }
        }
    }

    fun count(path: String) = seen.count { it.path!!.contains(path) }
}

/** A cold start as the app does it with [user] cached and the device online: LaunchActivity, then the MainActivity it starts. */
fun openMainAs(user: User): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    online()
    UserManager.instance.setUser(user, app)
    val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    idleMainUntil("MainActivity started", stepMs = 20) { shadowOf(launch).peekNextStartedActivity() != null }
    val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** The device online, as a phone is: Wi-Fi and mobile connected (named). */
fun online() {
    val cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    mapOf(ConnectivityManager.TYPE_MOBILE to "MOBILE", ConnectivityManager.TYPE_WIFI to "WIFI").forEach { (type, name) ->
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        cm.setNetworkInfo(type, info.also { ReflectionHelpers.setField(it, "mTypeName", name) })
    }
}

/** Taps the More tab and hands back the More page's view. */
fun MainActivity.openMoreTab(): View {
    findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_setting
    shadowOf(Looper.getMainLooper()).idle()
    return supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_SETTING)!!.requireView()
}

/** Taps [view] and lets the main looper run what the tap posted. */
fun View.tap() {
    performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The view under [root] that shows [text], lists laid out first so their rows exist (null when none does). */
fun findByText(root: View, text: String): View? {
    if (root is androidx.recyclerview.widget.RecyclerView) {
        val exactly = View.MeasureSpec.EXACTLY
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly))
        root.layout(0, 0, 1000, 4000)
    }
    if (root is android.widget.TextView && root.text.toString() == text) return root
    if (root !is android.view.ViewGroup) return null
    return (0 until root.childCount).firstNotNullOfOrNull { findByText(root.getChildAt(it), text) }
}

/** [openMainAs] with a cached agent of [role]. Needs ShadowFirebaseHelper in the test's @Config. */
fun startMainActivityAs(role: Int): MainActivity = openMainAs(User(userName = "agent7", role = role))
