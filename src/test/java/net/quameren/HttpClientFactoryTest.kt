package net.quameren

import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The two HTTP clients put the stored session token on every request: the cookie client (messaging
 * API) as the Cookie header, the auth client (console API) as a Bearer Authorization header.
 */
@RunWith(RobolectricTestRunner::class)
class HttpClientFactoryTest {

    private val server = MockWebServer()
    private val context get() = JalmenixApplication.getAppContext()

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.shutdown()

    private fun fetch(client: okhttp3.OkHttpClient) {
        server.enqueue(MockResponse().setBody("{}"))
        client.newCall(Request.Builder().url(server.url("/v1/rooms")).build()).execute().close()
    }

    @Test
    fun cookieClientSendsTheStoredTokenOnlyOnceOneIsStored() {
        fetch(HttpClientFactory.createCookieClient())
        assertNull(server.takeRequest().getHeader("Cookie"))

        AppPreferences.setAccessToken("a-token=abc.def; Path=/", context)
        fetch(HttpClientFactory.createCookieClient())
        assertEquals("a-token=abc.def; Path=/", server.takeRequest().getHeader("Cookie"))
    }

    @Test
    fun authClientTurnsTheCookieTokenIntoABearerHeader() {
        AppPreferences.setAccessToken("a-token=abc.def; Path=/", context)
        fetch(HttpClientFactory.createAuthClient())
        assertEquals("Bearer abc.def", server.takeRequest().getHeader("Authorization"))
    }
}
