package json

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.exception.JalmenixException
import co.jalmenix.jalmenix.data.bean.Channel
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import query.CaseQueryOptions
import testing.LocalServer

/**
 * The legacy messaging client against a local server the settings point at: the request each call
 * sends (method, path, body, session cookie) and how a reply or an error body comes back.
 */
@RunWith(RobolectricTestRunner::class)
class ChatApiClientTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    @Test
    fun teamsOfAVerifiedContactAreAskedUnderTheKeyOfItsLoginType() {
        val teams = """{"data":{"teamList":[{"team":"t1","teamName":"Shop One"}]}}"""
        server.enqueue(MockResponse().setBody(teams))
        server.enqueue(MockResponse().setBody(teams))

        val byMail = ChatApiClient.loginGetTeams("LOGIN_TYPE_EMAIL", "ann@shop.example", "123456")
        ChatApiClient.loginGetTeams("LOGIN_TYPE_PHONE", "+886900000000", "654321")

        val mail = server.takeRequest()
        assertEquals("POST /restapi/v1/admin/login/teams", "${mail.method} ${mail.path}")
        assertEquals("a-token=jwt1; Path=/", mail.getHeader("Cookie"))
        assertEquals("""{"email":"ann@shop.example","code":"123456"}""", mail.body.readUtf8())
        assertEquals("""{"phone":"+886900000000","code":"654321"}""", server.takeRequest().body.readUtf8())
        assertEquals("t1" to "Shop One", byMail.single().let { it.team to it.teamName })
    }

    @Test
    fun errorBodiesBecomeTheAppsExceptionsOrANullListForQuietCalls() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"message":"pass refused","exceptionType":3}"""))
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"data":{"message":"not allowed"},"message":"x"}"""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"message":"down"}"""))

        try {
            ChatApiClient.postPassCase("c1", "agent7", "TPE01")
            fail()
        } catch (e: JalmenixChannelException) {
            assertEquals(Triple("pass refused", 500, 3), Triple(e.message, e.getStatusCode(), e.getExceptionType()))
        }
        try {
            ChatApiClient.getCaseById("c1")
            fail()
        } catch (e: JalmenixException) {
            assertEquals("not allowed" to 403, e.message to e.statusCode)
        }
        val channel = Channel().apply { channelId = "ch9" }
        assertNull(ChatApiClient.getOpenCasesFiltered(CaseQueryOptions("waitingTime"), "20", "10", channel))

        val pass = server.takeRequest()
        assertEquals("POST /restapi/v1/admin/case/pass", "${pass.method} ${pass.path}")
        assertEquals("""{"caseId":"c1","agentId":"agent7","shopLocationCode":"TPE01"}""", pass.body.readUtf8())
        assertEquals("GET /restapi/v1/admin/case/c1", server.takeRequest().let { "${it.method} ${it.path}" })
        assertEquals("/restapi/v1/admin/case/v2/open/20/10?sort=waitingTime&channelId=ch9", server.takeRequest().path)
    }

    /**
     * An unread count the server refuses (an ended session) is thrown, which the caller's task
     * hands to onError; as null it was unboxed into IntCallback.onSuccess(int) and crashed the app.
     */
    @Test
    fun aRefusedUnreadCountIsThrownNotAnsweredAsNull() {
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"message":"Unauthorized"}"""))
        try {
            ChatApiClient.getOpenCaseUnreadCount()
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("Unauthorized", e.cause!!.message)
        }
    }

    /**
     * The calls that RemoteDataSourceImpl runs in an AsyncTask and hands on unchecked answer a
     * refused request empty (a throw there ends the app); as null the team's members crashed
     * MainPresenter.loadTeamMembers at the reopen after the session ended.
     */
    @Test
    fun refusedCallsHandedOnFromAnAsyncTaskAnswerEmpty() {
        repeat(7) { server.enqueue(MockResponse().setResponseCode(401).setBody("""{"message":"Unauthorized"}""")) }
        assertEquals(0, ChatApiClient.getTeamClientMembers().size)
        assertEquals(0, ChatApiClient.getContactOrders("line", "ch1", "u1", "", "10").size)
        assertEquals(0, ChatApiClient.getProductFeed(mapOf("keyword" to "tea")).size)
        assertEquals(0, ChatApiClient.getMyContactsFiltered("line", "ch1", "", "0", "20").customers.size)
        assertEquals(0, ChatApiClient.getTeammateContacts("line", "ch1", "", "0", "20").totalCount)
        assertEquals(false, ChatApiClient.getWhatsappPresetParameters("t1", "ann", "c1").hasPresetParameters)
        assertEquals(0, ChatApiClient.postTrackingUrls("shop", "c1", arrayListOf("https://shop.example/p")).size)
    }

    /** The channels and a contact, whose callers catch a failure, throw a refused request too. */
    @Test
    fun refusedChannelsAndContactAreThrown() {
        repeat(2) { server.enqueue(MockResponse().setResponseCode(401).setBody("""{"message":"Unauthorized"}""")) }
        for (call in listOf({ ChatApiClient.getChannels() }, { ChatApiClient.getContact("line", "ch1", "u1") })) {
            try {
                call()
                fail()
            } catch (e: IllegalStateException) {
                assertEquals("Unauthorized", e.cause!!.message)
            }
        }
    }
}
