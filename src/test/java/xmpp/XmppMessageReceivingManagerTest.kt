package xmpp

import app.cases.ApiService
import app.chat.dialog.ChatMessage
import app.chat.dialog.EasychatDialog
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import okhttp3.mockwebserver.MockResponse
import org.json.XML
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import testing.LocalServer
import testing.idleMainUntil

/**
 * Incoming XMPP stanzas as XmppConnectManager hands them over (stanza XML turned into JSON):
 * customer and agent messages become saved messages and move their case's preview and unread
 * count; a message for a case not yet stored fetches that case from the console API and saves it; a
 * case event tells of a transfer when the case's agent changes.
 */
@RunWith(RobolectricTestRunner::class)
class XmppMessageReceivingManagerTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private val db = RealmDbManager.getInstance()
    private val manager = XmppMessageReceivingManager.getInstance()

    @Before
    fun start() {
        manager.apiService = ApiService(RetrofitApiFactory.createConsoleApi(GenericRetrofitService))
        db.deleteAll()
    }

    /** Hands the stanza over and waits until the manager's queue thread has handled it. */
    private fun receive(stanza: String) {
        manager.handleXmppMessage(XML.toJSONObject(stanza))
        val done = CountDownLatch(1)
        manager.looperThread.post { done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
    }

    private fun storedCase(id: String, customer: String) = db.saveCase(EasychatDialog().apply {
        setId(id)
        setStatus(2)
        setCustomerUserName(customer)
        setUnreadCount(1)
    })

    @Test
    fun customerMessageCountsUnreadAndAgentReplyClearsIt() {
        storedCase("room1", "cust1")

        receive("""<message from="cust1@xmpp.example/res" to="me@xmpp.example" id="m1" type="chat">
            <body>hello</body><type xmlns="line" room-id="room1" message-type="1" timestamp="1700000000000"/></message>""")

        assertTrue(db.hasMessage("m1"))
        var case = db.findCaseById("room1")
        assertEquals("hello", case.lastMessageText)
        assertEquals(2, case.unreadCount)

        // a room's plain groupchat message is saved, and nothing fails after it (its type is no array)
        val err = System.err
        val printed = java.io.ByteArrayOutputStream()
        System.setErr(java.io.PrintStream(printed))
        try {
            receive("""<message from="room1@muc.im.example/agent1" to="me@xmpp.example" id="m2" type="groupchat"><body>Photo</body></message>""")
        } finally {
            System.setErr(err)
        }
        assertFalse(printed.toString(), printed.toString().contains("JSONException"))

        assertTrue(db.hasMessage("m2"))
        case = db.findCaseById("room1")
        assertEquals("Photo", case.lastMessageText)
        assertEquals(0, case.unreadCount)

        // The same stanza again is not saved twice nor counted again.
        receive("""<message from="cust1@xmpp.example/res" to="me@xmpp.example" id="m1" type="chat">
            <body>hello</body><type xmlns="line" room-id="room1" message-type="1" timestamp="1700000000000"/></message>""")
        assertEquals(0, db.findCaseById("room1").unreadCount)
    }

    @Test
    fun aCaseEventTellsOfATransferOnlyWhenTheAgentChanges() {
        db.saveCase(EasychatDialog().apply { setId("room1"); setStatus(3); setCustomerUserName("cust1"); setAgentUserName("me") })
        db.saveAuthor(Author().apply { id = "me"; name = "Me" })
        db.saveAuthor(Author().apply { id = "ben"; name = "Ben" })
        UserManager.instance.setUser(User().apply { userName = "me" }, JalmenixApplication.getAppContext())
        fun event(name: String, agent: String) = receive("""<message from="bridge@xmpp.example/res" to="me@xmpp.example" id="e-$name-$agent" type="chat">
            <body>$name</body><type xmlns="$name"/><case xmlns="case" case-id="room1" case-status="2" agent-username="$agent"/></message>""")
        fun notices() = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.count { it.action == "Case_Status_Change" }

        event("reopencase", "me")
        assertEquals(0, notices()) // the user's own reopen: the agent stays
        event("followupcase", "ben")
        assertEquals(1, notices())
        assertEquals("ben", db.findCaseById("room1").agentUserName)
        event("followupcase", "me")
        assertEquals(1, notices()) // the user's own follow-up (as of an open case): the user acted
        assertEquals("me", db.findCaseById("room1").agentUserName)
    }

    /** A passed case tells only the agent it is passed to, named with its role as the team's members say. */
    @Test
    fun aPassedCaseTellsOnlyTheAgentItIsPassedToWithTheMembersNameAndRole() {
        val app = RuntimeEnvironment.getApplication()
        db.saveCase(EasychatDialog().apply { setId("room1"); setStatus(2); setCustomerUserName("cust1"); setAgentUserName("ben") })
        // the team's members as the shell stores them at start (MainPresenter.loadTeamMembers)
        db.saveAuthor(Author().apply { id = "me"; name = "Ann Lin"; role = 1; authorType = "my" })
        db.saveAuthor(Author().apply { id = "ben"; name = "Ben Chow"; role = 2; authorType = "teammate" })
        UserManager.instance.setUser(User().apply { userName = "me" }, app)
        // a message the user sent in a room is stored with the room's author of what is sent
        db.saveMessage(ChatMessage().apply {
            id = "sent1"; caseId = "room1"; author = co.jalmenix.jalmenix.chatting.ChattingFragment().currentAuthor })
        fun event(name: String, agent: String) = receive("""<message from="bridge@xmpp.example/res" to="me@xmpp.example" id="e-$name-$agent" type="chat">
            <body>$name</body><type xmlns="$name"/><case xmlns="case" case-id="room1" case-status="2" agent-username="$agent"/></message>""")
        fun notices() = shadowOf(app).broadcastIntents.filter { it.action == "Case_Status_Change" }.map { it.getStringExtra("contentText") }

        event("passcase", "me") // ben passes the case to the user
        val told = app.getString(co.jalmenix.jalmenix.R.string.owner_transfer_pass_case_to_wo_branch,
            "Ann Lin", co.jalmenix.jalmenix.util.permission.RoleStringUtil.getRoleName(1))
        assertEquals(listOf(told), notices())
        event("passcase", "ben") // the user passes it on: only ben is told
        event("adminfollowup", "me") // the user takes it over
        assertEquals(listOf(told), notices())
    }

    /** A case fetched with its members (a replayed event of a case not stored) leaves the user a team's member, named in the notice. */
    @Test
    fun aCaseStoredWithItsMembersKeepsTheTeamsMembers() {
        val app = RuntimeEnvironment.getApplication()
        db.saveAuthor(Author().apply { id = "me"; name = "Ann Lin"; role = 1; authorType = "my" })
        UserManager.instance.setUser(User().apply { userName = "me" }, app)
        server.enqueue(MockResponse().setBody("""{"content":{"id":"room9","status":2,
            "contact":{"username":"cust9","name":"Amy"},"followUpAgent":{"username":"me","name":"Ann Lin","role":1}}}"""))
        fun pass(id: String) = receive("""<message from="bridge@xmpp.example/res" to="me@xmpp.example" id="$id" type="chat">
            <body>passcase</body><type xmlns="passcase"/><case xmlns="case" case-id="room9" case-status="2" agent-username="me"/></message>""")

        pass("e1") // the case is not stored: it is fetched with its members and stored
        idleMainUntil("the stored case") { db.findCaseById("room9") != null }
        pass("e2")
        assertEquals(listOf(app.getString(co.jalmenix.jalmenix.R.string.owner_transfer_pass_case_to_wo_branch,
            "Ann Lin", co.jalmenix.jalmenix.util.permission.RoleStringUtil.getRoleName(1))),
            shadowOf(app).broadcastIntents.filter { it.action == "Case_Status_Change" }.map { it.getStringExtra("contentText") })
    }

    @Test
    fun messageOfAnUnknownCaseFetchesAndSavesTheCase() {
        server.enqueue(MockResponse().setBody("""{"content":{"id":"room9","contact":{"username":"cust9"},"status":1}}"""))

        receive("""<message from="cust9@xmpp.example/res" to="me@xmpp.example" id="m9" type="chat">
            <body>anyone?</body><type xmlns="whatsapp" room-id="room9" message-type="1" timestamp="1700000000000"/></message>""")

        assertTrue(db.hasMessage("m9"))
        assertEquals("/v1/rooms/room9", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        idleMainUntil("the stored case") { db.findCaseById("room9") != null }
        assertNotNull(db.findCaseById("room9"))
        assertEquals("cust9", db.findCaseById("room9").customerUserName)
    }
}
