/*
 * Tests the first booking step against a local server, and its selection view model on its own.
 * The fragment is shown in a host activity, and its product request is checked for platform,
 * channel, sort and availability. A refused request must end in UiState.Error carrying the
 * server's message. The count test drives BookingProductSelectAdapterViewModel directly: picks are
 * counted per product, the subtotal adds sale prices or the price where there is no sale, and a
 * reloaded item takes its count from the picks already held.
 */
package co.jalmenix.jalmenix.chatting.booking

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.api.struct.response.ProductListElement
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel.CounterStatus
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel.ItemChangeState
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel.ListState
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectFragment
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectViewModel
import co.jalmenix.jalmenix.chatting.booking.product_select.UISelectCountProductContent
import co.jalmenix.jalmenix.util.UiState
import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import testing.LocalServer
import testing.fragmentHost
import testing.idleMainUntil
import testing.show

/**
 * First step: the booking product list loads the shop's products for the case's platform
 * and channel from a local console server, and picking products fills the count and subtotal.
 */
@RunWith(RobolectricTestRunner::class)
class BookingProductSelectTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server

    /**
     * Content takes the sale price before the price, so the two change places in this call.
     */
    private fun product(id: String, price: String?, sale: String?) = ProductListElement.Content(
        "TWD", id, -1, "in stock", "d", "https://shop.example/$id.png", "https://shop.example/$id", "T $id", sale, price)

    @Test
    fun loadsTheCaseChannelProductsAndCountsThePickedOnes() {
        // The first page holds p1 at price 100 with sale 80; the second page is empty.
        server.enqueue(MockResponse().setBody(Gson().toJson(ProductListElement(listOf(product("p1", "100", "80")), 1))))
        server.enqueue(MockResponse().setBody("""{"content":[],"totalElements":1}"""))
        val activity = fragmentHost()
        val panel = Gson().fromJson("""{"enabled":true,"currency":"TWD"}""", BookingSettingPanel::class.java)
        // No phone and no shops. Platform line and channel ch1 must show up in the product
        // request.
        val bundle = UiBookingBundle("cust1", null, "line", "ch1", "Amy", emptyMap())
        val fragment = BookingProductSelectFragment.newInstance(bundle, panel)
        activity.show(fragment, R.id.layout_main_container)

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.productListProductReferralRecycler)
        idleMainUntil("the products") { list.adapter!!.itemCount > 0 }
        // The first recorded request is the product list.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals("/v1/order-products", request.encodedPath)
        assertEquals("line", request.queryParameter("platform"))
        assertEquals("ch1", request.queryParameter("channelId"))
        // Products are asked for newest first.
        assertEquals("createdAt,desc", request.queryParameter("sort"))

        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The tap picks p1 once and the plus button raises it to two, so the subtotal is 2 × sale
        // 80 = 160 TWD.
        card.findViewById<android.view.View>(R.id.clickRangeView).performClick()
        card.findViewById<android.view.View>(R.id.addImageView).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val bar = fragment.requireView()
        assertEquals(activity.getString(R.string.booking_selected_count_items, 2),
            bar.findViewById<TextView>(R.id.selectCountAppCompatTextView).text.toString())
        assertEquals(activity.getString(R.string.booking_subtotal_count, "160 TWD"),
            bar.findViewById<TextView>(R.id.totalOrderAppCompatTextView).text.toString())
        // With something picked, Next can be tapped.
        assertTrue(bar.findViewById<TextView>(R.id.nextTextView).isClickable)
    }

    private fun openList(): BookingProductSelectFragment {
        val panel = Gson().fromJson("""{"enabled":true,"currency":"TWD"}""", BookingSettingPanel::class.java)
        val fragment = BookingProductSelectFragment.newInstance(UiBookingBundle("cust1", null, "line", "ch1", "Amy", emptyMap()), panel)
        // Hosts the fragment in a new activity and returns it once shown.
        return fragmentHost().show(fragment, R.id.layout_main_container)
    }

    /** The first status, "all", asks for every availability, not only the products in stock. */
    @Test
    fun theAllStatusAsksForEveryAvailability() {
        server.enqueue(MockResponse().setBody("""{"content":[],"totalElements":0}"""))
        openList()
        // The availability parameter is sent but carries no value, so no stock status is filtered
        // on.
        assertEquals("", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!.queryParameter("availability"))
    }

    /** A refused list ends the loading with the error instead of loading on. */
    @Test
    fun aRefusedListEndsTheLoadingWithTheError() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"name":"InternalError","message":"shop feed down"}"""))
        val fragment = openList()
        // The fragment's own view model holds the list state.
        val state = ViewModelProvider(fragment)[BookingProductSelectViewModel::class.java].uiState
        idleMainUntil("the error") { state.value is UiState.Error }
        // The error carries the message field of the refused body.
        assertEquals("shop feed down", (state.value as UiState.Error).throwable)
    }

    @Test
    fun countsDownToRemovalAndTheSubtotalFallsBackToThePrice() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Scoped to the activity, so the picks outlive any one list page.
        val picks = ViewModelProvider(activity)[BookingProductSelectAdapterViewModel::class.java]
        val a = UISelectCountProductContent(product("a", "50", null))
        // b has a sale price of 20, which counts instead of its 30. a has no sale price, so its 50
        // counts.
        val b = UISelectCountProductContent(product("b", "30", "20"))

        picks.updateCount(CounterStatus.AddCount, 0, a)
        picks.updateCount(CounterStatus.AddCount, 0, a)
        picks.toggleSelection(1, b)
        assertEquals(ItemChangeState.Decrease(2), picks.getItemChangeState(a))
        // Three items: 2 × 50 + 1 × 20 = 120 TWD.
        assertEquals(ListState.SelectedItems(3, "120", "TWD"), picks.listState.value)

        picks.updateCount(CounterStatus.SubtractCount, 0, a)
        // At a count of 1, a reports Remove(1), so the next subtraction takes it out.
        assertEquals(ItemChangeState.Remove(1), picks.getItemChangeState(a))
        picks.updateCount(CounterStatus.SubtractCount, 0, a)
        // At zero, a is no longer picked and reports Unchanged; only b remains.
        assertEquals(ItemChangeState.Unchanged, picks.getItemChangeState(a))
        assertEquals(listOf("b"), picks.selectedItems.map { it.product.id })

        // a reloaded page gets the count of what is already picked
        val reloaded = UISelectCountProductContent(product("b", "30", "20"))
        // prepare copies the count already held for id b onto a fresh item.
        picks.prepare(reloaded)
        assertEquals(1, reloaded.selectCount)
        picks.clearSelection()
        // Clearing leaves the empty-selection state.
        assertEquals(ListState.EmptySelection, picks.listState.value)
    }
}
