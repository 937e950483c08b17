/*
 * Each test queues canned replies on the rule's mock server, calls one repository method with an
 * anonymous callback that records what arrives, idles the main looper until that record is set,
 * and only then takes the sent request to check it. Replies are served in queue order, so each
 * enqueue must come before the call it answers; a missing reply would leave the wait to time out.
 */
package app.data.remote

import app.chat.ChatApi
import app.chat.JalmenixRepository
import app.chat.dialog.EasychatDialog
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement
import co.jalmenix.jalmenix.data.bean.Channel
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import query.CaseQueryOptions
import java.util.concurrent.TimeUnit
import testing.LocalServer
import testing.idleMainUntil

/**
 * The legacy REST path as the presenters use it: JalmenixRepository over RemoteDataSourceImpl over
 * ChatApiClient, against a local server the settings point at. Checks the request each call sends
 * (method, path, body, session cookie) and which callback method the reply or error body reaches.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceImplTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var repository: JalmenixRepository

    @Before
    fun start() {
        // A fresh repository before every test, so each test's calls go through their own
        // instance.
        repository = JalmenixRepository(RemoteDataSourceImpl(), NoOpDataSource())
    }

    /**
     * Waits up to five seconds for the next request; if none arrived, !! turns the null into a
     * NullPointerException that fails the test.
     */
    private fun take() = server.takeRequest(5, TimeUnit.SECONDS)!!

    @Test
    fun codeLoginAsksTheTeamsOfTheVerifiedContactAndHandsTheSessionCookieOn() {
        server.enqueue(MockResponse().setBody("""{"data":{"teamList":[{"team":"t1","teamName":"Shop One"}]}}"""))
        var teams: List<UserTeamElement>? = null
        repository.getLoginTeams("LOGIN_TYPE_EMAIL", "ann@shop.example", "123456", object : ChatApi.TeamCallback {
            override fun onSuccess(list: ArrayList<UserTeamElement>) { teams = list }
            override fun onError(message: String) {}
            override fun onProgress(message: String, status: Int?, type: Int?) {}
        })
        // The callback is only delivered once the main looper runs, so this wait must come before
        // any assertion on teams.
        idleMainUntil("the teams") { teams != null }

        val teamsRequest = take()
        assertEquals("POST /restapi/v1/admin/login/teams", "${teamsRequest.method} ${teamsRequest.path}")
        assertEquals("a-token=jwt1; Path=/", teamsRequest.getHeader("Cookie"))
        assertEquals("""{"email":"ann@shop.example","code":"123456"}""", teamsRequest.body.readUtf8())
        // single() also fails if the reply gives more or fewer than one team.
        assertEquals("t1" to "Shop One", teams!!.single().let { it.team to it.teamName })

        // the sign-in reply's cookie goes to onError, the method every ProfileCallback reads it from
        server.enqueue(MockResponse().setBody("""{"success":true}""").addHeader("Set-Cookie", "a-token=jwt2; Path=/"))
        var cookie: String? = null
        repository.loginWithEmail("t1", "ann@shop.example", "123456", object : ChatApi.ProfileCallback {
            override fun onProgress(message: String, status: Int?, type: Int?) {}
            override fun onError(path: String) { cookie = path }
        })
        idleMainUntil("the session cookie") { cookie != null }

        val login = take()
        assertEquals("/restapi/v1/admin/login/email-login", login.path)
        // The sign-in body is the teams body with team put first.
        assertEquals("""{"team":"t1","email":"ann@shop.example","code":"123456"}""", login.body.readUtf8())
        assertEquals("a-token=jwt2; Path=/", cookie)
    }

    @Test
    fun aRefusedCodeSignInReachesOnProgressNotTheCookieCallback() {
        // A 401 whose body has a message goes to onProgress with that message and the status.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"message":"wrong code"}"""))
        var cookie: String? = null
        var refused: Pair<String, Int?>? = null
        repository.loginWithEmail("t1", "ann@shop.example", "000000", object : ChatApi.ProfileCallback {
            override fun onProgress(message: String, status: Int?, type: Int?) { refused = message to status }
            override fun onError(path: String) { cookie = path }
        })
        // Waiting on either outcome lets a wrong routing fail the assertions below instead of
        // timing out.
        idleMainUntil("the answer") { cookie != null || refused != null }

        assertEquals(null, cookie)
        assertEquals("wrong code" to 401, refused)
    }

    @Test
    fun errorBodiesReachOnProgressWithStatusAndExceptionType() {
        val reports = mutableListOf<Triple<String, Int?, Int?>>()
        val callback = object : ChatApi.UserIdListCallback {
            // onSuccess is logged as status 200 with no type, so all three outcomes share one list
            // in call order.
            override fun onSuccess(list: ArrayList<String>) { reports.add(Triple(list.joinToString(), 200, null)) }
            override fun onError(message: String) {}
            override fun onProgress(message: String, status: Int?, type: Int?) { reports.add(Triple(message, status, type)) }
        }
        // Three replies for three calls: a 500 with exceptionType 3, a 403 whose data.message not
        // allowed is reported instead of the top-level x, and a 200 carrying two labels.
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"message":"labels down","exceptionType":3}"""))
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"data":{"message":"not allowed"},"message":"x"}"""))
        server.enqueue(MockResponse().setBody("""{"data":["vip","new"]}"""))

        // Each call waits for its own report before the next starts, so replies and reports pair
        // up in order.
        repeat(3) { n ->
            repository.getDefaultReplyLabels(callback)
            idleMainUntil("report ${n + 1}") { reports.size > n }
        }

        // Only the first of the three requests is checked.
        assertEquals("GET /restapi/v1/admin/default-replies/labels", take().let { "${it.method} ${it.path}" })
        assertEquals(listOf(Triple("labels down", 500, 3), Triple("not allowed", 403, null), Triple("vip, new", 200, null)), reports)
    }

    @Test
    fun casePassAndOpenCaseListSendTheirArgumentsAndAnswerTheCaller() {
        server.enqueue(MockResponse().setBody("""{"success":true}"""))
        var passed = false
        repository.transferConversationWithCode("c1", "agent7", "TPE01", object : ChatApi.VoidCallback {
            override fun onSuccess() { passed = true }
            override fun onProgress(message: String, status: Int?, type: Int?) {}
        })
        idleMainUntil("the check") { passed }

        val pass = take()
        assertEquals("POST /restapi/v1/admin/case/pass", "${pass.method} ${pass.path}")
        assertEquals("""{"caseId":"c1","agentId":"agent7","shopLocationCode":"TPE01"}""", pass.body.readUtf8())

        server.enqueue(MockResponse().setBody("""{"content":[]}"""))
        val channel = Channel().apply { channelId = "ch9" }
        var answered: Channel? = null
        // The two strings go into the path in order, 20 then 10, the sort option into sort, and
        // the channel's id into channelId.
        repository.getOpenCases(CaseQueryOptions("waitingTime"), "20", "10", channel, object : ChatApi.ChannelMessageCallback {
            override fun onSuccess(c: Channel, entities: ArrayList<EasychatDialog>) { answered = c }
            override fun onError(msg: String) {}
        })
        idleMainUntil("the answer") { answered != null }

        assertEquals("/restapi/v1/admin/case/v2/open/20/10?sort=waitingTime&channelId=ch9", take().path)
        // The callback receives the same Channel instance that was passed in.
        assertSame(channel, answered)
    }
}
