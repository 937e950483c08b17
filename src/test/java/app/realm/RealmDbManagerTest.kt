/*
 * Each test gets a new RealmDbManager with everything deleted first, so rows from earlier tests
 * don't reach its assertions. The case and message helpers build unmanaged objects holding the
 * fields the queries read (status, agent, dates, pin, case id, sender, state), and every case
 * carries a last message whose id is last- plus the case id. Tests save through the manager, then
 * read back through its finders, its observers or the realm it exposes.
 */
package app.realm

import app.chat.dialog.ChatMessage
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.api.struct.request.CaseSortType
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.util.case_sorting.CaseSortRealmOrderBy
import co.jalmenix.jalmenix.util.case_sorting.CaseSortUtil
import io.realm.RealmList
import io.realm.RealmResults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sorting.ChannelSheetType
import java.util.Date

/**
 * The local case store on the in-memory Realm: how cases and messages are saved, merged, found,
 * ordered, observed and cleared.
 */
@RunWith(RobolectricTestRunner::class)
class RealmDbManagerTest {

    private lateinit var db: RealmDbManager

    @Before
    fun openEmptyStore() {
        db = RealmDbManager()
        db.deleteAll()
    }

    /**
     * Defaults are agent me, status 1, date 0 and not pinned; the customer is cust- plus the id,
     * which is the name the author check matches.
     */
    private fun case(id: String, agent: String = "me", date: Long = 0, status: Int = 1, pinned: Boolean = false) =
        EasychatDialog().apply {
            setId(id)
            setStatus(status)
            setAgentUserName(agent)
            setCustomerUserName("cust-$id")
            setLastMessageDate(Date(date))
            setIsPinnedRoom(pinned)
            setLastMessage(message("last-$id", id, "cust-$id", null, date))
        }

    private fun message(id: String, caseId: String, sender: String, status: String?, date: Long) =
        ChatMessage().apply {
            setId(id)
            setCaseId(caseId)
            setSenderId(sender)
            setStatus(status)
            setDate(Date(date))
        }

    private fun author(id: String) = Author().apply { this.id = id; name = "name-$id" }

    private fun ids(cases: List<EasychatDialog>) = cases.map { it.id }

    @Test
    fun storedCaseIsUpdatedInPlaceNewCaseIsSavedWhole() {
        db.saveCase(case("a", date = 1).apply { setLastMessageText("the customer's question") })
        val stored = db.findCaseById("a")

        val incoming = case("a", date = 5).apply {
            setLastMessageText("the agent's answer")
            setUnreadCount(3)
            setNote("call back")
            setAuthors(author("cust-a"), author("someone-else"))
        }
        // Case a is already stored, so its managed object is updated from the incoming one; b is
        // new and is saved whole.
        db.insertOrUpdateCases(arrayListOf(incoming, case("b", date = 2)))

        val updated = db.findCaseById("a")
        assertTrue("the managed object is kept", stored === updated)
        assertEquals(3, updated.unreadCount)
        assertEquals("call back", updated.note)
        assertEquals(Date(5), updated.lastMessageDate)
        assertEquals("the agent's answer", updated.lastMessageText)
        assertEquals("last-a", updated.lastMessage.id)
        // The last message is stored as its own message row, so hasMessage finds it by id.
        assertTrue(db.hasMessage("last-a"))
        // Outside a group only the customer is saved among the incoming authors.
        assertNotNull(db.realm.where(Author::class.java).equalTo("mId", "cust-a").findFirst())
        assertNull(db.realm.where(Author::class.java).equalTo("mId", "someone-else").findFirst())
        assertNotNull(db.findCaseById("b"))
        assertNull(db.findCaseById("c"))
    }

    private fun EasychatDialog.setAuthors(vararg authors: Author) {
        setUsers(RealmList<Author>().apply { addAll(authors) })
    }

    @Test
    fun myCasesPinnedFirstThenNewestOthersCasesApart() {
        db.saveCase(case("old", date = 1, pinned = true))
        db.saveCase(case("newest", date = 3))
        db.saveCase(case("middle", date = 2))
        db.saveCase(case("theirs", agent = "other", date = 9))
        db.saveCase(case("closed", date = 8, status = 2))

        // With true, only status 1 cases of agent me come back, the pinned old first and the rest
        // newest first; false gives the cases of other agents; a null agent gives every status 1
        // case newest first, with the pin not lifting old. The closed case is in none of them.
        assertEquals(listOf("old", "newest", "middle"), ids(db.findCases(1, "me", true)))
        assertEquals(listOf("theirs"), ids(db.findCases(1, "me", false)))
        assertEquals(listOf("theirs", "newest", "middle", "old"), ids(db.findCases(1, null, true)))
    }

    @Test
    fun channelSheetKeepsWaitingCasesUnderTheBoundWithUnreadOnly() {
        fun waiting(id: String, account: String, since: Long, unread: Int) = case(id).apply {
            setIsWhatsappRoom(true)
            setWhatsappAccId(account)
            setFirstCustomerLiveChatMessageDate(since)
            setUnreadCount(unread)
        }
        // The acc cases have their first customer message at 500, 200, 1500, -1 and 300, plus one
        // case on acc2 and one LINE case.
        db.saveCase(waiting("w500", "acc", 500, 2))
        db.saveCase(waiting("w200", "acc", 200, 1))
        db.saveCase(waiting("overBound", "acc", 1500, 1))
        db.saveCase(waiting("noDate", "acc", -1, 1))
        db.saveCase(waiting("read", "acc", 300, 0))
        db.saveCase(waiting("otherAccount", "acc2", 100, 1))
        db.saveCase(case("line").apply { setIsLineRoom(true); setUnreadCount(1); setFirstCustomerLiveChatMessageDate(100) })

        val channel = Channel().apply { channelId = "acc"; channelName = "Shop"; channelPlatform = "whatsapp" }
        val sheet = ChannelSheetType(CaseSortRealmOrderBy.WaitingTime, true, 1000, true)

        // With this sheet only acc cases with unread messages and a set date up to the 1000 passed
        // here remain, earliest first; overBound, noDate, read, otherAccount and the LINE case all
        // drop out.
        assertEquals(listOf("w200", "w500"), ids(db.findSortedCasesByChannel(1, "me", channel, true, sheet)))
        val live = db.observeSortedCasesByChannel(1, "me", channel, true, sheet) { }
        // The observed list holds the same cases as the one-off query.
        assertEquals(listOf("w200", "w500"), ids(live))
        // The sheet's "waiting time longest" keeps only the cases a customer waits in, longest first.
        val longest = CaseSortUtil.toChannelSheetType(CaseSortType.FILTER_WAITING_TIME)
        // Here no unread filter or upper bound applies: read at 300 and overBound at 1500 come
        // back, while noDate at -1 does not.
        assertEquals(listOf("w200", "read", "w500", "overBound"), ids(db.findSortedCasesByChannel(1, "me", channel, true, longest)))

        val newestFirst = ChannelSheetType(CaseSortRealmOrderBy.LastMessageTime, false)
        // Without bound or unread filter every case of the account is kept; other accounts and platforms are not.
        assertEquals(5, db.findSortedCasesByChannel(1, "someone", channel, false, newestFirst).size)
    }

    @Test
    fun observedCasesHearOfSavesAndDeletes() {
        val heard = mutableListOf<List<String>>()
        // observeCases hands back the live results and calls the lambda on each change.
        val live: RealmResults<EasychatDialog> =
            db.observeCases(1, "me", true) { results -> heard.add(ids(results as List<EasychatDialog>)) }
        // a second live list, empty like the first when it is added, hears too
        val othersHeard = mutableListOf<List<String>>()
        db.observeCases(1, "other", true) { results -> othersHeard.add(ids(results as List<EasychatDialog>)) }

        db.saveCase(case("a", date = 1))
        db.saveCase(case("b", date = 2))
        db.saveCase(case("x", agent = "other"))
        // deleteCasesByStatus returns true here and removes only the status 1 cases of me.
        assertTrue(db.deleteCasesByStatus(1, "me", true))

        // One report per change: a alone, then b ahead of a by date, the same list again when
        // another agent's case is saved, and an empty list after the delete.
        assertEquals(listOf(listOf("a"), listOf("b", "a"), listOf("b", "a"), emptyList<String>()), heard)
        assertEquals(0, live.size)
        // The other agent's observer last saw its own case x.
        assertEquals(listOf("x"), othersHeard.last())
        assertNotNull("another agent's case stays", db.findCaseById("x"))
    }

    @Test
    fun messagesAreFoundByStateAndSender() {
        val c = case("c1")
        listOf(
            message("r1", "c1", "agent", "R", 1), message("r2", "c1", "cust-c1", "R", 4),
            message("u1", "c1", "cust-c1", "U", 2), message("f1", "c1", "agent", "F", 3),
            message("d1", "c1", "agent", "DEL", 5), message("e1", "c1", "bot", "E", 6),
            message("other", "c2", "agent", "R", 7)
        ).forEach { db.saveMessage(it) }

        fun List<ChatMessage>.ids() = map { it.id }
        // Active means states R and E here, newest first; the U, F and DEL messages and the other
        // case's message are left out.
        assertEquals(listOf("e1", "r2", "r1"), db.findActiveMessages("c1").ids())
        assertEquals(listOf("u1"), db.findUnreadMessages("c1").ids())
        assertEquals(listOf("d1"), db.findDeletedMessages("c1").ids())
        assertEquals(listOf("f1"), db.findFinishedMessages("c1").ids())
        assertEquals(emptyList<String>(), db.findUnreadMessages("none").ids())
        // Only r1 comes back: r2 is the customer's, and the other messages not sent by the
        // customer are in states other than R.
        assertEquals(listOf("r1"), db.findAgentReplies(c).ids())
        // f1 is left out though its sender is listed, while d1 in state DEL is kept; results come
        // newest first.
        assertEquals(listOf("e1", "d1", "r1"), db.findMessagesBySenders(c, arrayListOf("agent", "bot")).ids())
        // Only r2 comes back: u1 and e1 are not from agent either, but they are not returned.
        assertEquals(listOf("r2"), db.findMessagesExcludingSenders(c, arrayListOf("agent")).ids())
        assertEquals(listOf("d1"), db.findOlderMessages(c, Date(6)).ids())
    }

    @Test
    fun messageIdChangeAndDeleteKeepOneCopy() {
        db.saveMessage(message("local-1", "c1", "agent", "U", 1))
        db.changeMessageId(ChatMessage::class.java, "local-1", "server-1")
        assertFalse(db.hasMessage("local-1"))
        assertTrue(db.hasMessage("server-1"))
        // The renamed row keeps its status, so the change moves the message rather than adding a
        // copy.
        assertEquals("U", db.realm.where(ChatMessage::class.java).equalTo("mId", "server-1").findFirst()!!.status)

        db.deleteMessageById("server-1")
        assertFalse(db.hasMessage("server-1"))
    }

    @Test
    fun clearAllAsyncEmptiesTheStoreThenReportsSuccess() {
        db.saveCase(case("a"))
        db.saveMessage(message("m", "a", "agent", "R", 1))
        var outcome = ""
        // The callback has run by the time clearAllAsync returns in this test, and onSuccess
        // already sees no cases.
        db.clearAllAsync(object : TransactionCallback {
            override fun onSuccess() {
                outcome = "success with ${db.findAllCases().size} cases"
            }

            override fun onError() {
                outcome = "error"
            }
        })
        assertEquals("success with 0 cases", outcome)
        assertFalse(db.hasMessage("m"))
    }
}
