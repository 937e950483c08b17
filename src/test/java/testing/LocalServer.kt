package testing

import app.bootstrap.BuildConfig
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource

/**
 * A MockWebServer on this machine that both of the app's REST bases (BuildConfig.API_BASE_URL and
 * CONSOLE_API_URL) point at while a test runs, put back afterwards: `@get:Rule val local = LocalServer()`.
 */
class LocalServer : ExternalResource() {

    val server = MockWebServer()
    private val apiUrl = BuildConfig.API_BASE_URL
    private val consoleUrl = BuildConfig.CONSOLE_API_URL

    override fun before() {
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
