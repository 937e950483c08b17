package co.jalmenix.jalmenix.pick_up.management

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import co.jalmenix.jalmenix.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Rule
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList
import testing.LocalServer
import testing.idleMainUntil
import testing.composeTexts
import testing.findByText
import testing.tap

/**
 * Through OrderManagementFragment against a local console server: a tab per order state,
 * and each tab's page lists the orders the server gives for that state, again in a sort picked. Held until MainActivity
 * (NOTIFICATION_ID) is in the build, with OrderManagementFragment.
 */
@RunWith(RobolectricTestRunner::class)
class OrderManagementFragmentTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private val requests = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val url = request.requestUrl!!
                return when {
                    url.encodedPath == "/v2/orders/state-counts" -> MockResponse().setBody(
                        """{"content":{"pendingCount":1,"confirmedCount":0,"shippedCount":1,"completedCount":0,"canceledCount":0,"refundedCount":0,"totalCount":2}}""")
                    // Page 1 of a state holds one order named after that state.
                    url.queryParameter("page") == "1" -> MockResponse().setBody(
                        """{"content":[{"id":"order-${url.queryParameter("state")}"}],"totalElements":1}""")
                    else -> MockResponse().setBody("""{"content":[],"totalElements":1}""")
                }
            }
        }
    }

    private fun until(what: String, done: () -> Boolean) =
        idleMainUntil(what, stepMs = 20, detail = { "; requests ${requests.map { it.path }}" }, done = done)

    @Test
    fun eachStatusTabListsTheOrdersOfItsState() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val fragment = OrderManagementFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        until("the pending orders") { "order-pending" in composeTexts(fragment.requireView()) }

        // A sort picked on the sort button reloads the tab with it (it changed only the button's label).
        fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }
        fragment.requireView().find(SelectionSearchDialogComposeView::class.java)!!.tap()
        val sheet = fragment.childFragmentManager.findFragmentByTag("SelectionSearchDialog") as DialogFragment
        val row = findByText(sheet.dialog!!.window!!.decorView, activity.getString(R.string.booking_creation_date_old_to_new))!!
        generateSequence(row) { it.parent as? View }.first { it.isClickable }.tap()
        until("the pending orders oldest first") {
            requests.any { it.requestUrl!!.queryParameter("sorts") == "creationDate,asc" && it.requestUrl!!.queryParameter("state") == "pending" }
        }

        fragment.requireView().findViewById<ViewPager2>(R.id.viewPager2).setCurrentItem(2, false) // as the runner's `page` turns it
        until("the shipped orders") { "order-shipped" in composeTexts(fragment.requireView()) }
    }

    /** A refused count request (a lapsed session's 401) is shown, rather than an empty screen without tabs. */
    @Test
    fun aFailedCountRequestIsShown() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(401).setBody("Unauthorized").also { requests.add(request) }
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, OrderManagementFragment.newInstance()).commitNow()

        until("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
    }
}
