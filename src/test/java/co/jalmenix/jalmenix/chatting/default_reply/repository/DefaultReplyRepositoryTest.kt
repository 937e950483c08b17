/*
 * Calls DefaultReplyRepository, built on the console API from RetrofitApiFactory, against
 * responses queued on the local server in the order the calls are made. Each test reads back the
 * recorded requests to check the path, query, method and JSON body. It also checks that answers
 * map to ResponseResult values: a readable page becomes Success, and both a JSON error body and an
 * unreadable one become Error rather than an exception.
 */
package co.jalmenix.jalmenix.chatting.default_reply.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.request.DefaultReplyEditRequest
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
 * Default reply list and save jobs through DefaultReplyRepository and the console OmniApi against a
 * local server: the query the list sends, the JSON body a save posts, and a server error body
 * turned into a result instead of an exception.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultReplyRepositoryTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var repository: IDefaultReplyRepository

    @Before
    fun start() {
        // A fresh repository for each test, over the console API.
        repository = DefaultReplyRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService))
    }

    @Test
    fun listSendsTheFilterAndPageAndReadsTheReplies() = runBlocking {
        // The one queued answer: a page with total 7 and one reply.
        server.enqueue(MockResponse().setBody("""{"totalElements":7,"content":[{"id":"r1","title":"Hello",
            "content":"Hi there","targetRoles":[1],"createdAt":1,"modifiedAt":2,"images":[],"videos":[]}]}"""))

        val result = repository.getDefaultReply(label = "vip", editable = true, page = 2)

        val path = server.takeRequest().path!!
        assertTrue(path, path.startsWith("/v1/default-replies?"))
        // pageSize=10 is sent though the call does not pass it.
        assertTrue(path, listOf("label=vip", "editable=true", "page=2", "pageSize=10").all { it in path })
        // The cast fails the test if the call returned an Error.
        val page = (result as ResponseResult.Success).item
        assertEquals(7L, page.totalElements)
        assertEquals("r1" to "Hello", page.content.single().let { it.id to it.title })
    }

    @Test
    fun saveNewPostsTheRequestAndEditPutsToTheReplyId() = runBlocking {
        // Answers are served in queue order: 201 for the create, then 204 for the update.
        server.enqueue(MockResponse().setResponseCode(201))
        server.enqueue(MockResponse().setResponseCode(204))
        // Title, content and labels are the fields the body check below looks for.
        val request = DefaultReplyEditRequest("Hello", "Hi there", 1, listOf("vip"), listOf(2), null, null, null, null, null)

        val created = repository.createDefaultReply(request)
        val updated = repository.updateDefaultReply("r1", request)

        val post = server.takeRequest()
        assertEquals("POST /v1/default-replies", "${post.method} ${post.path}")
        val body = post.body.readUtf8()
        // The POST body is JSON holding the title and the labels list.
        assertTrue(body, body.contains("\"title\":\"Hello\"") && body.contains("\"labels\":[\"vip\"]"))
        assertEquals("PUT /v1/default-replies/r1", server.takeRequest().let { "${it.method} ${it.path}" })
        assertTrue(created is ResponseResult.Success && updated is ResponseResult.Success)
    }

    @Test
    fun serverErrorBodyBecomesAnErrorResultCarryingItsName() = runBlocking {
        // A 400 with a JSON error body for the create, then a 500 whose body is not JSON for the
        // list.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"name":"TitleDuplicated","message":"title used"}"""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("not json"))

        val saved = repository.createDefaultReply(
            DefaultReplyEditRequest("Hello", null, 1, null, null, null, null, null, null, null))
        val listed = repository.getDefaultReply()

        val error = (saved as ResponseResult.Error).throwable
        // The error keeps both the name and the message from the server's body.
        assertEquals("TitleDuplicated" to "title used", error.getName() to error.getErrorMessage())
        // an unreadable error body still ends as an Error result, not a thrown exception
        assertTrue(listed is ResponseResult.Error)
    }
}
