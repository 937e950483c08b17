/*
 * Builds the presenter on the legacy repository singleton, which has a remote source and a no-op
 * local source. Its view is a stub that only records what the presenter hands it. After loadOrders
 * the test polls the main thread until orders arrive, then checks the request path, the order ids
 * and the last-page flag.
 */
package co.jalmenix.jalmenix.customer_infomation

import app.chat.JalmenixRepository
import app.chat.dialog.EasychatDialog
import app.data.remote.RemoteDataSourceImpl
import app.realm.NoOpDataSource
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.customer_infomation.purchase_recode.PurchaseRecodeContract
import co.jalmenix.jalmenix.customer_infomation.purchase_recode.PurchaseRecodePresenter
import co.jalmenix.jalmenix.data.bean.Order
import io.realm.RealmList
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.idleMainUntil

/**
 * A customer's purchase records through the records presenter and the legacy repository
 * against a local server: the orders of the case's customer on its LINE channel are shown, and a
 * page shorter than ten orders is the last one.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseRecodePresenterTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    /**
     * Stays null until showOrders runs. The wait after loadOrders polls for that.
     */
    private var shown: List<String>? = null
    private var lastPage = false

    private val view = object : PurchaseRecodeContract.PurchaseRecodeView {
        override fun accept(value: PurchaseRecodeContract.PurchaseRecodePresenter) {}
        override fun setChatRoom(chatRoom: EasychatDialog) {}
        // The platform segment of the request path comes out as "line", matching this answer.
        override fun getChannelType(chatRoom: EasychatDialog) = "line"
        override fun setLastPage(isLastPage: Boolean) { lastPage = isLastPage }
        override fun showOrders(orders: ArrayList<Order>) { shown = orders.map { it.orderId } }
        override fun loadMore() {}
    }

    @Test
    fun customersOrdersAreShownAndAShortPageIsTheLast() {
        // One order against a page size of ten: 1 is less than 10, so setLastPage(true) is
        // expected.
        server.enqueue(MockResponse().setBody("""{"data":[{"orderId":"A1","total":12.5,"date":1700000000000,"items":[]}]}"""))
        // The channel C1 and customer u7 set here appear in the path as channels/C1/contacts/u7.
        val room = EasychatDialog().apply {
            lineChannelId = "C1"
            customerUserName = "u7"
            setUsers(RealmList<Author>().apply { add(Author().apply { id = "u7"; name = "Amy" }) })
        }
        val presenter = PurchaseRecodePresenter(
            JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()), view)
        presenter.setChatRoom(room)

        // The first argument is empty and the second is "10". That 10 makes a one-order page the
        // last.
        presenter.loadOrders("", "10")
        idleMainUntil("the orders") { shown != null }

        val path = server.takeRequest().path!!
        assertTrue(path, path.contains("platform/line/channels/C1/contacts/u7/orders"))
        assertEquals(listOf("A1"), shown)
        assertTrue(lastPage)
    }
}
