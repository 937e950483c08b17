package co.jalmenix.jalmenix.pick_up.management

import android.graphics.Rect
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.FragmentHost
import co.jalmenix.jalmenix.R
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList
import testing.LocalServer
import testing.composeTexts
import testing.idleMainUntil

/**
 * Job 93 through OrderFilterFragment against a local console server: shops come from the server,
 * a filter by associated shop and creation date opens OrderFilterResultFragment, which lists the
 * orders found with those conditions and counts them; a failed order page shows an error dialog.
 */
@RunWith(RobolectricTestRunner::class)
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
                    path == "/v1/shops" -> MockResponse().setBody("""{"content":[{"id":"1","locationCode":"S1","locationName":"Main",
                        "bindSuccessReplyType":0,"bindSuccessExtraReplyType":0,"categories":[]}],"totalElements":1}""")
                    path == "/v2/orders/state-counts" -> MockResponse().setBody("""{"content":{"pendingCount":1,"totalCount":1}}""")
                    request.requestUrl!!.queryParameter("page") == "1" -> ordersReply
                    else -> MockResponse().setBody("""{"content":[],"totalElements":1}""")
                }
            }
        }
    }

    private fun until(what: String, done: () -> Boolean) =
        idleMainUntil(what, stepMs = 20, detail = { "; requests ${requests.map { it.path }}" }, done = done)

    /** The filter screen in an activity whose host commits screens on top of it. */
    private fun openFilter(): Pair<AppCompatActivity, OrderFilterFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val host = object : FragmentHost {
            override fun commitFragment(fragment: Fragment, tag: String) {
                (fragment as? co.jalmenix.jalmenix.util.BaseFragment)?.selectedChat = this
                activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag).addToBackStack(tag).commit()
            }
            override fun addFragment(fragment: Fragment, tag: String) = commitFragment(fragment, tag)
            override fun replaceFragment(fragment: Fragment, tag: String) = commitFragment(fragment, tag)
            override fun showDialog(title: CharSequence, body: CharSequence) {}
            override fun showAlert(title: CharSequence, body: CharSequence) {}
            override fun onBackPressedUi(message: String, duration: Int) {}
            override fun dismissDialog() {}
            override fun getVisibleFrame() = Rect()
        }
        val fragment = OrderFilterFragment.newInstance() as OrderFilterFragment
        fragment.selectedChat = host
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, OrderFilterFragment.TAG).commitNow()
        return activity to fragment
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

        val results = { activity.supportFragmentManager.findFragmentByTag(OrderFilterResultFragment.TAG) }
        until("the found order listed") { results()?.view?.let { "A100" in composeTexts(it) } == true }
        val orderPage = { requests.firstOrNull { it.requestUrl!!.encodedPath == "/v2/orders" } }
        for (url in listOf(orderPage()!!.requestUrl!!, requests.first { it.path!!.startsWith("/v2/orders/state-counts") }.requestUrl!!)) {
            assertEquals("S1", url.queryParameter("bindingShopLocationCodes"))
            assertEquals("2024-03-01T00:00:00.000Z", url.queryParameter("createdAfter"))
            assertEquals("2024-03-01T23:59:59.000Z", url.queryParameter("createdBefore"))
        }
        val resultModel = ViewModelProvider(results()!!)[OrderFilterResultViewModel::class.java]
        until("the counts") { resultModel.statusCounterFlow.value.totalCount == 1 }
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
