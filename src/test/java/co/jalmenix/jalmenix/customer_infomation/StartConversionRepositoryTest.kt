/*
 * Collects the start-conversation flow with toList, so single() can check it emitted exactly one
 * result. The success case checks the posted body and the case handed back. The refusal case
 * checks that the server's message becomes the error's message.
 */
package co.jalmenix.jalmenix.customer_infomation

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.request.StartConversationRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer

/**
 * Start a chat with a customer on the chosen channel: the start-conversation request is
 * posted to the messaging server and the case it answers with is handed back; a refusal comes back
 * as one error carrying the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class StartConversionRepositoryTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var repository: StartConversionRepository

    @Before
    fun start() {
        // Dispatchers.Unconfined starts the repository's work in the collecting coroutine, the
        // runBlocking thread, rather than moving it to another pool.
        repository = StartConversionRepository(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService), Dispatchers.Unconfined)
    }

    @Test
    fun postsTheRequestAndHandsBackTheStartedCase() = runBlocking {
        // The answer's contact username u7 is expected back as the case's customerUserName.
        server.enqueue(MockResponse().setBody("""{"content":{"id":"room9","contact":{"username":"u7","name":"Amy"}}}"""))

        val results = repository.startConversationAsFlow(StartConversationRequest("line", "C1", "u7")).toList()

        val request = server.takeRequest()
        assertEquals("POST /restapi/v1/admin/case/v2", "${request.method} ${request.path}")
        // The body is the request's three constructor arguments, in order, under platform,
        // channelId and username.
        assertEquals("""{"platform":"line","channelId":"C1","username":"u7"}""", request.body.readUtf8())
        val case = (results.single() as ChannelResult.Success).item
        assertEquals(listOf("room9", "u7"), listOf(case.id, case.customerUserName))
    }

    @Test
    fun aRefusalIsOneErrorWithTheServerMessage() = runBlocking {
        // The body's code 40012 differs from the HTTP status 400; only the message is asserted.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"message":"channel unbound","code":40012}"""))

        val results = repository.startConversationAsFlow(StartConversationRequest("line", "C1", "u7")).toList()

        // single() fails if anything else was emitted besides this one error.
        assertEquals("channel unbound", (results.single() as ChannelResult.Error).throwable.message)
    }
}
