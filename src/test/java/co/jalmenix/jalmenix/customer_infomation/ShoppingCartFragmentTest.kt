/*
 * Mounts the cart page as a child of a bare host fragment inside a test activity. A dispatcher
 * answers each request by its path and records every path asked. Each poll measures and lays out
 * the sections list by hand, so its rows exist to be read. Row 0 holds the cart count and row 1
 * holds the orders section's "more". The last test binds one order row twice to check what a
 * reused row shows.
 */
package co.jalmenix.jalmenix.customer_infomation

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.ContactsOrderHistoryElement
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.ShoppingCartFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shoppingcart.ui.ContactsOrderHistoryAdapter
import testing.LocalServer
import testing.fragmentHost
import testing.idleMainUntil
import testing.show

/**
 * A customer's shopping cart and orders through the cart page as the customer
 * information pager hosts it, against a local server: the cart section shows the cart's total count
 * and its items; the order section's "more" names the next days and asks the orders again.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartFragmentTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    /**
     * Paths are added on the server's dispatcher thread and read on the test thread, hence a
     * copy-on-write list.
     */
    private val asked = java.util.concurrent.CopyOnWriteArrayList<String>()

    @Before
    fun start() {
        // A path-based dispatcher rather than a queue. The page asks several endpoints in no fixed
        // order and asks the orders more than once.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = asked.add(request.path!!).let { when {
                // Two cart lines with totalCount 2. That 2 is the number the count text must show.
                request.path!!.endsWith("/cart") -> MockResponse().setBody(
                    """{"data":[{"id":"p1","name":"Tea","price":3.5,"quantity":2},{"id":"p2","name":"Cup","price":1.0,"quantity":1}],"totalCount":2}""")
                // Only offset 0 holds an order. Any other offset, such as the next page at 20,
                // gets an empty list.
                request.path!!.contains("/orders?offset=0") -> MockResponse().setBody(
                    """{"data":[{"orderId":"ORD1","date":1700000000000,"total":7.0,"items":[]}],"totalCount":1}""")
                else -> MockResponse().setBody("""{"data":[],"totalCount":0}""")
            } }
        }
    }

    /** The customer information screen the page sits in (the page reads its parent's view model). */
    class Host : Fragment() {
        /**
         * Gives the host a container with the id the page is added into.
         */
        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, state: android.os.Bundle?) =
            FrameLayout(requireContext()).apply { id = R.id.layout_main_container }
    }

    private fun open(): androidx.appcompat.app.AppCompatActivity {
        val activity = fragmentHost()
        val host = Host()
        // The host is shown first so that its child fragment manager exists. commitNow then adds
        // the page at once, so its views exist when open returns.
        activity.show(host, R.id.layout_main_container)
        host.childFragmentManager.beginTransaction()
            .add(R.id.layout_main_container, ShoppingCartFragment.newInstance("line", "C1", "u7")).commitNow()
        return activity
    }

    @Test
    fun cartSectionShowsTheCartCountAndItems() {
        val activity = open()

        // The count string formatted with "2", the cart's totalCount.
        val expected = activity.getString(R.string.customer_information_shopping_cart_count, "2")
        val sections = activity.findViewById<RecyclerView>(R.id.shoppingCartRecyclerView)
        var count = ""
        idleMainUntil("the cart count") {
            // Laying out on each poll creates row 0 once the adapter has it; before that
            // getChildAt returns null and count stays empty.
            sections.measure(0, 0); sections.layout(0, 0, 1000, 2000)
            count = sections.getChildAt(0)?.findViewById<TextView>(R.id.shoppingCartCount)?.text?.toString() ?: ""
            count == expected
        }
        assertEquals(expected, count)
        // Every request so far is drained and the first one ending in /cart is picked. The
        // dispatcher leaves the order of the cart and order requests unfixed.
        assertEquals("/restapi/v1/admin/platform/line/channels/C1/contacts/u7/cart",
            List(server.requestCount) { server.takeRequest().path }.first { it!!.endsWith("/cart") })
    }

    @Test
    fun orderSectionsMoreNamesTheNextDaysAndAsksTheOrdersAgain() {
        val activity = open()
        val sections = activity.findViewById<RecyclerView>(R.id.shoppingCartRecyclerView)
        // Lays the list out and returns row 1's "more" text view. It is null while that row does
        // not exist yet.
        val more = { sections.measure(0, 0); sections.layout(0, 0, 1000, 2000)
            sections.getChildAt(1)?.findViewById<TextView>(R.id.moreShoppingCartTextView) }
        // the order list asks its next page (item offset 20) once its row shows
        idleMainUntil("the orders' next page") { more(); asked.any { it.contains("/orders?offset=20") } }
        val expected = activity.getString(R.string.customer_information_last_count_days_order, "7")
        idleMainUntil("the order section's more") { more()?.text?.toString() == expected }

        // The click must ask offset 0 again, raising its count from one to two.
        more()!!.performClick()
        idleMainUntil("the orders asked again") { asked.count { it.contains("/orders?offset=0") } == 2 }
    }

    @Test
    fun anOrderRowRecycledForAnOrderWithoutDateShowsNoDate() {
        // The row is built straight from the adapter with a plain FrameLayout parent, with no
        // fragment.
        val holder = ContactsOrderHistoryAdapter().onCreateViewHolder(FrameLayout(fragmentHost()), 0)
        holder.bind(ContactsOrderHistoryElement.Data(orderId = "ORD1", date = 1700000000000))
        // the row showed the former order's date for an order that has none
        holder.bind(ContactsOrderHistoryElement.Data(orderId = "ORD2", date = null))
        assertEquals("ORD2", holder.binding.orderIdTextView.text.toString())
        // An empty date shows that the second bind cleared ORD1's date rather than leaving it.
        assertEquals("", holder.binding.dateIdTextView.text.toString())
    }
}
