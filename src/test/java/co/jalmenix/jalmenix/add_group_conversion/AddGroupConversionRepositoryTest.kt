/*
 * Calls AddGroupConversionRepository.postCreateGroup twice against a queued 201 reply and then a
 * 400 reply. It checks the posted method, path and JSON fields, and that each flow emits exactly
 * one item: Success first, then an Error carrying the server's error name.
 */
package co.jalmenix.jalmenix.add_group_conversion

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.request.CreateGroupRequest
import kotlinx.coroutines.flow.toList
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

/**
 * Creating a WhatsApp group through AddGroupConversionRepository against a local server: the JSON
 * the request posts, and a server error body arriving as one Error item of the flow.
 */
@RunWith(RobolectricTestRunner::class)
class AddGroupConversionRepositoryTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var repository: AddGroupConversionRepository

    @Before
    fun start() {
        // The channel list is empty, and the request below names its own channel.
        repository = AddGroupConversionRepository(ArrayList(), RetrofitApiFactory.createConsoleApi(GenericRetrofitService))
    }

    @Test
    fun createGroupPostsTheRequestAndReportsServerErrors() = runBlocking {
        // The server answers in queue order, so the first call gets 201 and the second gets 400.
        server.enqueue(MockResponse().setResponseCode(201))
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"name":"InvalidPhone","message":"bad phone"}"""))
        val request = CreateGroupRequest("c1", null, "Team", listOf("+886900"), "whatsapp", "Sales")

        val created = repository.postCreateGroup(request).toList()
        val refused = repository.postCreateGroup(request).toList()

        // takeRequest returns the first recorded request, which is the one from the call that
        // succeeded.
        val post = server.takeRequest()
        assertEquals("POST /v1/groups", "${post.method} ${post.path}")
        val body = post.body.readUtf8()
        // The request's last constructor argument goes out as subject, and its phone list goes out
        // as phones.
        assertTrue(body, body.contains("\"subject\":\"Sales\"") && body.contains("\"phones\":[\"+886900\"]"))
        assertTrue(created.single() is ResponseResult.Success)
        // The error body's name field is read back through getName on the Error's throwable.
        assertEquals("InvalidPhone", (refused.single() as ResponseResult.Error).throwable.getName())
    }
}
