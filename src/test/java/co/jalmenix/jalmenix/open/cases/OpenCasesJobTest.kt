package co.jalmenix.jalmenix.open.cases

import app.bootstrap.ValueReceiver
import app.chat.JalmenixRepository
import app.chat.dialog.EasychatDialog
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import app.realm.RealmDbManager
import app.realm.TransactionCallback
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.api.struct.request.CaseSortType
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog
import co.jalmenix.jalmenix.util.case_sorting.CaseSortUtil
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * Job: see the open cases (live chat and robot tabs). CasePresenterImpl over the real repository
 * against a local server the settings point at, with the stored cases in the in-memory Realm.
 */
@RunWith(RobolectricTestRunner::class)
class OpenCasesJobTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private val view = ListView()
    private lateinit var presenter: CasePresenterImpl

    /** Records what the presenter tells the list. */
    class ListView : OpenCasesContract.CaseView, ValueReceiver<OpenCasesContract.CasePresenter> {
        var page: List<String>? = null
        var stored: List<String>? = null
        var unread = -1
        var lastPage: Boolean? = null
        var watching = false
        var refreshing: Boolean? = null
        override fun onChannelChanged() {}
        override fun setRefreshing(refresh: Boolean) { refreshing = refresh }
        override fun hideLoading() { watching = true }
        override fun showEmpty() {}
        override fun setLoadMoreEnabled(notEmpty: Boolean) { lastPage = notEmpty }
        override fun updateCases(cases: ArrayList<EasychatDialog>) { stored = cases.map { it.id } }
        override fun showCases(cases: ArrayList<EasychatDialog>) { page = cases.map { it.id } }
        override fun showConfirm(message: String, listener: ConfirmDialog.ConfirmDialogListener) {}
        override fun showCaseUpdate(room: EasychatDialog, notifyCustomer: Boolean, closeAction: String) {}
        override fun showUnreadCount(unreadCount: Int) { unread = unreadCount }
        override fun getUnreadTotal() = 0
        override fun isViewActive() = true
        override fun accept(value: OpenCasesContract.CasePresenter) {}
    }

    /** The case pages, in order; the unread count (the tab badge) is answered as the server counts it: 16. */
    private val pages = QueueDispatcher()

    /** The next request for a case page (the badge's count requests left out). */
    private fun pageRequest() = generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.first { !it.path!!.contains("unread-count") }

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("case/open/unread-count")) MockResponse().setBody("""{"count":16}""") else pages.dispatch(request)
        }
        RealmDbManager.getInstance().deleteAll()
        presenter = CasePresenterImpl(JalmenixRepository(RemoteDataSourceImpl(), NoOpDataSource()), view)
    }

    private fun cases(vararg idStatusUnread: Triple<String, Int, Int>) = idStatusUnread.joinToString(",", "[", "]") { (id, status, unread) ->
        """{"caseId":"$id","status":$status,"messageUnreadCount":$unread,"customerUsername":"cust-$id","agentUsername":"","messageText":"hi","sender":"cust-$id","messageType":1,"messageDate":"1700000000000"}"""
    }

    @Test
    fun liveChatListShowsTheFirstSortedPageThenFollowsTheStoredOpenCasesWithTheServersUnreadCount() {
        pages.enqueueResponse(MockResponse().setBody(cases(Triple("c1", 1, 2), Triple("c2", 1, 3))))

        presenter.loadSortedCases(CaseSortType.SORT_MESSAGE_TIME_DESC, "0", "20", null, null)
        idleMainUntil("the case page") { view.page != null }

        val request = pageRequest()
        assertEquals("/restapi/v1/admin/case/v2/open/0/20", request.requestUrl!!.encodedPath)
        assertEquals("lastMessageDate:desc", request.requestUrl!!.queryParameter("sort"))
        assertEquals(listOf("c1", "c2"), view.page)
        assertEquals(true, view.lastPage) // 2 cases of a page of 20
        assertTrue(view.watching)

        // the list then watches the stored open cases (hideLoading → MainPresenter.showOpenChannelSheet);
        // the next page lands in the store and the list shows all of them; the badge, the server's count
        // of all open cases (not the 9 unread of the pages loaded so far)
        presenter.showOpenChannelSheet(CaseSortUtil.toChannelSheetType(CaseSortType.SORT_MESSAGE_TIME_DESC), null)
        view.stored = null
        pages.enqueueResponse(MockResponse().setBody(cases(Triple("c3", 1, 4))))
        presenter.loadSortedCases(CaseSortType.SORT_MESSAGE_TIME_DESC, null, "20", null, "c2")
        idleMainUntil("the stored cases") { view.stored != null }
        // the server pages by index: the page after c2, the second case listed, starts at 2
        assertEquals("/restapi/v1/admin/case/v2/open/2/20", pageRequest().requestUrl!!.encodedPath)
        assertEquals(setOf("c1", "c2", "c3"), view.stored!!.toSet())
        idleMainUntil("the server's count") { view.unread == 16 }
    }

    /** Log out (MainActivity.onLogout) drops the session, then clears the store the list follows: no count is asked after. */
    @Test
    fun theBadgeAsksNoCountOnceTheSessionEnded() {
        pages.enqueueResponse(MockResponse().setBody(cases(Triple("c1", 1, 2))))
        presenter.loadSortedCases(CaseSortType.SORT_MESSAGE_TIME_DESC, "0", "20", null, null)
        idleMainUntil("the case page") { view.page != null }
        presenter.showOpenChannelSheet(CaseSortUtil.toChannelSheetType(CaseSortType.SORT_MESSAGE_TIME_DESC), null)
        idleMainUntil("the server's count") { view.unread == 16 }
        while (server.takeRequest(1, TimeUnit.SECONDS) != null) {}

        AppPreferences.setAccessToken(null, JalmenixApplication.getAppContext())
        RealmDbManager.getInstance().clearAllAsync(object : TransactionCallback {
            override fun onSuccess() {}
            override fun onError() {}
        })
        idleMainUntil("the cleared store") { view.stored!!.isEmpty() }
        assertNull(server.takeRequest(1, TimeUnit.SECONDS))
    }

    @Test
    fun laterPagesStartAtTheIndexAfterTheLastListedCaseAndAFullPageKeepsPagingOn() {
        pages.enqueueResponse(MockResponse().setBody(cases(*Array(20) { Triple("p$it", 1, 0) })))
        presenter.loadSortedCases(CaseSortType.SORT_MESSAGE_TIME_ASC, "0", "20", null, null)
        idleMainUntil("the first page") { view.page != null }
        pageRequest()
        presenter.showOpenChannelSheet(CaseSortUtil.toChannelSheetType(CaseSortType.SORT_MESSAGE_TIME_ASC), null)
        view.page = null
        view.watching = false

        pages.enqueueResponse(MockResponse().setBody(cases(*Array(20) { Triple("q$it", 1, 0) })))
        presenter.loadSortedCases(null, null, "20", null, "p19")
        idleMainUntil("the next page") { view.page != null }

        val request = pageRequest()
        assertEquals("/restapi/v1/admin/case/v2/open/20/20", request.requestUrl!!.encodedPath)
        assertEquals("lastMessageDate:asc", request.requestUrl!!.queryParameter("sort"))
        assertEquals(false, view.lastPage)
        assertFalse(view.watching) // only the first page starts the watch
    }

    @Test
    fun unreadOnlyShowsOnlyTheStoredUnreadCasesAndTheBadgesCountWhenThePageArrives() {
        pages.enqueueResponse(MockResponse().setBody(cases(Triple("read", 1, 0), Triple("unread", 1, 2))))
        presenter.loadSortedCases(CaseSortType.FILTER_UNREAD, "0", "20", null, null)
        idleMainUntil("the case page") { view.page != null }

        // the first page's hideLoading has the list follow the stored cases in the chosen filter,
        // and the tab badge the server's count (it stayed as it was until the store next changed)
        presenter.showOpenChannelSheet(CaseSortUtil.toChannelSheetType(CaseSortType.FILTER_UNREAD), null)
        assertEquals(listOf("unread"), view.stored)
        idleMainUntil("the server's count") { view.unread == 16 }
    }

    @Test
    fun aPinnedCaseStaysFirstWhenTheListFollowsTheStoredCases() {
        pages.enqueueResponse(MockResponse().setBody(cases(Triple("old", 1, 0), Triple("new", 1, 0))
            .replace("\"caseId\":\"old\",", "\"caseId\":\"old\",\"pinnedRoom\":true,\"lastMessageDate\":1700000000000,")
            .replace("\"caseId\":\"new\",", "\"caseId\":\"new\",\"lastMessageDate\":1800000000000,")))
        presenter.loadSortedCases(CaseSortType.SORT_MESSAGE_TIME_DESC, "0", "20", null, null)
        idleMainUntil("the case page") { view.page != null }

        // coming back to the tab: the list is drawn from the store again
        presenter.showOpenChannelSheet(CaseSortUtil.toChannelSheetType(CaseSortType.SORT_MESSAGE_TIME_DESC), null)
        assertEquals(listOf("old", "new"), presenter.caseResults.map { it.id })
    }

    @Test
    fun aPageAfterACaseNoLongerListedStartsAfterAllListedCases() {
        val listed = arrayListOf(EasychatDialog().apply { id = "a" }, EasychatDialog().apply { id = "b" })
        assertEquals("1", CasePresenterImpl.pageStart(listed, null, "a"))
        assertEquals("2", CasePresenterImpl.pageStart(listed, null, "gone"))
        assertEquals("0", CasePresenterImpl.pageStart(listed, "0", "a"))
    }

    @Test
    fun robotListAsksTheChatbotCasesAndFollowsOnlyStoredChatbotCases() {
        pages.enqueueResponse(MockResponse().setBody(cases(Triple("b1", 4, 0), Triple("o1", 1, 0))))
        presenter.loadCases("0", "20", null, null)
        idleMainUntil("the case page") { view.page != null }
        assertEquals("/restapi/v1/admin/case/v2/chatbot/0/20", pageRequest().requestUrl!!.encodedPath)
        assertEquals(listOf("b1", "o1"), view.page)

        presenter.loadChannelCases(null)
        pages.enqueueResponse(MockResponse().setBody(cases(Triple("b2", 4, 0))))
        presenter.loadCases(null, "20", null, "o1")
        idleMainUntil("the stored cases") { view.stored != null }
        // o1 (an open case) is not in the robot list: the next page starts after its one stored chatbot case
        assertEquals("/restapi/v1/admin/case/v2/chatbot/1/20", pageRequest().requestUrl!!.encodedPath)
        assertEquals(setOf("b1", "b2"), view.stored!!.toSet())
    }
}
