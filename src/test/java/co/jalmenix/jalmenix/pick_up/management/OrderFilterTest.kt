package co.jalmenix.jalmenix.pick_up.management

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.pick_up.order.OrderInformationFragment
import co.jalmenix.jalmenix.pick_up.order.OrderStatusInformationUiBundle
import co.jalmenix.jalmenix.shell.ShadowFirebaseHelper
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.GenericSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ShopSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.DataRange
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList
import testing.LocalServer
import testing.clickComposeText
import testing.composeTexts
import testing.idleMainUntil
import testing.openMoreTab
import testing.startMainActivityAs
import testing.tap

/**
 * From the More tab's order list (its toolbar's filter button) against a local console server:
 * shops come from the server, a filter by associated shop and creation date opens
 * OrderFilterResultFragment, which lists the orders found with those conditions and counts them, and
 * a found order opens when tapped; a failed order page shows an error dialog. Back from the results, the filter's
 * "Cleared condition" still shows and clears, and the order list hears what an order page opened from the results did.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseHelper::class], instrumentedPackages = ["co.jalmenix.jalmenix.util.firebase"])
class OrderFilterTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    @Volatile private var ordersReply = MockResponse().setBody("""{"content":[{"id":"A100","state":"pending"}],"totalElements":1}""")

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.requestUrl!!.encodedPath
                return when {
                    path.endsWith("team/client-members") -> MockResponse().setBody("[]")
                    path.endsWith("unread-count") -> MockResponse().setBody("""{"count":0}""")
                    path == "/v2/orders/A100" -> MockResponse().setBody("""{"content":{"id":"A100","state":"pending","creationDate":"2024-03-05T07:08:09"}}""")
                    path == "/v1/shops" -> MockResponse().setBody("""{"content":[{"id":"1","locationCode":"S1","locationName":"Main",
                        "bindSuccessReplyType":0,"bindSuccessExtraReplyType":0,"categories":[]}],"totalElements":1}""")
                    path == "/v2/orders/state-counts" -> MockResponse().setBody("""{"content":{"pendingCount":1,"totalCount":1}}""")
                    // the order list's own status tabs, below the filter
                    request.requestUrl!!.queryParameter("state") != null -> MockResponse().setBody("""{"content":[],"totalElements":0}""")
                    request.requestUrl!!.queryParameter("page") == "1" -> ordersReply
                    else -> MockResponse().setBody("""{"content":[],"totalElements":1}""")
                }
            }
        }
    }

    private fun until(what: String, done: () -> Boolean) =
        idleMainUntil(what, stepMs = 20, detail = { "; requests ${requests.map { it.path }}" }, done = done)

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The filter screen as a user reaches it: More tab, the order list, its toolbar's filter button. */
    private fun openFilter(): Pair<MainActivity, OrderFilterFragment> {
        val activity = startMainActivityAs(1)
        activity.openMoreTab().findViewById<View>(R.id.constraint_layout_order_list).tap()
        activity.findViewById<View>(R.id.button_toolbar_right).tap()
        return activity to all(activity.supportFragmentManager).first { it is OrderFilterFragment } as OrderFilterFragment
    }

    /** Picks the associated shop and a creation-date range, then submits as the search button does. */
    private fun submitShopAndDateFilter(fragment: OrderFilterFragment) {
        val viewModel = fragment.viewModelOf()
        until("the shops") { viewModel.shops.isNotEmpty() }
        val shop = viewModel.shops.single()
        viewModel.updateAssociatedShops(listOf(ShopSelectionElement(shop.locationCode, shop.locationName)))
        viewModel.updateCreateDateType(GenericSelectionElement(OrderFilterViewModel.CreateDateType.CREATION, "created"))
        viewModel.onDateRangeSelected(DataRange(1_709_251_200_000, 1_709_337_599_000))
        until("a filter") { viewModel.orderFilterUiBundle.value != null }
        viewModel.applyFilter(viewModel.orderFilterUiBundle.value)
    }

    @Test
    fun aShopAndDateFilterOpensItsResults() {
        val (activity, fragment) = openFilter()
        submitShopAndDateFilter(fragment)

        val results = { all(activity.supportFragmentManager).firstOrNull { it is OrderFilterResultFragment } }
        until("the found order listed") { results()?.view?.let { "A100" in composeTexts(it) } == true }
        // The results' own order page and count (the order list below asked for its tabs before).
        for (url in listOf(requests.last { it.requestUrl!!.encodedPath == "/v2/orders" }.requestUrl!!, requests.last { it.path!!.startsWith("/v2/orders/state-counts") }.requestUrl!!)) {
            assertEquals("S1", url.queryParameter("bindingShopLocationCodes"))
            assertEquals("2024-03-01T00:00:00.000Z", url.queryParameter("createdAfter"))
            assertEquals("2024-03-01T23:59:59.000Z", url.queryParameter("createdBefore"))
        }
        val resultModel = ViewModelProvider(results()!!)[OrderFilterResultViewModel::class.java]
        until("the counts") { resultModel.statusCounterFlow.value.totalCount == 1 }

        // Tapping the found order opens it.
        clickComposeText(results()!!.requireView(), "A100")
        until("the order page") { all(activity.supportFragmentManager).any { it is OrderInformationFragment && it.view != null } }
        assertTrue(requests.any { it.path == "/v2/orders/A100" })
    }

    @Test
    fun afterTheResultsTheFilterCanStillBeClearedAndTheListFollowsOrderPages() {
        val (activity, fragment) = openFilter()
        submitShopAndDateFilter(fragment)
        until("the results") { all(activity.supportFragmentManager).any { it is OrderFilterResultFragment && it.isVisible } }
        // An order opened from the results is acted on: its page tells the results (whose listener took the list's).
        activity.supportFragmentManager.setFragmentResult(OrderInformationFragment.TAG, bundleOf(OrderInformationFragment.RESULT_STATUS_KEY to
            OrderStatusInformationUiBundle(OrderDetailUiBundle.State.CONFIRMED, OrderDetailUiBundle.State.COMPLETED, orderId = "A100")))

        // Back on the filter, "Cleared condition" is still there (it was hidden) and clears the conditions.
        activity.onBackPressed()
        until("the filter again") { fragment.isVisible }
        val clear = activity.findViewById<TextView>(R.id.text_btn_toolbar_left)
        assertEquals(View.VISIBLE, clear.visibility)
        clear.tap()
        until("no conditions") { fragment.viewModelOf().orderFilterUiBundle.value == null }

        // Back on the order list, that change reaches it too, and it reloads as after its own order pages.
        val counts = { requests.count { it.path!!.startsWith("/v2/orders/state-counts") && it.requestUrl!!.queryParameter("bindingShopLocationCodes") == null } }
        val before = counts()
        activity.onBackPressed()
        until("the order list again") { all(activity.supportFragmentManager).any { it is OrderManagementFragment && it.isVisible } }
        until("the list's counts again") { counts() > before }
    }

    @Test
    fun aFailedResultPageShowsAnError() {
        ordersReply = MockResponse().setResponseCode(500).setBody("""{"message":"down"}""")
        val (_, fragment) = openFilter()
        submitShopAndDateFilter(fragment)
        until("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(requests.any { it.requestUrl!!.encodedPath == "/v2/orders" })
    }
}
