/*
 * Seeds the store with one case and a signed-in agent of team1, then feeds one groupchat stanza
 * through the receiving manager. It waits on the manager's looper thread before reading the saved
 * message and the case back from the store.
 */
package xmpp

import app.chat.dialog.EasychatDialog
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.UserManager
import org.json.XML
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A chatbot reply in a case: it is saved as the team's own message, marked as from the chatbot,
 * and moves the case preview without touching the customer's unread count.
 */
@RunWith(RobolectricTestRunner::class)
class XmppBotMessageTest {

    private val db = RealmDbManager.getInstance()
    private val manager = XmppMessageReceivingManager.getInstance()

    @Before
    fun start() {
        // Each test starts from an empty store, so the single() lookup below can only find this
        // test's message.
        db.deleteAll()
        UserManager.instance.setUser(User(userName = "agent1", team = "team1"), JalmenixApplication.getAppContext())
    }

    private fun receive(stanza: String) {
        manager.handleXmppMessage(XML.toJSONObject(stanza))
        val done = CountDownLatch(1)
        // A marker task posted to the looper thread runs after work queued there before it; the
        // 5-second bound fails the test instead of hanging.
        manager.looperThread.post { done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun botReplyIsSavedAsTheTeamsChatbotMessageAndLeavesUnreadAlone() {
        db.saveCase(EasychatDialog().apply {
            setId("room1")
            setStatus(2)
            setCustomerUserName("cust1")
            // A count of 3 lets the last assertion show the reply left it as it was, neither reset
            // to 0 nor raised to 4.
            setUnreadCount(3)
        })

        receive("""<message from="room1@muc.im.example/00000000-0000-0000-0000-000000000000" to="me@xmpp.example" id="b1" type="groupchat"><body>Hi, how can we help?</body></message>""")

        // single fails if b1 was stored twice or not at all.
        val saved = db.findActiveMessages("room1").single { it.id == "b1" }
        assertEquals("team1", saved.senderId)
        assertEquals("chatbot", saved.senderType)
        val case = db.findCaseById("room1")
        assertEquals("Hi, how can we help?", case.lastMessageText)
        assertEquals(3, case.unreadCount)
    }
}
