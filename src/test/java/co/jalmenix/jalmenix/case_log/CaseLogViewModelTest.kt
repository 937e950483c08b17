/*
 * Builds CaseLogViewModel over its data source and repository on the console API, served by a
 * local server. Page 1 holds three entries and any other page is empty, and each page number
 * requested is recorded. The first test observes the paged list until five rows exist. It then
 * checks the row types, text and icons, and the count in resultLiveData. The second test reads the
 * diff callback out of CaseLogAdapter by reflection.
 */
package co.jalmenix.jalmenix.case_log

import android.content.Context
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.case_log.CaseLogItem.Icon
import co.jalmenix.jalmenix.case_log.CaseLogItem.Type
import co.jalmenix.jalmenix.util.UiState
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.LocalServer
import testing.idleMainUntil

/**
 * A case's status-change log: the log is paged from the console server, a date title
 * row comes before the first entry of each date, and each entry reads as its change type says
 * (who did it, with their avatar, or a system event with its icon).
 */
@RunWith(RobolectricTestRunner::class)
class CaseLogViewModelTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private val context: Context = RuntimeEnvironment.getApplication()
    private val pages = ArrayList<String>()

    /**
     * One user, reused both as the actor and twice in currentUsers.
     */
    private val amy = """{"username":"u1","name":"Amy","profileUrl":"https://a/amy.png"}"""
    private val day1 = 1_700_000_000_000L
    /**
     * Two days of 86,400,000 ms each put this entry on another date than day1. The second entry,
     * 60,000 ms after the first, stays on day1.
     */
    private val day3 = day1 + 2 * 86_400_000L

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The page query parameter must be present; !! fails the dispatch if it is absent.
                val page = request.requestUrl!!.queryParameter("page")!!
                synchronized(pages) { pages.add(page) }
                // Page 1 serves types 5, 1 and 20, and every page reports totalElements 3.
                return MockResponse().setBody(
                    if (page == "1") """{"content":[{"time":$day1,"type":5,"user":$amy},{"time":${day1 + 60_000},"type":1},
                        {"time":$day3,"type":20,"user":$amy,"currentUsers":[$amy,$amy]}],"totalElements":3}"""
                    else """{"content":[],"totalElements":3}"""
                )
            }
        }
    }

    @Test
    fun pagesTheLogWithOneTitlePerDateAndEachEntryByItsType() {
        val viewModel = CaseLogViewModel(CaseLogDataSourceUiDomainFlow(CaseLogRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService))))
        var list: PagedList<CaseLogItem>? = null
        // observeForever keeps the LiveData active without a lifecycle owner, which is what starts
        // the paging.
        viewModel.getPagedList("room-1", context).observeForever { list = it }
        // Three entries plus two date titles make the five rows.
        idleMainUntil("five rows") { (list?.size ?: 0) >= 5 }

        val rows = list!!.snapshot()
        // day1 gives a Title, then type 5 and type 1; day3 gives a Title, then type 20.
        assertEquals(listOf(Type.Title, Type.Content, Type.Content, Type.Title, Type.Content), rows.map { it.type })
        assertTrue(rows[0].leftInfo != rows[3].leftInfo)
        assertEquals(context.getString(R.string.case_log_closed_the_conversation, "Amy"), rows[1].rightInfo)
        // Type 5 carries a user, so it shows that user's avatar; type 1 has no user and shows the
        // robot icon.
        assertEquals(Icon.AvatarIcon("https://a/amy.png"), rows[1].icon)
        assertEquals(Icon.ResourceIcon(R.drawable.ic_robot_svg, R.color.blue_408FFF), rows[2].icon)
        // The "2" is the count of the two currentUsers entries.
        assertEquals(context.getString(R.string.case_log_member_name_and_n_others_joined_the_collaborative_chat, "Amy", "2"), rows[4].rightInfo)
        // The item count is totalElements from the response.
        assertEquals(3, (viewModel.resultLiveData.value as UiState.Data).item.count)
        assertEquals("1", pages.first())
    }

    /** Two entries of one type are two rows to the list's diff, not one row changed. */
    @Test
    fun twoEntriesOfOneTypeAreTwoRows() {
        // Reflection reads the private fields differ of PagedListAdapter and config of
        // AsyncPagedListDiffer to reach the adapter's diff callback.
        val differ = PagedListAdapter::class.java.getDeclaredField("differ").apply { isAccessible = true }.get(CaseLogAdapter()) as AsyncPagedListDiffer<*>
        @Suppress("UNCHECKED_CAST")
        val rows = (AsyncPagedListDiffer::class.java.getDeclaredField("config").apply { isAccessible = true }.get(differ) as AsyncDifferConfig<CaseLogItem>).diffCallback
        val closed = CaseLogItem(Type.Content, "10:00", Icon.EmptyIcon(), "Amy closed the conversation", null)
        val reopened = CaseLogItem(Type.Content, "10:05", Icon.EmptyIcon(), "Amy reopened the conversation", null)
        // Same type but different time and text means these are not the same item.
        assertFalse(rows.areItemsTheSame(closed, reopened))
        // Changing only reason still matches, so reason is not part of a row's identity.
        assertTrue(rows.areItemsTheSame(closed, closed.copy(reason = "late")))
    }
}
