package testing

import app.bootstrap.BuildConfig
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource
import org.robolectric.util.ReflectionHelpers

/**
 * A MockWebServer on this machine that both of the app's REST bases (BuildConfig.API_BASE_URL and
 * CONSOLE_API_URL) point at while a test runs, put back afterwards: `@get:Rule val local = LocalServer()`.
 * With [signedIn] it also stores an agent's session cookie first, as sign-in does, for the calls that send it.
 * Before each test it also mends Compose's shared UI dispatcher an earlier test may have left stuck, and drops the
 * stand-in Realm's change listeners: earlier tests' activities are never destroyed (Compose's list of attached views
 * keeps them), so their screens' live case and message lists would run on those old views at this test's writes.
 */
class LocalServer(private val signedIn: Boolean = false) : ExternalResource() {

    val server = MockWebServer()
    private val apiUrl = BuildConfig.API_BASE_URL
    private val consoleUrl = BuildConfig.CONSOLE_API_URL

    override fun before() {
        resetComposeDispatcher()
        val stores = ReflectionHelpers.getStaticField<Map<String, Any>>(Class.forName("io.realm.RealmStore"), "STORES")
        synchronized(stores) { stores.values.forEach { synchronized(it) { ReflectionHelpers.getField<MutableList<*>>(it, "observed").clear() } } }
        if (signedIn) AppPreferences.setAccessToken("a-token=jwt1; Path=/", JalmenixApplication.getAppContext())
        server.start()
        BuildConfig.API_BASE_URL = server.url("/").toString()
        BuildConfig.CONSOLE_API_URL = server.url("/").toString()
    }

    override fun after() {
        server.shutdown()
        BuildConfig.API_BASE_URL = apiUrl
        BuildConfig.CONSOLE_API_URL = consoleUrl
    }
}
