/*
 * Hosts OrderInformationFragment in an activity from fragmentHost and drives it against the local
 * server, queuing each answer before the step that sends its request. A screen opened by id
 * fetches the order. A screen opened with an OrderDetailUiBundle sends nothing before the first
 * action, so the first request taken is that action's. Actions go through the submit button or
 * through the fragment's own OrderInformationViewModel. After each one, the test idles the main
 * looper until the screen shows a change, then checks the recorded request. The last test builds
 * view models from its own factory, with no screen, to map each state and delivery method to the
 * endpoint its main action posts to.
 */
package co.jalmenix.jalmenix.pick_up.order

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.cases.ApiService
import co.jalmenix.jalmenix.ChatContract
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.pick_up.repository.PickUpRepository
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import testing.LocalServer
import testing.fragmentHost
import testing.idleMainUntil
import testing.show

/**
 * The order information screen against a local console server: opening an order by id, moving a
 * pick-up order to ready and then to picked up, cancelling with a reason, contacting the buyer, and the rule that picks the main action by state and delivery method.
 */
@RunWith(RobolectricTestRunner::class)
class OrderInformationScreenTest {

    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    private lateinit var activity: AppCompatActivity

    @Before
    fun start() {
        // Each test gets a new host activity, so fragments, dialogs and view models from one test
        // do not reach the next.
        activity = fragmentHost()
    }

    /**
     * Idling the main looper once lets the fragment create its view, so callers can use
     * requireView right away.
     */
    private fun open(fragment: OrderInformationFragment): OrderInformationFragment {
        activity.show(fragment, tag = OrderInformationFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun OrderInformationFragment.text(id: Int) = requireView().findViewById<AppCompatTextView>(id).text.toString()

    /**
     * An order answer as the action endpoints return it, with the state and cancellation reason a
     * step needs. Its modificationDate is what the last-update row later shows.
     */
    private fun legacyOrder(state: String, reason: String = "") = MockResponse().setBody(
        """{"content":{"id":"A1","state":"$state","cancellationReason":"$reason","payment":{"state":"paid","methodName":"Cash"},"delivery":{"pickupShopName":"Main"},
           "creationDate":0,"modificationDate":"2024-03-06T07:08:09","creatorName":"Ann","buyer":{"name":"Bo"},"items":[],
           "subtotal":"100","total":"120","discount":"0","currency":"TWD"}}""")

    @Test
    fun orderOpenedFromANotificationIsFetchedAndShown() {
        // Two answers are queued but only the first request, the fetch, is checked. The empty
        // object answers any request sent after it.
        server.enqueue(MockResponse().setBody(
            """{"content":{"id":"A100","platform":"line","channelId":"c1","state":"confirmed","total":"120","currency":"TWD",
               "creationDate":"2024-03-05T07:08:09","modificationDate":"2024-03-06T07:08:09",
               "delivery":{"method":"pickup","pickupShopName":"Main"}}}"""))
        server.enqueue(MockResponse().setBody("{}"))

        val screen = open(OrderInformationFragment.newInstance("A100"))

        // The order number is shown as "#" followed by the id.
        idleMainUntil("the screen") { screen.text(R.id.orderNumberAppCompatTextView) == "#A100" }
        assertEquals("GET /v2/orders/A100", server.takeRequest().let { "${it.method} ${it.path}" })
        // A confirmed order shows the prepare label as its status and the ready label on the main
        // action button.
        assertEquals(screen.getString(R.string.booking_order_prepare), screen.text(R.id.orderStatusAppCompatTextView))
        assertEquals(screen.getString(R.string.booking_order_ready), screen.text(R.id.submitAppCompatTextView))
    }

    @Test
    fun pickUpOrderIsMadeReadyThenPickedUpAndTheListBelowIsTold() {
        val results = mutableListOf<OrderStatusInformationUiBundle?>()
        // The listener on the activity's fragment manager, keyed by the fragment's TAG, collects
        // every status result the screen posts.
        activity.supportFragmentManager.setFragmentResultListener(OrderInformationFragment.TAG, activity) { _, bundle ->
            @Suppress("DEPRECATION")
            results += bundle.getParcelable<OrderStatusInformationUiBundle>(OrderInformationFragment.RESULT_STATUS_KEY)
        }
        val order = OrderDetailUiBundle(
            id = "A1", state = OrderDetailUiBundle.State.CONFIRMED,
            delivery = OrderDetailUiBundle.OrderDelivery(method = OrderDetailUiBundle.OrderDeliveryMethod.Pickup)
        )
        val screen = open(OrderInformationFragment.newInstance(order, OrderInformationFragment.ActivitySource.PickUp))
        val submit = screen.requireView().findViewById<View>(R.id.submitAppCompatTextView)

        // Page 1 of the pager is the information tab. Waiting until its last-update view exists
        // ensures the tab has been created before the action.
        screen.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem = 1
        idleMainUntil("the information tab") { activity.findViewById<TextView>(R.id.lastUpdateTimeValueAppCompatTextView) != null }
        server.enqueue(legacyOrder("shipped"))
        // For a confirmed pick-up order the button posts checkout-pickup. The shipped answer then
        // turns the status label to ready for pick-up.
        submit.performClick()
        // The label shows the answer's modification date with a space in place of the server's T.
        idleMainUntil("the screen") { screen.text(R.id.orderStatusAppCompatTextView) == screen.getString(R.string.booking_order_ready_for_pick_up) }
        assertEquals("POST /v1/orders/A1/checkout-pickup", server.takeRequest().let { "${it.method} ${it.path}" })
        // the information tab, open before the action, shows the answer's modification date
        idleMainUntil("the last update") { activity.findViewById<TextView>(R.id.lastUpdateTimeValueAppCompatTextView)?.text == "2024-03-06 07:08:09" }

        server.enqueue(legacyOrder("completed"))
        // The same button now acts on the shipped order and posts complete.
        submit.performClick()
        idleMainUntil("the screen") { screen.text(R.id.orderStatusAppCompatTextView) == screen.getString(R.string.booking_order_completed) }
        assertEquals("POST /v1/orders/A1/complete", server.takeRequest().let { "${it.method} ${it.path}" })
        // A completed order has no main action, so the button is INVISIBLE and keeps its space in
        // the layout.
        assertEquals(View.INVISIBLE, submit.visibility)
        // The last result pairs CONFIRMED, the state the screen opened with, and not the SHIPPED
        // in between, with COMPLETED.
        assertEquals(
            OrderStatusInformationUiBundle(OrderDetailUiBundle.State.CONFIRMED, OrderDetailUiBundle.State.COMPLETED, orderId = "A1"),
            results.last()
        )
    }

    /** Every text shown in the latest dialog's window. */
    private fun dialogTexts(): List<String> {
        val texts = mutableListOf<String>()
        // Walks the view tree depth first and collects the text of every TextView, nested ones
        // included.
        fun walk(view: View) {
            if (view is TextView) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        // getLatestDialog is dereferenced directly, so callers first wait until a dialog is
        // showing.
        walk(ShadowDialog.getLatestDialog().window!!.decorView)
        return texts
    }

    @Test
    fun cancellingSendsTheReasonAndARefusedReturnShowsTheServerError() {
        val order = OrderDetailUiBundle(id = "A1", state = OrderDetailUiBundle.State.CONFIRMED)
        val screen = open(OrderInformationFragment.newInstance(order, OrderInformationFragment.ActivitySource.Main))
        // Using the fragment as the ViewModelProvider owner returns the same instance the screen
        // observes, so calls on it update the screen.
        val viewModel = ViewModelProvider(screen)[OrderInformationViewModel::class.java]
        val reason = screen.requireView().findViewById<TextView>(R.id.orderReasonsCancellationAppCompatTextView)
        // The reason row stays GONE until the order carries a cancellation reason.
        assertEquals(View.GONE, reason.visibility)

        server.enqueue(legacyOrder("canceled", reason = "out of stock"))
        viewModel.cancelOrder("A1", "out of stock")
        idleMainUntil("the screen") { reason.visibility == View.VISIBLE }
        val cancel = server.takeRequest()
        assertEquals("POST /v1/orders/A1/cancel", "${cancel.method} ${cancel.path}")
        // The reason travels in the request body, not the path.
        assertTrue(cancel.body.readUtf8().contains("out of stock"))
        assertEquals("out of stock", reason.text.toString())
        assertEquals(screen.getString(R.string.booking_order_cancelled), screen.text(R.id.orderStatusAppCompatTextView))

        // A 400 answer with a name and message. The message then appears in the dialog's texts.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"name":"OrderStateError","message":"wrong state"}"""))
        viewModel.returnOrder("A1", "broken")
        idleMainUntil("the screen") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("wrong state" in dialogTexts())
        // The refused return leaves the status label on cancelled.
        assertEquals(screen.getString(R.string.booking_order_cancelled), screen.text(R.id.orderStatusAppCompatTextView))
    }

    @Test
    fun contactingTheBuyerOpensTheOrdersChatRoom() {
        val opened = mutableListOf<String?>()
        // A dynamic proxy implements ChatContract.ChatView. It records the first argument of each
        // chatWithCustomer call and answers every call with null.
        val chatView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatContract.ChatView::class.java)) { _, method, args ->
            if (method.name == "chatWithCustomer") opened += args[0] as String?
            null
        } as ChatContract.ChatView
        val order = OrderDetailUiBundle(id = "A1", state = OrderDetailUiBundle.State.CONFIRMED, roomId = "r1")
        val screen = open(OrderInformationFragment.newInstance(order, OrderInformationFragment.ActivitySource.Main))
        // The channel is set after the screen opens and before the room check, so the check's
        // callback reaches the proxy.
        screen.channel = chatView

        server.enqueue(MockResponse().setBody("""{"content":{"id":"r1","platform":"line"}}"""))
        // The check fetches room r1 and then passes its id to chatWithCustomer.
        ViewModelProvider(screen)[OrderInformationViewModel::class.java].checkChattingToCustomer(order.roomId)

        idleMainUntil("the screen") { opened.isNotEmpty() }
        assertEquals("GET /v1/rooms/r1", server.takeRequest().let { "${it.method} ${it.path}" })
        assertEquals(listOf("r1"), opened)
    }

    @Test
    fun mainActionFollowsTheOrderStateAndDeliveryMethod() {
        val consoleApi = RetrofitApiFactory.createConsoleApi(GenericRetrofitService)
        // The factory uses real repositories on the console API, so each main action sends a real
        // request to the local server.
        val factory = OrderInformationViewModelFactory(
            PickUpRepository(consoleApi), DefaultErrorMessageResolver(), OrderInformationDataSource(),
            OrderChatRoomRepository(ApiService(consoleApi))
        )
        /** The endpoint the main action of an order in [state] delivered by [method] posts to, or null. */
        fun sent(state: OrderDetailUiBundle.State, method: OrderDetailUiBundle.OrderDeliveryMethod): String? {
            // Keying each view model by state and method gives every call its own instance in the
            // activity's store, so no earlier order carries over.
            val viewModel = ViewModelProvider(activity.viewModelStore, factory)["$state$method", OrderInformationViewModel::class.java]
            // When no request is sent, the answer stays queued for a later call. All queued
            // answers are the same, so this does not change any result.
            server.enqueue(legacyOrder("shipped"))
            viewModel.setOrderDetail(OrderDetailUiBundle(id = "A1", state = state, delivery = OrderDetailUiBundle.OrderDelivery(method = method)))
            viewModel.submitOrder()
            shadowOf(Looper.getMainLooper()).idle()
            // takeRequest waits at most 300 ms. null means nothing was sent; otherwise the last
            // path segment is returned, so "/v1/orders/A1/ship" gives "ship".
            return server.takeRequest(300, TimeUnit.MILLISECONDS)?.path?.substringAfterLast('/')
        }
        val pickup = OrderDetailUiBundle.OrderDeliveryMethod.Pickup
        assertEquals("ship", sent(OrderDetailUiBundle.State.CONFIRMED, OrderDetailUiBundle.OrderDeliveryMethod.HomeDelivery))
        assertEquals("checkout-pickup", sent(OrderDetailUiBundle.State.CONFIRMED, pickup))
        // CustomerChoose takes the same action as Pickup.
        assertEquals("checkout-pickup", sent(OrderDetailUiBundle.State.CONFIRMED, OrderDetailUiBundle.OrderDeliveryMethod.CustomerChoose))
        assertEquals("complete", sent(OrderDetailUiBundle.State.SHIPPED, pickup))
        // Every state other than CONFIRMED and SHIPPED sends nothing, shown with the pick-up
        // method only.
        for (other in OrderDetailUiBundle.State.entries - OrderDetailUiBundle.State.CONFIRMED - OrderDetailUiBundle.State.SHIPPED) {
            assertEquals(null, sent(other, pickup))
        }
    }
}
