package co.jalmenix.jalmenix.chatting

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Open a case room and read its history: the room's messages are fetched page by page
 * from the messaging server and parsed for that room; the room is marked read, which only a 204
 * answer confirms. Held here until ChattingRepository compiles (it waits on app.json.ResultHandler).
 */
@RunWith(RobolectricTestRunner::class)
class ChattingRepositoryTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var repository: ChattingRepository

    @Before
    fun start() {
        repository = ChattingRepository(GenericRetrofitService)
    }

    @Test
    fun openingARoomLoadsItsMessagesAndOlderPages() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"content":[{"id":"m2","text":"Is my order ready?","createdAt":"1700000001000","status":"R","type":1,
                "sender":{"type":"contact","username":"ann"}},
               {"id":"m1","text":"Hello","createdAt":"1700000000000","status":"R","type":1,
                "sender":{"type":"agent","username":"staff1"}}]}"""))
        val result = repository.getMessages("room7", null) as ChannelResult.Success
        assertEquals(listOf("Is my order ready?", "Hello"), result.item.map { it.text })
        assertEquals(listOf("room7", "room7"), result.item.map { it.caseId })
        assertEquals("/v1/messages?roomId=room7&pageSize=50", server.takeRequest().path)

        server.enqueue(MockResponse().setBody("""{"content":[]}"""))
        assertTrue((repository.getMessages("room7", "m1") as ChannelResult.Success).item.isEmpty())
        assertEquals("/v1/messages?roomId=room7&messageId=m1&pageSize=50", server.takeRequest().path)
    }

    /** A room's history answered with 204 (no body) ends the call with an error; it does not wait for ever. */
    @Test
    fun aNoContentAnswerToTheHistoryEndsTheCallWithAnError() {
        server.enqueue(MockResponse().setResponseCode(204))
        val call = Executors.newSingleThreadExecutor().submit(Callable { runBlocking { repository.getMessages("room7", null) } })
        assertTrue(call.get(5, TimeUnit.SECONDS) is ChannelResult.Error)
    }

    @Test
    fun onlyANoContentAnswerMarksTheRoomRead() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(204))
        assertTrue(repository.markRoomAsRead("room7") is ChannelResult.Success)
        assertEquals("PUT", server.takeRequest().method)

        server.enqueue(MockResponse().setResponseCode(200).setBody("{}"))
        assertTrue(repository.markRoomAsRead("room7") is ChannelResult.Error)

        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"message":"not yours","code":3,"name":"AuthorizationError"}"""))
        assertEquals("not yours", (repository.markRoomAsRead("room7") as ChannelResult.Error).throwable.message)
    }
}
