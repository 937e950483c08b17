/*
 * Tests OrderFilterResultViewModel directly against a local console server, with no screens. The
 * dispatcher answers state-counts with a shipped count read from a mutable field, and it answers
 * every other path with an empty page. The test checks the query parameters of the one count
 * request the filter produced. Then it checks caching: a second getOrderStatusCount sends no
 * request, while refreshResults sends one that picks up the changed count.
 */
package co.jalmenix.jalmenix.pick_up.management

import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.response.OrderDeliveryMethodElement
import co.jalmenix.jalmenix.api.struct.response.OrderPaymentStateElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateElement
import co.jalmenix.jalmenix.pick_up.repository.OrderRepositoryDomainImp
import co.jalmenix.jalmenix.pick_up.repository.OrderRepositoryImp
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit
import testing.LocalServer
import testing.idleMainUntil

/**
 * Filtered orders through OrderFilterResultViewModel against a local console server: the chosen
 * conditions go into the order query, and the state counts are fetched once until refreshed.
 */
@RunWith(RobolectricTestRunner::class)
class OrderFilterResultTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    /**
     * The rule's server, with its dispatcher replaced in the test.
     */
    private val server = local.server

    /**
     * Volatile because the dispatcher reads it on the mock server's thread while the test thread
     * changes it.
     */
    @Volatile private var shipped = 4

    /** Counts answer the state-counts query; any order page is empty. */
    private val console = object : Dispatcher() {
        // Only paths starting with the state-counts route get counts; shippedCount and totalCount
        // both come from shipped.
        override fun dispatch(request: RecordedRequest) = if (request.path!!.startsWith("/v2/orders/state-counts")) {
            MockResponse().setBody("""{"content":{"pendingCount":0,"confirmedCount":0,"shippedCount":$shipped,"completedCount":0,
               "canceledCount":0,"refundedCount":0,"totalCount":$shipped}}""")
        } else {
            MockResponse().setBody("""{"content":[],"totalElements":0}""")
        }
    }

    /**
     * Drains the server's recorded requests without waiting and keeps only the count queries.
     * takeRequest removes what it returns, so each call sees only the requests made since the last
     * call.
     */
    private fun countRequests() = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }
        .filter { it.path!!.startsWith("/v2/orders/state-counts") }.toList()

    @Test
    fun filterConditionsAreSentWithTheCountQueryAndCountsRefresh() {
        server.dispatcher = console
        val filter = OrderFilterUiBundle(
            state = OrderStateElement.SHIPPED,
            platform = "line",
            channelId = "c1",
            deliveryMethod = OrderDeliveryMethodElement.Pickup,
            paymentState = OrderPaymentStateElement.Paid,
            shopLocationCodes = listOf("S1", "S2"),
        )
        val orderRepository = OrderRepositoryImp(RetrofitApiFactory.createConsoleApi(GenericRetrofitService))
        // The same OrderRepositoryImp is passed both bare and wrapped in the domain repository.
        val viewModel = OrderFilterResultViewModel(OrderRepositoryDomainImp(orderRepository), orderRepository, filter)

        viewModel.getOrderStatusCount()
        // shipped is 4 at this point, so a total of 4 means the first count has arrived.
        idleMainUntil("the filter result") { viewModel.statusCounterFlow.value.totalCount == 4 }

        val url = countRequests().single().requestUrl!!
        assertEquals("shipped", url.queryParameter("state"))
        assertEquals("line", url.queryParameter("platform"))
        assertEquals("c1", url.queryParameter("channelId"))
        assertEquals("pickup", url.queryParameter("deliveryMethod"))
        assertEquals("paid", url.queryParameter("paymentState"))
        // The two shop codes go out as one parameter joined by a comma.
        assertEquals("S1,S2", url.queryParameter("shopLocationCodes"))

        // Loaded counts are not fetched again; a refresh fetches them anew.
        viewModel.getOrderStatusCount()
        shipped = 3
        // Changed before the refresh, so the refreshed total becomes 3.
        viewModel.refreshResults()
        idleMainUntil("the filter result") { viewModel.statusCounterFlow.value.totalCount == 3 }
        // The first drain already removed the first count request, so the one left is the
        // refresh's; a fetch at the second getOrderStatusCount would make it 2.
        assertEquals(1, countRequests().size)
    }
}
