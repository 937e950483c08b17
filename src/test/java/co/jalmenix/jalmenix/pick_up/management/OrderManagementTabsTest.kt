/*
 * Drives OrderManagementViewModel over a real OrderRepositoryImp and Retrofit console API, with
 * each test queuing a state-counts answer on the local server before asking for tabs. Tabs are
 * read from the list the tabs flow replays, so each test idles the main looper until that list
 * changes. The first test checks tab order, counts, a second fetch after a status change, and
 * highlighting. The second checks that each tab position matches exactly one order state.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle.State
import co.jalmenix.jalmenix.pick_up.order.OrderStatusInformationUiBundle
import co.jalmenix.jalmenix.pick_up.repository.OrderRepositoryImp
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.idleMainUntil

/**
 * The order management screen's tabs through OrderManagementViewModel and OrderRepositoryImp
 * against a local console server: one tab per order state with its count, counts fetched again
 * when the order information screen reports a change, and which tab an order state belongs to.
 */
@RunWith(RobolectricTestRunner::class)
class OrderManagementTabsTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var viewModel: OrderManagementViewModel

    @Before
    fun start() {
        // A new view model is built before each test, so tab lists and highlighting never carry
        // over between tests.
        viewModel = OrderManagementViewModel(OrderRepositoryImp(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)))
    }

    /**
     * Canceled is fixed at 1 and refunded at 0, and the total adds that 1 to the four given
     * counts, so 2, 3, 1, 5 gives a total of 12.
     */
    private fun counts(pending: Int, confirmed: Int, shipped: Int, completed: Int) = MockResponse().setBody(
        """{"content":{"pendingCount":$pending,"confirmedCount":$confirmed,"shippedCount":$shipped,"completedCount":$completed,
           "canceledCount":1,"refundedCount":0,"totalCount":${pending + confirmed + shipped + completed + 1}}}""")

    /**
     * single() throws unless the replay cache holds exactly one list, so this reads the one latest
     * tab list the flow keeps.
     */
    private fun tabs() = viewModel.getTabsFlow().replayCache.single()

    @Test
    fun aTabPerStateWithItsCountRefreshedWhenAnOrderChanges() {
        server.enqueue(counts(pending = 2, confirmed = 3, shipped = 1, completed = 5))
        viewModel.loadTabForOrderStatus()
        idleMainUntil("the tabs") { tabs().isNotEmpty() }

        // loadTabForOrderStatus is the only action so far, so the first recorded request must be
        // the counts call.
        assertEquals("/v2/orders/state-counts", server.takeRequest().requestUrl!!.encodedPath)
        assertEquals(OrderStringType.entries, tabs().map { it.orderStringType })
        // Counts follow the OrderStringType order: pending 2, confirmed 3, shipped 1, completed 5,
        // then canceled 1 and refunded 0 from the helper.
        assertEquals(listOf(2, 3, 1, 5, 1, 0), tabs().map { it.countValue })

        // The order information screen marked a ready order as picked up.
        server.enqueue(counts(pending = 2, confirmed = 3, shipped = 0, completed = 6))
        // A SHIPPED to COMPLETED change makes the view model fetch counts again, which takes the
        // second queued answer. The wait ends once the shipped tab, at position 2, drops to 0.
        viewModel.setRegisterInformationUiBundle(OrderStatusInformationUiBundle(State.SHIPPED, State.COMPLETED, orderId = "A1"), null)
        idleMainUntil("the tabs") { tabs()[2].countValue == 0 }
        assertEquals(listOf(2, 3, 0, 6, 1, 0), tabs().map { it.countValue })

        // Position 3 is the completed tab, and only that tab is highlighted after the call.
        viewModel.selectTab(3)
        assertEquals(listOf(false, false, false, true, false, false), tabs().map { it.isHighlighted })
    }

    @Test
    fun eachTabHoldsTheOrdersOfOneState() {
        server.enqueue(counts(0, 0, 0, 0))
        viewModel.loadTabForOrderStatus()
        idleMainUntil("the tabs") { tabs().isNotEmpty() }

        // This list follows the tab positions 0 to 5.
        val states = listOf(State.PENDING, State.CONFIRMED, State.SHIPPED, State.COMPLETED, State.CANCELED, State.REFUNDED)
        for (position in states.indices) {
            // Every State is tried at each position, and a one-element result shows that exactly
            // that state matches.
            assertEquals(listOf(states[position]), State.entries.filter { viewModel.isTabMatchingStatus(position, it) })
        }
        // A null status matches no tab, checked here at position 0.
        assertEquals(false, viewModel.isTabMatchingStatus(0, null))
    }
}
