/*
 * Tests ClosedCasesPresenter over a fresh JalmenixRepository and a recording CasesView. Pages of
 * my closed cases and of teammates' closed cases are fetched from different endpoints and passed
 * to appendCases. refreshMineClosedCases or refreshAllClosedCases then makes the list follow the
 * stored cases, which showCases reports: the mine list keeps only cases of agent "me", the
 * teammates' list only other agents' cases. A custom dispatcher answers unread-count requests
 * itself and serves every other request from the enqueued queue, and the Realm store is cleared
 * before each test.
 */
package co.jalmenix.jalmenix.closed.cases

import app.chat.JalmenixRepository
import app.chat.dialog.EasychatDialog
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import app.realm.RealmDbManager
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog
import co.jalmenix.jalmenix.data.bean.Channel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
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
 * Job: see the closed cases, mine and teammates'. ClosedCasesPresenter over the real repository
 * against a local server the settings point at, with the stored cases in the in-memory Realm.
 */
@RunWith(RobolectricTestRunner::class)
class ClosedCasesJobTest {

    /**
     * The server rule, with a signed-in account.
     */
    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private val view = ListView()
    private lateinit var presenter: ClosedCasesPresenter

    /** Records what the presenter tells the list; the signed-in agent is "me". */
    class ListView : ClosedCasesContract.CasesView {
        var page: List<String>? = null
        var shown: List<String>? = null
        var lastPage: Boolean? = null
        var watchAll = 0
        var watchedChannel: Channel? = null
        var reloads = 0
        override fun isOnline() = true
        override fun setLoadMoreEnabled(isLoadMore: Boolean) { lastPage = isLoadMore }
        override fun showCaseDetail(chatDialog: EasychatDialog, isUnassigned: Boolean, position: String) {}
        override fun setLoading(isLoading: Boolean) {}
        override fun showCases(chatDialogs: ArrayList<EasychatDialog>) { shown = chatDialogs.map { it.id } }
        override fun showEmpty() { reloads++ }
        /**
         * The signed-in agent's name, which matches the agentUsername "me" in the fixtures.
         */
        override fun getCurrentSearchKey() = "me"
        override fun showLoading() { watchAll++ }
        override fun appendCases(chatDialogs: ArrayList<EasychatDialog>) { page = chatDialogs.map { it.id } }
        override fun showCaseChannel(channel: Channel) { watchedChannel = channel }
        override fun showConfirm(message: String, listener: ConfirmDialog.ConfirmDialogListener) {}
        override fun accept(value: ClosedCasesContract.CasesPresenter) {}
    }

    @Before
    fun start() {
        // an open list another test left following the store asks the open badge's count as cases change: answered apart
        server.dispatcher = object : QueueDispatcher() {
            // Unread-count requests get a zero count; every other request is served from the
            // queue, in order.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("unread-count")) MockResponse().setBody("""{"count":0}""") else super.dispatch(request)
        }
        // Removes cases stored by earlier tests.
        RealmDbManager.getInstance().deleteAll()
        // A new repository and new data sources, not the shared instances.
        presenter = ClosedCasesPresenter(JalmenixRepository(RemoteDataSourceImpl(), NoOpDataSource()), view)
    }

    /**
     * Builds a JSON array of closed cases with status 3 from id-to-agent pairs; each customer is
     * cust-<id>.
     */
    private fun cases(vararg idAgent: Pair<String, String>) = idAgent.joinToString(",", "[", "]") { (id, agent) ->
        """{"caseId":"$id","status":3,"customerUsername":"cust-$id","agentUsername":"$agent","messageText":"bye","sender":"cust-$id","messageType":1,"messageDate":"1700000000000"}"""
    }

    /**
     * Takes requests, waiting up to five seconds for each, skips unread-count ones and returns the
     * next path; a timeout ends the sequence and first() throws.
     */
    private fun path() = generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.first { !it.path!!.contains("unread-count") }.requestUrl!!.encodedPath

    @Test
    fun myClosedCasesComeInPagesAndTheListFollowsOnlyMyStoredClosedCases() {
        server.enqueue(MockResponse().setBody(cases("k1" to "me", "k2" to "other")))
        // The first page of mine: offset 0, size 20.
        presenter.loadMoreCases("0", "20", null, null)
        idleMainUntil("the case page") { view.page != null }

        assertEquals("/restapi/v1/admin/case/v2/closed/0/20", path())
        assertEquals(listOf("k1", "k2"), view.page)
        // setLoadMoreEnabled received true after this page.
        assertEquals(true, view.lastPage)
        // showLoading was called once.
        assertEquals(1, view.watchAll) // the list asks to watch the stored cases after a page

        // watching (the list's showLoading → MainPresenter.refreshMineClosedCases), then the next page
        presenter.refreshMineClosedCases()
        server.enqueue(MockResponse().setBody(cases("k3" to "me")))
        // The next page, after the last id k1.
        presenter.loadMoreCases(null, "20", null, "k1")
        idleMainUntil("the shown cases") { view.shown != null }

        assertEquals("/restapi/v1/admin/case/v2/closed/1/20", path()) // after k1, the one case listed
        // k2 belongs to another agent and is left out; the order is not checked.
        assertEquals(setOf("k1", "k3"), view.shown!!.toSet())
    }

    @Test
    fun teammatesClosedCasesAreAskedApartAndShowOnlyOtherAgentsCases() {
        server.enqueue(MockResponse().setBody(cases("t1" to "ann", "t2" to "me")))
        // loadNewerCases asks for teammates' closed cases.
        presenter.loadNewerCases("0", "20", null, null)
        idleMainUntil("the case page") { view.page != null }
        assertEquals("/restapi/v1/admin/case/v2/teammate-closed/0/20", path())

        // Follows all stored closed cases.
        presenter.refreshAllClosedCases()
        server.enqueue(MockResponse().setBody(cases("t3" to "bob")))
        presenter.loadNewerCases(null, "20", null, "t2")
        idleMainUntil("the shown cases") { view.shown != null }
        // t2 is mine and is left out; t1 and t3 belong to other agents.
        assertEquals(setOf("t1", "t3"), view.shown!!.toSet())
    }

    @Test
    fun aChosenChannelIsWatchedAloneAndRefreshReloadsTheFirstPage() {
        val line = Channel().apply { channelId = "ch1" }
        presenter.showChannel(line)
        // The same Channel object reaches the view.
        assertTrue(view.watchedChannel === line)

        presenter.showChannel(null)
        // No channel falls back to watching all, through showLoading.
        assertEquals(1, view.watchAll)

        presenter.refresh()
        // refresh calls showEmpty once.
        assertEquals(1, view.reloads)
    }
}
