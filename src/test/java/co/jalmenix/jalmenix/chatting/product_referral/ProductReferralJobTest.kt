/*
 * Tests product referral through the presenter in two steps against a local server. First it loads
 * the feed with parameters built by the fragment's own buildRequestParams. Then it sends chosen
 * product ids as a message whose endpoint follows the room's platform flags. A recording view
 * keeps what the presenter reports, and the tests poll its fields on the main looper. Responses
 * are queued in the order the presenter calls the server.
 */
package co.jalmenix.jalmenix.chatting.product_referral

import app.chat.JalmenixRepository
import app.chat.dialog.EasychatDialog
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog
import co.jalmenix.jalmenix.data.bean.ContactDetails
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit
import testing.LocalServer
import testing.idleMainUntil

/**
 * Job: recommend products in a case. The presenter loads the product feed with the screen's own
 * filter and sort parameters from a local server, then sends the picked products as a product
 * message on the case's platform.
 */
@RunWith(RobolectricTestRunner::class)
class ProductReferralJobTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private val view = ListView()

    /** Records what the presenter tells the screen. */
    class ListView : ProductReferralContract.ProductReferralView {
        var shown: List<String>? = null
        var endReached = false
        var sent = false
        var confirmed: String? = null
        // The assertions expect product ids here, not titles, so the recorded name is each
        // product's product_id.
        override fun showProducts(products: ArrayList<ContactDetails>) { shown = products.map { it.name } }
        override fun getAvailabilityLabel(label: String) = label
        override fun getSelectedProducts() = ArrayList<ContactDetails>()
        override fun removeProduct(product: ContactDetails) {}
        override fun setLastPage(isLastPage: Boolean) { endReached = isLastPage }
        // Always returns "failed"; the second test expects exactly this text as the confirmation
        // message.
        override fun buildQuery(proFilter: EasychatDialog, statusIndex: Int?, sortIndex: Int?, isSearchMode: Boolean) = "failed"
        override fun showSendDialog() {}
        override fun resetSending() {}
        override fun onProductAdded(setProduct: ContactDetails) {}
        // The first test waits on this callback to know the send finished; the refused send never
        // calls it.
        override fun onSendCancelled() { sent = true }
        override fun showLimitMessage() {}
        override fun accept(o: EasychatDialog) {}
        override fun confirmAction(message: String, listener: ConfirmDialog.ConfirmDialogListener) { confirmed = message }
        override fun copyText(content: String) {}
        override fun accept(value: ProductReferralContract.ProductReferralPresenter) {}
    }

    /**
     * A feed item whose link fields are percent-encoded.
     */
    private fun product(id: String) = """{"product_id":"$id","title":"T $id","product_link":"https%3A%2F%2Fshop.example%2F$id",
        "image_link":"https%3A%2F%2Fshop.example%2F$id.png","brand":"b","availability":"in stock","description":"d",
        "platform":"web","team":"t"}"""

    /**
     * Only the Facebook flag varies. With every platform flag false, the send goes to
     * messages/webchat, as the second test checks.
     */
    private fun room(fb: Boolean) = EasychatDialog().apply {
        id = "case-1"
        setIsLineRoom(false); setIsFbRoom(fb); setIsWhatsappRoom(false); setIsIGRoom(false); setIsWechatRoom(false)
    }

    @Test
    fun loadsTheFeedSortedByPriceAndSendsThePickedProductsToTheCase() {
        val presenter = ProductReferralPresenterImpl(JalmenixRepository(RemoteDataSourceImpl(), NoOpDataSource()), view)
        server.enqueue(MockResponse().setBody("""{"code":"SUCCESS","data":[${product("p1")},${product("p2")}]}"""))

        // Status Low, start 0 and limit 20 make the body's sort "price" and its sortOrder "asc".
        val params = ProductReferralFragment().buildRequestParams("in-stock", ProductSelectSort.Status.Low, 0, 20, "")
        presenter.loadProducts(params)
        idleMainUntil("the products") { view.shown != null }

        // The feed is requested with a JSON body, so the filter and sort are read from the body,
        // not the path.
        val feed = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(feed.path!!.endsWith("products/feed"))
        val body = JSONObject(feed.body.readUtf8())
        assertEquals("in-stock", body.getString("availability"))
        assertEquals("price", body.getString("sort"))
        assertEquals("asc", body.getString("sortOrder"))
        assertEquals(listOf("p1", "p2"), view.shown)
        assertTrue(view.endReached) // 2 of a page of 20

        server.enqueue(MockResponse().setBody("""{"id":"m1","roomId":"case-1","type":306}"""))
        // With the Facebook flag set, the message goes to messages/facebook, and the product ids
        // travel in extraData.productId.
        presenter.sendProducts(arrayListOf(ContactDetails().apply { setProductId("p2") }), room(fb = true), null)
        idleMainUntil("the send") { view.sent }

        val send = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(send.path!!.endsWith("messages/facebook"))
        val message = JSONObject(send.body.readUtf8())
        assertEquals("case-1", message.getString("roomId"))
        assertEquals("HUMAN_AGENT", message.getString("tag")) // Facebook needs a message tag
        assertEquals("p2", message.getJSONObject("extraData").getJSONArray("productId").getString(0))
    }

    @Test
    fun aRefusedSendAsksTheUserAndTheNewestSortAddsNoSortKeys() {
        val presenter = ProductReferralPresenterImpl(JalmenixRepository(RemoteDataSourceImpl(), NoOpDataSource()), view)
        // A 400 refusal, so the presenter takes its failure path.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"code":"FAILED","message":"outside 24h"}"""))

        presenter.sendProducts(arrayListOf(ContactDetails().apply { setProductId("p1") }), room(fb = false), null)
        idleMainUntil("the confirmation") { view.confirmed != null }

        // The refused send reaches confirmAction with the view's "failed" text and never calls
        // onSendCancelled.
        assertEquals("failed", view.confirmed)
        assertFalse(view.sent)
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.path!!.endsWith("messages/webchat"))
        // Status New with start 20 produces only availability, start, limit and keyword, in that
        // order, with no sort or sortOrder keys.
        val newest = ProductReferralFragment().buildRequestParams("all", ProductSelectSort.Status.New, 20, 20, "")
        assertEquals(listOf("availability", "start", "limit", "keyword"), newest.keys.toList())
    }
}
