/*
 * Builds the cart repository on the messaging API client and calls its suspend methods inside
 * runBlocking. The local server answers queued responses in order. The first test reads the cart,
 * then one history page, and checks both request lines. The second test checks that a refused cart
 * comes back as ChannelResult.Error.
 */
package co.jalmenix.jalmenix.customer_infomation

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.ShoppingCartRepository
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
 * Shopping cart and cart history of a customer through the cart repository against a
 * local server: the cart and a history page come from the contact's cart and orders endpoints,
 * and a refused call is an error, not an empty cart.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartRepositoryTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var repository: ShoppingCartRepository

    @Before
    fun start() {
        // Only the messaging client is passed; the cart and orders endpoints are both reached
        // through it.
        repository = ShoppingCartRepository(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService))
    }

    @Test
    fun cartAndHistoryComeFromTheContactsEndpoints() = runBlocking {
        // Queued in call order: this body answers the cart call, the next one answers the history
        // call.
        server.enqueue(MockResponse().setBody("""{"data":[{"id":"p1","name":"Tea","price":3.5,"quantity":2}],"totalCount":1}"""))
        server.enqueue(MockResponse().setBody("""{"data":[],"totalCount":0}"""))

        val cart = repository.getContactsCartInformation("line", "C1", "u7") as ChannelResult.Success
        // The last two arguments show up in the path as offset=20&limit=20.
        val history = repository.getContactsOrderHistory("line", "C1", "u7", "20", "20")

        assertEquals(listOf("Tea"), cart.item.data.map { it.name })
        assertTrue(history is ChannelResult.Success)
        assertEquals(listOf(
            "GET /restapi/v1/admin/platform/line/channels/C1/contacts/u7/cart",
            "GET /restapi/v1/admin/platform/line/channels/C1/contacts/u7/orders?offset=20&limit=20"),
            List(2) { server.takeRequest().let { "${it.method} ${it.path}" } })
    }

    @Test
    fun aRefusedCartIsAnError() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"message":"no such contact","code":404}"""))

        // The 404 body carries a message, but only the result type is checked.
        assertTrue(repository.getContactsCartInformation("line", "C1", "u7") is ChannelResult.Error)
    }
}
