/*
 * Checks VideoCallPresenterImpl against a local server through a real repository. Every callback
 * the view receives is recorded in order in shown, and awaitShown waits on the main looper for the
 * first one. connectRoom should send a POST for a room and pass its token to showRoom, or report a
 * refusal as a call error. checkRoom should send a PUT that closes the room and then call
 * showRoomNotFound.
 */
package co.jalmenix.jalmenix.video_call

import app.chat.JalmenixRepository
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.twilio.VideoRoomParams
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit
import testing.LocalServer
import testing.idleMainUntil

/**
 * Video call: connecting asks the messaging server for a room and hands its access
 * token to the call screen; checking a room closes the live room on the server, after which the
 * screen is told the room is gone.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallPresenterImplTest {

    /**
     * Starts the local server for each test, with a signed-in session, so requests reach it.
     */
    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    /**
     * Holds a VideoRoomParams for showRoom, "not found" for showRoomNotFound, or "title: message"
     * for showCallError.
     */
    private val shown = ArrayList<Any>()

    private val view = object : VideoCallContract.VideoCallView {
        override fun accept(presenter: VideoCallContract.VideoCallPresenter) {}
        override fun showRoom(videoRoomParams: VideoRoomParams) { shown.add(videoRoomParams) }
        override fun showRoomNotFound() { shown.add("not found") }
        override fun showCallError(title: String, message: String) { shown.add("$title: $message") }
    }

    private lateinit var presenter: VideoCallPresenterImpl

    @Before
    fun start() {
        // The remote data source goes to the local server. The local store is a no-op, so only
        // network answers reach the view.
        presenter = VideoCallPresenterImpl(JalmenixRepository(RemoteDataSourceImpl(), NoOpDataSource()), view)
    }

    /**
     * The answer arrives on the main thread, so the main looper is idled until a callback has been
     * recorded.
     */
    private fun awaitShown() {
        idleMainUntil("the call screen") { shown.isNotEmpty() }
    }

    @Test
    fun connectingHandsTheRoomTokenToTheCallScreen() {
        server.enqueue(MockResponse().setBody("""{"data":{"accessToken":"tok-1"}}"""))
        presenter.connectRoom("amy", "room-1", "")
        awaitShown()

        // Fails with a null error if no request reached the server within five seconds.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertTrue(request.path!!.endsWith("video/rooms"))
        // The room is asked for by its name (the case) for the calling agent.
        val body = org.json.JSONObject(request.body.readUtf8())
        assertEquals("room-1", body.getString("caseId"))
        assertEquals("amy", body.getString("identity"))
        // The view gets exactly one callback, and it carries the token from the reply's data.
        assertEquals("tok-1", (shown.single() as VideoRoomParams).accessToken)
    }

    @Test
    fun aRefusedRoomIsReportedAsACallError() {
        // A 403 with a message body should turn into one String entry and never a room.
        server.enqueue(MockResponse().setResponseCode(403).setBody(ERROR))
        presenter.connectRoom("amy", "room-1", "")
        awaitShown()

        assertTrue(shown.single() is String)
    }

    @Test
    fun checkingARoomClosesItAndReportsItGone() {
        // A closing request that succeeds still ends in "room not found", since the room no longer
        // exists.
        server.enqueue(MockResponse().setBody("""{"success":true}"""))
        presenter.checkRoom("room-1")
        awaitShown()

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("PUT", request.method)
        // The room name is part of the close path.
        assertTrue(request.path!!.endsWith("video/rooms/room-1/close"))
        assertEquals(listOf<Any>("not found"), shown)
    }

    private companion object {
        const val ERROR = """{"message":"No video calls on this plan"}"""
    }
}
