/*
 * Exercises the owner-transfer presenter and the sheet fragment. The presenter runs on a
 * repository with the remote data source and a no-op local source, talks to the rule's local
 * server, and reports through a recording view whose fields the tests poll on the main looper. The
 * stored case is read back from the Realm manager, which is emptied before each test. The last
 * test sets the signed-in user to "me" and calls the sheet's author filter directly while the
 * case's owner changes.
 */
package co.jalmenix.jalmenix.chatting.owner_transfer

import app.chat.JalmenixRepository
import app.chat.dialog.EasychatDialog
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.UserManager
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Transfer the owner of a case: the presenter passes the case to the chosen teammate
 * with the branch code on a local server and stores the new owner; a refused pass shows the
 * server's reason; the sheet offers the owner every other teammate and anyone else only themself.
 */
@RunWith(RobolectricTestRunner::class)
class OwnerTransferTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    /**
     * JUnit creates a new test instance for each test, so the recording fields start empty every
     * time.
     */
    private val view = SheetView()

    /** Records what the presenter tells the sheet. */
    class SheetView : AlneDorContract.View2 {
        var finished = false
        var dialog: String? = null
        var notice: String? = null
        override fun finishPage() { finished = true }
        override fun showConversation(conversation: EasychatDialog) {}
        // Only the title is kept; the refused-pass test compares it to an error key.
        override fun showConfirmDialog(title: String, listener: ConfirmDialog.ConfirmDialogListener) { dialog = title }
        override fun hideLoading() {}
        override fun showAuthors(authors: ArrayList<Author>) {}
        // Only the text is kept; the success test looks for the new owner's name in it.
        override fun showNotification(action: String, text: String, code: String) { notice = text }
        override fun showSelectedAuthor(author: Author) {}
        override fun accept(value: AlneDorContract.Presenter) {}
    }

    @Before
    fun start() {
        // Clears stored cases so findCaseById sees only what the transfer writes.
        RealmDbManager.getInstance().deleteAll()
    }

    /**
     * The case is owned by "me" with customer "cust"; the filter test depends on both names.
     */
    private fun case() = EasychatDialog().apply {
        id = "case-1"
        agentUserName = "me"
        customerUserName = "cust"
    }

    private fun author(id: String, name: String = id) = Author().apply { this.id = id; this.name = name }

    @Test
    fun passesTheCaseWithItsBranchAndStoresTheNewOwner() {
        server.enqueue(MockResponse().setBody("""{"success":true}"""))
        val presenter = AlneDorPresenter(JalmenixRepository(RemoteDataSourceImpl(), NoOpDataSource()), view)
        presenter.setConversation(case())

        // Sends caseId, agentId and shopLocationCode to case/pass. On success the presenter stores
        // the new owner, shows a notice naming them, and finishes the page.
        presenter.transferOwnershipWithCode(author("amy", "Amy"), "S01")
        idleMainUntil("the transfer") { view.finished }

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(request.path!!.endsWith("case/pass"))
        val body = JSONObject(request.body.readUtf8())
        assertEquals("case-1", body.getString("caseId"))
        assertEquals("amy", body.getString("agentId"))
        assertEquals("S01", body.getString("shopLocationCode"))
        // The stored case's agentUserName becomes the new owner's id, not the display name.
        assertEquals("amy", RealmDbManager.getInstance().findCaseById("case-1")!!.agentUserName)
        assertTrue(view.notice!!.contains("Amy"))
    }

    @Test
    fun aRefusedPassShowsTheReasonAndKeepsTheOwner() {
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"code":50,"message":"not in branch"}"""))
        val presenter = AlneDorPresenter(JalmenixRepository(RemoteDataSourceImpl(), NoOpDataSource()), view)
        presenter.setConversation(case())

        presenter.transferOwnershipWithCode(author("amy"), "S01")
        idleMainUntil("the dialog") { view.dialog != null }

        // The title is built from the HTTP status and the body's code: 400 and 50 give
        // FAILED_OWNER_TRANSFER_400_50.
        assertEquals("FAILED_OWNER_TRANSFER_400_50", view.dialog)
        assertFalse(view.finished)
    }

    @Test
    fun theOwnerMayPassToOthersAndAnyoneElseOnlyTakesOver() {
        // The filter compares each author against this signed-in user name.
        UserManager.instance.setUser(User().apply { userName = "me" }, JalmenixApplication.getAppContext())
        val sheet = AlneDorFragment()
        val everyone = arrayListOf(author("me"), author("amy"), author("cust"), author("ben"))

        sheet.showConversation(case())
        // The viewer owns the case, so the owner and the customer are dropped, leaving amy and ben
        // in their original order.
        assertEquals(listOf("amy", "ben"), sheet.filterAuthorsForViewer(everyone).map { it.id })

        sheet.showConversation(case().apply { agentUserName = "amy" })
        // The case is now owned by amy, so the viewer "me" is offered only themself.
        assertEquals(listOf("me"), sheet.filterAuthorsForViewer(everyone).map { it.id })
    }
}
