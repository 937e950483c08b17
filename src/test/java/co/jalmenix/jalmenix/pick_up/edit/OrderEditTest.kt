package co.jalmenix.jalmenix.pick_up.edit

import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.pick_up.repository.DomainDeliveryRepository
import co.jalmenix.jalmenix.pick_up.repository.DomainDeliveryRepositoryFlow
import co.jalmenix.jalmenix.pick_up.repository.PickUpRepository
import co.jalmenix.jalmenix.util.UiState4
import co.jalmenix.jalmenix.util.address.geolocation.AddressType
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
import java.util.concurrent.TimeUnit
import testing.LocalServer
import testing.idleMainUntil

/**
 * Editing an order's shipping address through OrderEditViewModel against a local console server:
 * the address fields of the order's country are loaded and filled from the order, an empty
 * required field blocks the submit, and the edited delivery is sent with PUT /v2/orders/{id}.
 */
@RunWith(RobolectricTestRunner::class)
class OrderEditTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    private val console = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse = when {
            request.path!!.startsWith("/v2/orders/settings") -> MockResponse().setBody(
                """{"content":{"deliveryCountries":["TW"],"addressOptionConfig":{"TW":{
                   "postalCode":{"required":true,"type":"input","label":"Postcode"},
                   "city":{"required":true,"type":"input","label":"City"}}}}}""")
            request.path!!.startsWith("/v2/orders/address-options") ->
                MockResponse().setBody("""{"content":[{"id":"TW","label":"Taiwan","provinces":[]}]}""")
            request.method == "PUT" -> MockResponse().setBody(
                """{"content":{"id":"A1","state":"confirmed","cancellationReason":"","payment":{"state":"paid","methodName":"Cash"},
                   "delivery":{"postalCode":"106"},"creationDate":0,"modificationDate":"2024-03-06T07:08:09","creatorName":"Ann",
                   "buyer":{"name":"Bo"},"items":[],"subtotal":"100","total":"120","discount":"0","currency":"TWD"}}""")
            else -> MockResponse().setResponseCode(404)
        }
    }

    @Before
    fun start() {
        server.dispatcher = console
    }

    @Test
    fun editedShippingAddressIsSentAndRequiredFieldsBlockTheSubmit() {
        val api = RetrofitApiFactory.createConsoleApi(GenericRetrofitService)
        val delivery = OrderDetailUiBundle.OrderDelivery(
            country = "TW", city = "Taipei", postalCode = "100", addressLine1 = "Road 1",
            firstName = "Bo", method = OrderDetailUiBundle.OrderDeliveryMethod.HomeDelivery
        )
        val viewModel = OrderEditViewModel(
            DomainDeliveryRepositoryFlow(DomainDeliveryRepository(api)),
            PickUpRepository(api),
            OrderEditUiBundle("A1", "line", "c1", delivery, "2024-03-06T07:08:09")
        )

        viewModel.loadOrder("A1", "en")
        idleMainUntil("the order edit") { viewModel.addressOptionsLiveData.value is UiState4.Data }
        val fields = (viewModel.addressOptionsLiveData.value as UiState4.Data).item
        assertEquals(listOf(AddressType.Country, AddressType.PostalCode, AddressType.City, AddressType.Address),
            fields.map { it.localizedFormat.addressType })
        assertEquals(listOf("TW", "100", "Taipei", "Road 1"), fields.map { it.value })

        val postcode = fields[1].localizedFormat
        viewModel.updateAddressOption(postcode, "")
        assertEquals(OrderEditViewModel.SubmitState.Error, viewModel.submitState.value)
        viewModel.updateAddressOption(postcode, "106")
        assertTrue(viewModel.hasUnsavedChanges())

        viewModel.submit()
        idleMainUntil("the order edit") { viewModel.editOrderState.value is UiState4.Data }
        val put = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.single { it.method == "PUT" }
        assertEquals("/v2/orders/A1", put.path)
        assertTrue(put.body.readUtf8().contains("\"postalCode\":\"106\""))
        assertEquals("A1", viewModel.getOrderEditResult()!!.id)
        assertEquals(false, viewModel.hasUnsavedChanges())
    }
}
