/*
 * A fake server pages the mass message history by offset and limit, counts its rows with total and
 * can fail on demand. The first test drives the real screen from the More tab. The other tests
 * build the view model straight on its repository, or bind an adapter holder directly. Requests
 * other than historyV2 get a fixed body, and each history request's offset and limit are recorded
 * in the order they arrive. open() observes the paged list forever, so it starts loading with no
 * lifecycle owner and keeps its latest value.
 */
package co.jalmenix.jalmenix.mass_message_history

import android.view.View
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.FragmentNavigator
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryElement
import co.jalmenix.jalmenix.mass_message_history.adapter.QuaroVikHistoryAdapter
import com.google.gson.Gson
import co.jalmenix.jalmenix.util.UiResult
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.LocalServer
import testing.idleMainUntil
import testing.openMainAs
import testing.openMoreTab
import testing.tap

/**
 * Mass message history list: the More tab's history row opens the history, paged 20 at
 * a time by offset, each row with its send channels; an empty history and a server error reach the screen's state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class QuaroVikHistoryListTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    /**
     * Holds entries such as "20/20" (offset/limit). Writes are synchronized because the server
     * dispatches on its own threads.
     */
    private val offsets = ArrayList<String>()
    /**
     * With 25 rows, page one holds m0 to m19 and page two holds m20 to m24; a test sets 0 for an
     * empty history.
     */
    private var total = 25
    /**
     * When true, every history request gets a 500 with an error body.
     */
    private var failing = false

    /**
     * Row i has id "m$i", status "1", a single whatsapp platform and no messages.
     */
    private fun datum(i: Int) = """{"id":"m$i","createdAt":$i,"status":"1","platform":["whatsapp"],"recipientsCount":10,
        "receivedRecipientCount":9,"unsubscribeRate":0.1,"unsubscribeCount":1,"senderName":"Amy","failedCount":1,"sentCount":9,"messages":[]}"""

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // Only the history path is paged; unread-count gets a zero count and any other
                // path gets an empty object.
                if (!url.encodedPath.endsWith("mass-messages/historyV2"))
                    return MockResponse().setBody(if (url.encodedPath.endsWith("unread-count")) """{"count":0}""" else "{}")
                if (failing) return MockResponse().setResponseCode(500).setBody("""{"message":"down","code":5001}""")
                val offset = url.queryParameter("offset")!!.toInt()
                synchronized(offsets) { offsets.add("$offset/" + url.queryParameter("limit")) }
                // The page is offset up to min(offset + 20, total). For offset 20 and total 25
                // that is rows 20 to 24; for total 0 it is empty.
                val rows = (offset until minOf(offset + 20, total)).joinToString(",") { datum(it) }
                return MockResponse().setBody("""{"data":[$rows],"totalCount":$total}""")
            }
        }
    }

    /**
     * If the wait fails, the recorded offsets are added to its message.
     */
    private fun runUntil(what: String, done: () -> Boolean) = idleMainUntil(what, detail = { "; offsets $offsets" }, done = done)

    /**
     * Returns the view model and a getter for the newest PagedList the observer received.
     */
    private fun open(): Pair<QuaroVikHistoryViewModel, () -> PagedList<QuaroVikHistoryElement.Datum>?> {
        val viewModel = QuaroVikHistoryViewModel(QuaroVikHistoryRepo(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService)))
        var latest: PagedList<QuaroVikHistoryElement.Datum>? = null
        // The observer is never removed. Its only job is to keep the LiveData active so paging
        // runs.
        viewModel.pagedList.observeForever(Observer { latest = it })
        return viewModel to { latest }
    }

    @Test
    fun theMoreTabsHistoryRowListsTheServersHistoryPagedByOffset() {
        // A sales agent (role 6) has the history row on the More tab.
        val activity = openMainAs(User(userName = "cleo", role = 6))
        activity.openMoreTab().findViewById<View>(R.id.constraint_layout_mass_message_history_report).tap()
        val screen = activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.TAG_GROUP_MESSAGE_HISTORY) as QuaroVikHistoryFragment
        val rows = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Both conditions must hold: 20 items, and the results state back at DismissProgress
        // (compared with ==), so loading has finished.
        runUntil("the first page") { rows.adapter?.itemCount == 20 && screen.viewModel.results.value == UiResult.DismissProgress() }
        assertEquals(activity.getString(R.string.mass_message_history), activity.toolbarTitle.text.toString())
        // Rows wrap their content, and each shows its send channels after the row's label.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 4000)
        // More than one child in a 4000-high list means a row does not fill the height.
        assertTrue(rows.childCount > 1)
        val channels = rows.getChildAt(0).findViewById<LinearLayout>(R.id.sendChannelLinearLayout)
        // Each row has one platform, so the channel layout holds the label plus a single icon.
        assertEquals(2, channels.childCount)
        assertTrue(channels.getChildAt(1) is ImageView)

        // Touching index 19, the last loaded item, makes the paged list ask for the next page.
        screen.viewModel.pagedList.value!!.loadAround(19)
        runUntil("the second page") { rows.adapter?.itemCount == 25 }
        // Exactly two requests, at offsets 0 and 20, each with limit 20.
        assertEquals(listOf("0/20", "20/20"), offsets)
        // Index 24 is the last of the 25 rows, so the second page was appended after the first.
        assertEquals("m24", screen.viewModel.pagedList.value!![24]!!.id)
    }

    @Test
    fun anEmptyHistoryAndAServerErrorReachTheScreenState() {
        // An empty data array with totalCount 0 should end in the Empty state.
        total = 0
        val (empty, _) = open()
        runUntil("the empty state") { empty.results.value is UiResult.Empty }

        // Set after the first view model is built, so only the second one's request gets the 500.
        failing = true
        val (broken, _) = open()
        runUntil("the error state") { broken.results.value is UiResult.Error }
        // The error's status code is the HTTP code the server sent.
        assertTrue((broken.results.value as UiResult.Error).throwable.statusCode == 500)
    }

    @Test
    fun aRecycledRowOfAnUnknownStatusShowsNoEarlierStatus() {
        // The row layout is inflated with the app theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val holder = QuaroVikHistoryAdapter(1).onCreateViewHolder(FrameLayout(context), 0)
        // A known status is bound first, so the second bind has earlier badge text and background
        // to clear.
        holder.bind(Gson().fromJson(datum(1), QuaroVikHistoryElement.Datum::class.java)) {}
        // A status code the app does not know reads as null.
        holder.bind(Gson().fromJson(datum(2).replace("\"status\":\"1\"", "\"status\":\"2\""), QuaroVikHistoryElement.Datum::class.java)) {}
        val badge = holder.itemView.findViewById<TextView>(R.id.progressStateTextView)
        assertEquals("", badge.text.toString())
        // Besides the empty text, the badge must lose the background from the first bind.
        assertNull(badge.background)
    }
}
