/*
 * Calls PickUpRepository's flows directly against the local server, collecting each with first()
 * inside runBlocking. Each test queues answers in the order it calls the flows. Because the mock
 * server answers and records in that order, the requests taken afterwards line up with the calls.
 * The first test checks each action's method and path and that refused actions come back as
 * ResponseResult.Error. The second checks that missing dates and a missing buyer name map to empty
 * strings.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer

/**
 * The pick-up jobs through PickUpRepository against a local console server: each order action posts
 * to its own endpoint (an order fetched by its number is OrderLookupTest's); an order without dates, and an
 * action's answer whose buyer has no name, still map to the order shown.
 */
@RunWith(RobolectricTestRunner::class)
class PickUpRepositoryTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var repository: PickUpRepository

    @Before
    fun start() {
        // Dispatchers.Unconfined runs the repository's work in the calling coroutine, so
        // runBlocking needs no other thread to finish each first().
        repository = PickUpRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService), Dispatchers.Unconfined)
    }

    @Test
    fun orderActionsPostToTheirEndpointsAndPassServerErrorsOn() = runBlocking {
        val error = """{"name":"OrderStateError","message":"wrong state"}"""
        // Five identical 400 answers are queued, one for each action called below.
        repeat(5) { server.enqueue(MockResponse().setResponseCode(400).setBody(error)) }

        // The call order fixes the order of the recorded paths checked below.
        val results = listOf(
            repository.postCheckoutAnPickupDeliveryOrderFlow("A1").first(),
            repository.postShipAnDeliveryOrderFlow("A1").first(),
            repository.postCompleteAnOrderFlow("A1").first(),
            repository.postReturnAnOrderFlow("A1", "broken").first(),
            repository.postCancelAnOrderFlow("A1", "no stock").first(),
        )

        // takeRequest blocks until a request is recorded, and five are expected, one per action.
        val paths = List(5) { server.takeRequest().let { "${it.method} ${it.path}" } }
        // Return posts to the v2 refund endpoint, while the other four actions use v1.
        assertEquals(
            listOf("POST /v1/orders/A1/checkout-pickup", "POST /v1/orders/A1/ship", "POST /v1/orders/A1/complete",
                "POST /v2/orders/A1/refund", "POST /v1/orders/A1/cancel"),
            paths
        )
        // A 400 answer comes back as ResponseResult.Error instead of an exception, so all five
        // calls finish.
        assertTrue(results.all { it is ResponseResult.Error })
    }

    @Test
    fun anOrderWithoutDatesAndAnAnswerWithoutBuyerNameStillMap() = runBlocking {
        // The fetched order has no creation or modification date.
        server.enqueue(MockResponse().setBody("""{"content":{"id":"A1","state":"confirmed","delivery":{"method":"pickup","methodName":"Store pickup"}}}"""))
        server.enqueue(MockResponse().setBody(
            """{"content":{"id":"A1","state":"shipped","payment":{"state":"paid"},"creatorName":"Ann","buyer":{"phone":"933111001"},
               "items":[],"subtotal":"100","total":"100","discount":"0","currency":"TWD"}}"""))

        val fetched = repository.fetchOrderDetail("A1", "en").first() as ResponseResult.Success
        // Both missing dates map to empty strings.
        assertEquals("" to "", fetched.item.creationDate to fetched.item.modificationDate)
        // The method's name, which the order page shows after the method ("Booking home delivery-…").
        assertEquals("Store pickup", fetched.item.delivery.name)

        // The ship answer's buyer has a phone but no name, and the answer has no modification
        // date.
        val shipped = repository.postShipAnDeliveryOrderFlow("A1").first() as ResponseResult.Success
        assertEquals(OrderDetailUiBundle.State.SHIPPED, shipped.item.state)
        // The missing buyer name and modification date both become empty strings.
        assertEquals("" to "", shipped.item.buyer.firstName to shipped.item.modificationDate)
    }
}
