/*
 * Builds QrCodeScannerViewModel on a PickUpRepository running on Dispatchers.IO, with
 * DefaultErrorMessageResolver, then calls getOrder and reads orderLiveData. Because the repository
 * works off the main thread, the value reads as a progress event at first. The test then idles the
 * main looper until a different event arrives. One test checks a found order; the other checks how
 * two server errors turn into UI events.
 */
package co.jalmenix.jalmenix.pick_up.qrcode

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.pick_up.repository.PickUpRepository
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.UiEvent
import kotlinx.coroutines.Dispatchers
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
 * Looking an order up by its number (scanned or typed) through the pick-up screens' view model and
 * PickUpRepository against a local console server.
 */
@RunWith(RobolectricTestRunner::class)
class OrderLookupTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var viewModel: QrCodeScannerViewModel

    @Before
    fun start() {
        // Dispatchers.IO makes the answer arrive asynchronously, which is why the progress event
        // can be seen before it.
        viewModel = QrCodeScannerViewModel(
            PickUpRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService), Dispatchers.IO),
            DefaultErrorMessageResolver()
        )
    }

    /** Runs the main looper until the lookup has answered with something other than progress. */
    private fun answer(): UiEvent<OrderDetailUiBundle> {
        // The wait passes over null and ShowProgressEvent, so it stops at the first real answer:
        // data or an error.
        idleMainUntil("an answer to the lookup") { viewModel.orderLiveData.value.let { it != null && it !is UiEvent.ShowProgressEvent } }
        return viewModel.orderLiveData.value!!
    }

    @Test
    fun orderNumberFetchesTheOrder() {
        server.enqueue(MockResponse().setBody(
            """{"content":{"id":"A100","platform":"line","channelId":"c1","state":"confirmed","total":"120","currency":"TWD",
               "creationDate":"2024-03-05T07:08:09","modificationDate":"2024-03-06T07:08:09",
               "delivery":{"method":"pickup","pickupShopName":"Main"}}}"""))
        // Only the fetch is checked. The empty object answers any request sent after it.
        server.enqueue(MockResponse().setBody("{}"))

        viewModel.getOrder("A100", "Not found", "en")

        // Right after the call, before the looper has run, the live data holds a progress event.
        assertEquals(UiEvent.ShowProgressEvent(), viewModel.orderLiveData.value)
        val order = (answer() as UiEvent.DataEvent).item
        assertEquals("GET /v2/orders/A100", server.takeRequest().let { "${it.method} ${it.path}" })
        assertEquals("A100", order.id)
        assertEquals(OrderDetailUiBundle.State.CONFIRMED, order.state)
    }

    @Test
    fun knownErrorsShowTheirOwnTextsOthersTheScreenTextAndServerMessage() {
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"name":"OrderNotFoundError","message":"no order"}"""))
        viewModel.getOrder("X1", "Not found", "en")
        // OrderNotFoundError maps to its own title and message resources, and the server's message
        // is not used.
        assertEquals(
            UiEvent.ShowMultipleLanguagesErrorEvent(R.string.order_not_found_error_title, R.string.order_not_found_error_message),
            answer()
        )

        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"name":"StoreClosedError","message":"store closed"}"""))
        viewModel.getOrder("X2", "Not found", "en")
        // Any other error name is kept, and its text joins the screen text, " \n " and the server
        // message, so "Not found" and "store closed" give "Not found \n store closed".
        assertEquals(UiEvent.ErrorEvent("StoreClosedError", "Not found \n store closed"), answer())
    }
}
