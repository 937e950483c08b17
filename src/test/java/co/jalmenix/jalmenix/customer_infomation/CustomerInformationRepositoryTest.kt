package co.jalmenix.jalmenix.customer_infomation

import app.json.ChannelResult
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer

/**
 * Customer information through the repository its pages share, against a local server:
 * the contact detail is read from the console server, and the "other" page's subscription and
 * delete-contact calls reach their endpoints; a refused call hands back the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerInformationRepositoryTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var repository: CustomerInformationRepository

    @Before
    fun start() {
        repository = CustomerInformationRepository(
            RetrofitApiFactory.createEasyChatApi(GenericRetrofitService),
            RetrofitApiFactory.createConsoleApi(GenericRetrofitService))
    }

    @Test
    fun contactDetailIsReadFromTheConsoleServer() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"content":{"name":"Amy","phone":"0912","email":"amy@shop.example","tags":["vip"]}}"""))

        val result = repository.getContactDetail("line", "C1", "u7", "room9").single()

        assertEquals("GET /v1/contacts?platform=line&channelId=C1&username=u7&currentRoomId=room9",
            server.takeRequest().let { "${it.method} ${it.path}" })
        val content = (result as ResponseResult.Success).item.content
        assertEquals(listOf("Amy", "0912", "amy@shop.example"), listOf(content.name, content.phone, content.email))
        assertEquals(listOf("vip"), content.tags)
    }

    @Test
    fun subscriptionAndDeleteReachTheirEndpointsAndARefusalKeepsTheServerMessage() = runBlocking {
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(MockResponse().setResponseCode(400)
            .setBody("""{"message":"contact has open case","name":"Busy","code":400,"data":null}"""))

        assertEquals(ChannelResult.Success(Unit), repository.setSubscription(false, "line", "C1", "u7"))
        val refused = repository.markDone("line", "C1", "u7") as ChannelResult.Error

        val requests = List(2) { server.takeRequest().let { "${it.method} ${it.path} ${it.body.readUtf8()}" } }
        assertEquals(listOf(
            "PUT /restapi/v1/admin/platform/line/channels/C1/contacts/u7/subscribe {\"subscribe\":false}",
            "DELETE /restapi/v1/admin/platform/line/channels/C1/contacts/u7 "), requests)
        assertEquals("contact has open case", refused.throwable.message)
    }

    /** A refusal whose body is not JSON (a proxy's plain-text error page) still ends, with the fallback text. */
    @Test
    fun aRefusalWithAPlainTextBodyStillEnds() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(400).setBody("Bad Request"))

        // markDone waits on a callback; awaited with a time limit, so a callback that never resumes fails the test.
        val call = CoroutineScope(Dispatchers.IO).async { repository.markDone("line", "C1", "u7") }
        val refused = withTimeout(10_000) { call.await() } as ChannelResult.Error

        assertEquals("response not 200", refused.throwable.message)
    }
}
