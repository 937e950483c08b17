/*
 * Drives case searches against a local server that records every request and always answers with
 * the same two cases. The tag search goes through the results fragment and its presenter, and the
 * rows are counted once the adapter fills. The filter search goes through
 * CaseSearchResultViewModel directly: resultsOf observes its case list and waits for the first
 * value. The tests then check each recorded request's method, path, query and body, and the
 * adapter's subtitles.
 */
package co.jalmenix.jalmenix.case_search

import androidx.recyclerview.widget.RecyclerView
import app.chat.JalmenixRepository
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.R
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.status.ListOfCaseStatus
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultRepositoryImpl
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultViewModel
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsFragment
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsAdapter
import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsPresenter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.idleMainUntil
import testing.show
import testing.themedActivity

/**
 * Search cases: a keyword search of one type opens the results screen, which asks the
 * server's search of that type and lists its cases, each row under what matched; a filter search asks the case list with the chosen
 * teammates, regions and roles.
 */
@RunWith(RobolectricTestRunner::class)
class CaseSearchResultsTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server
    /**
     * The dispatcher runs on the server's thread while the test thread reads, so additions are
     * guarded by the list itself.
     */
    private val requests = ArrayList<RecordedRequest>()

    @Before
    fun start() {
        // The answer does not depend on the path, so any search type yields cases c1 and c2 in
        // that order.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                synchronized(requests) { requests.add(request) }
                return MockResponse().setBody(
                    """[{"caseId":"c1","customerUsername":"ann","agentUsername":"agent1","status":1,"note":"vip"},
                        {"caseId":"c2","customerUsername":"bob","status":2}]"""
                )
            }
        }
    }

    /**
     * Builds the view model over the real Retrofit service and records the first list it posts. It
     * then waits until that list arrives; on timeout the message names every requested path.
     */
    private fun resultsOf(search: (CaseSearchResultViewModel) -> Unit): List<EasychatDialog> {
        val viewModel = CaseSearchResultViewModel(CaseSearchResultRepositoryImpl(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService)))
        var shown: List<EasychatDialog>? = null
        viewModel.listOfCases.observeForever { shown = it }
        search(viewModel)
        idleMainUntil("results", detail = { "; requests ${requests.map { it.path }}" }) { shown != null }
        return shown!!
    }

    @Test
    fun aTagSearchShowsTheServersCasesOnTheResultsScreen() {
        val activity = themedActivity()
        // The tag type and the keyword travel as the fragment's arguments.
        val screen = CaseSearchResultsFragment.newInstance("CASE_SEARCH_TAG", "vip")
        // The presenter is attached before the fragment is shown, so its first search has a
        // presenter to use.
        screen.accept(CaseSearchResultsPresenter(JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), screen))
        activity.show(screen)
        val rows = screen.requireView().findViewById<RecyclerView>(R.id.recycler_case_search_results)
        idleMainUntil("two rows") { rows.adapter?.itemCount == 2 }

        assertEquals(listOf("c1", "c2"), screen.dialogs.map { it.id })
        assertEquals(2, rows.adapter?.itemCount)
        val request = requests.single()
        // Page 0 with 20 rows a page is part of the path, and the keyword goes in the body.
        assertEquals("POST /restapi/v1/admin/search/v2/tag/0/20", "${request.method} ${request.path}")
        assertEquals("""{"keyword":"vip"}""", request.body.readUtf8())
    }

    @Test
    fun noteAndMessageSearchRowsShowTheMatchedNoteOrTheMessageCount() {
        // No click listener is needed to compute a row's subtitle.
        val note = CaseSearchResultsAdapter(null, "CASE_SEARCH_NOTE")
        assertEquals("vip", note.getSubtitle(EasychatDialog().apply { this.note = "vip" }))
        // a case without a matched note keeps its last message
        assertEquals("hi", note.getSubtitle(EasychatDialog().apply { lastMessageText = "hi" }))
        val found = CaseSearchResultsAdapter(null, "CASE_SEARCH_MESSAGE").getSubtitle(EasychatDialog().apply { searchResultCount = 3 })
        // Only the ending is checked, because the text around the count is not fixed here. The
        // message is shown on failure.
        assertTrue(found, found.endsWith("3"))
    }

    @Test
    fun aFilterSearchAsksTheCaseListWithTheChosenFilters() {
        resultsOf {
            // The arguments are status, page "0", the accounts, no shops, the regions and the
            // roles.
            it.getListOfCases(ListOfCaseStatus.All, "0", arrayOf("amy", "ben"), null, arrayOf("North"), arrayOf("6"))
        }

        val url = requests.single().requestUrl!!
        assertEquals("/restapi/v1/admin/case/v2/all/0/20", url.encodedPath)
        // Each array is joined with commas into one query value.
        assertEquals("amy,ben", url.queryParameter("agentUsername"))
        assertEquals("North", url.queryParameter("shopCategories"))
        assertEquals("6", url.queryParameter("role"))
        // A null shop array leaves its parameter out entirely.
        assertEquals(null, url.queryParameter("shopLocationCode"))
    }
}
