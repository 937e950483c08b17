/*
 * Runs ChannelQrCodeRepository over a real Retrofit client pointed at a fresh MockWebServer for
 * each test. A queued reply and first() on the returned flow show three things. The channel object
 * passed in is filled and returned as the success item. The request path is built from its
 * platform, its id and the location code. Dropped connections and non-success answers come back as
 * errors.
 */
package co.jalmenix.jalmenix.channel_qr_code

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.data.bean.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** Channel QR codes: the repository asks the sales-qrcode endpoint and fills the channel from its reply. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChannelQrCodeRepositoryTest {

    private lateinit var server: MockWebServer
    private lateinit var repository: ChannelQrCodeRepository

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        // A new server per test, so takeRequest only sees this test's call.
        val api = Retrofit.Builder().baseUrl(server.url("/")).build().create(OminchatApi::class.java)
        repository = ChannelQrCodeRepository(api)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Platform and id become the path segments "line/ch1".
     */
    private fun lineChannel() = Channel().apply {
        channelPlatform = "line"
        channelId = "ch1"
    }

    @Test
    fun qrCodeAndLinkFilledFromReply() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"data":{"qrcodePath":"https%3A%2F%2Fqr.test%2Fa.png","link":"https://line.test/ch1"}}"""
            )
        )
        val channel = lineChannel()

        // first() takes the single result the flow emits for this call.
        val result = repository.getChannelQrCode(channel, "TW").first()

        val item = (result as ChannelResult.Success).item
        // The returned item is the same instance that was passed in, so callers holding the
        // channel see the QR fields.
        assertSame(channel, item)
        // qrcodePath arrives percent-encoded and is stored decoded.
        assertEquals("https://qr.test/a.png", item.qrCodeImageUrl)
        assertEquals("https://line.test/ch1", item.link)
        val request = server.takeRequest()
        assertEquals("/restapi/v1/admin/users/sales-qrcode/line/ch1?locationCode=TW", request.path)
    }

    @Test
    fun failedCallAndMissingBodyAreErrors() = runBlocking {
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        // A connection dropped before any answer becomes an Error, and a null location code is
        // accepted.
        assertTrue(repository.getChannelQrCode(lineChannel(), null).first() is ChannelResult.Error)

        // Retrofit gives no body for a non-success answer, so this 500 counts as a missing body
        // even though it sends "{}".
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        val error = repository.getChannelQrCode(lineChannel(), null).first()
        assertEquals("ResponseBodyIsNull", (error as ChannelResult.Error).throwable.message)
    }
}
