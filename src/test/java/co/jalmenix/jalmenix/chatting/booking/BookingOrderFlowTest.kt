/*
 * Drives the booking order screens end to end under Robolectric. A MockWebServer dispatcher
 * answers the product list, total calculation and order calls, and records every path and body. A
 * proxy ChatView performs the fragment changes the screens ask of the shell. The tests tap through
 * product choice, the discount step and the delivery and payment lists, then read the recorded
 * requests. Each UI test runs openBooking first, then pickProducts, and runs discountAndBack only
 * once the order information screen is up, because each helper waits on the screen and requests
 * the previous one produced. One test instead reads the booking settings panel straight from
 * BookingRepository.
 */
package co.jalmenix.jalmenix.chatting.booking

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ToolbarView
import app.json.ResponseResult
import co.jalmenix.jalmenix.ChatContract
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.api.struct.response.ProductListElement
import co.jalmenix.jalmenix.chatting.booking.discount.BookingDiscountFragment
import co.jalmenix.jalmenix.chatting.booking.order_information.BookingOrderInformationFragment
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectFragment
import co.jalmenix.jalmenix.chatting.booking.repository.BookingRepository
import co.jalmenix.jalmenix.custom_view.EditorStatus
import co.jalmenix.jalmenix.custom_view.dialog.picker.country.CountryCodePickerDialog
import co.jalmenix.jalmenix.custom_view.mobile.MobileNumberEditor
import co.jalmenix.jalmenix.util.BaseFragment
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import testing.LocalServer
import testing.idleMainUntil
import testing.tap

/**
 * Order from the chat: products picked in step 1, a 10 % discount chosen in the discount
 * step, home delivery and the default payment chosen in the order information step, and the order
 * placed on a local console server. The shell's part (showing the next step, closing the discount
 * step, handing out the toolbar) is played by a stand-in chat view, as MainActivity does it.
 */
@RunWith(RobolectricTestRunner::class)
class BookingOrderFlowTest {

    /**
     * Starts the local console server with a signed-in session for each test; the API factories
     * used below send their requests to it.
     */
    @get:Rule
    val local = LocalServer(signedIn = true)
    private val server = local.server
    /**
     * Each request as (path, body), appended on the server's thread. A copy-on-write list lets the
     * test thread scan it while the dispatcher is still adding.
     */
    private val requests = CopyOnWriteArrayList<Pair<String, String>>()
    /**
     * The reply to any call under /v2/orders. Tests replace it before starting, either to refuse
     * the order or to serve a settings panel.
     */
    private var orderResponse = MockResponse().setBody("""{"content":{"id":"o1"}}""")

    @Before
    fun start() {
        // Set before each test, so every request, including those made during openBooking, is
        // routed here.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                requests += path to request.body.readUtf8()
                return when {
                    // Only the first page (no start parameter, or start 1) holds a product: p1 at
                    // price 100 with sale price 80.
                    path.startsWith("/v1/order-products") && request.requestUrl!!.queryParameter("start") in listOf(null, "1") ->
                        MockResponse().setBody(Gson().toJson(ProductListElement(listOf(product("p1", "100", "80")), 1)))
                    // Any later page is empty, so the list ends with p1 alone.
                    path.startsWith("/v1/order-products") -> MockResponse().setBody("""{"content":[],"totalElements":1}""")
                    // A fixed total that fits two of p1 at 80: subtotal 160, 10 % off gives
                    // discount 16 and total 144, whatever body is posted.
                    path.startsWith("/v1/orders/calculate-total") ->
                        MockResponse().setBody("""{"content":{"subtotal":"160","discount":"16","total":"144"}}""")
                    path.startsWith("/v2/orders") -> orderResponse
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }

    /**
     * Content takes the sale price before the price, so the two change places in this call.
     */
    private fun product(id: String, price: String?, sale: String?) = ProductListElement.Content(
        "TWD", id, -1, "in stock", "d", "https://shop.example/$id.png", "https://shop.example/$id", "T $id", sale, price)

    /**
     * Waits on the main looper until done holds, naming the booking step as what is awaited.
     */
    private fun until(done: () -> Boolean) = idleMainUntil("the booking step", done = done)

    private lateinit var activity: AppCompatActivity
    /** What the steps asked of the shell, by method name. */
    private val shellCalls = CopyOnWriteArrayList<String>()
    /**
     * The text view handed out through createActionTextView; the discount step's finish action is
     * clicked through it.
     */
    private var finishButton: TextView? = null

    /**
     * The fragment now in the single container. Each step replaces the one before, so this is the
     * step on screen.
     */
    private fun current(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.layout_main_container)!!

    /** Opens step 1 for a LINE case, with the shell's part played as MainActivity plays it. */
    private fun openBooking() {
        // A bare AppCompatActivity with the app theme and one FrameLayout carrying the container
        // id hosts every step.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        activity.setContentView(FrameLayout(activity).apply { id = R.id.layout_main_container })
        val fm = activity.supportFragmentManager
        lateinit var chatView: ChatContract.ChatView
        // A dynamic proxy implements ChatView. It logs each call in shellCalls and runs the
        // fragment calls against the activity's FragmentManager and back stack.
        // createActionTextView returns a new TextView kept in finishButton, and showOptionList
        // answers at once with the first option. Every other method returns null.
        chatView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatContract.ChatView::class.java)) { _, method, args ->
            shellCalls += method.name
            // replaceFragment swaps in the given fragment under its tag and keeps it on the back
            // stack. dismissDialog pops one entry. updateBadge pops down to and including the
            // entry with the given tag.
            when (method.name) {
                "replaceFragment" -> fm.beginTransaction().replace(R.id.layout_main_container, args[0] as Fragment, args[1] as String)
                    .addToBackStack(args[1] as String).commit()
                "dismissDialog" -> fm.popBackStack()
                "updateBadge" -> fm.popBackStack(args[0] as String, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                "createActionTextView" -> TextView(activity).also { finishButton = it }
                "showOptionList" -> (args[2] as ActionSheetContract.ActionSheetListener).onActionChosen((args[0] as List<*>)[0] as String)
                else -> null
            }
        } as ChatContract.ChatView
        // A toolbar proxy that ignores every call, so attachToolbar has something to bind to.
        val toolbar = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ToolbarView::class.java)) { _, _, _ -> null } as ToolbarView
        // Registered non-recursively, so only fragments added straight to the activity get the
        // shell and toolbar. Child fragments such as the country picker do not.
        fm.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // The channel is set on attach, before the fragment builds its view, so the step can
            // call the shell from then on.
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                (f as? BaseFragment)?.channel = chatView
            }

            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                (f as? BaseFragment)?.attachToolbar(toolbar)
            }
        }, false)
        // The sequence lists fix row order: home delivery is row 0 and pickup row 1, and offline
        // payment is row 0 and online row 1.
        val panel = Gson().fromJson(
            """{"enabled":true,"currency":"TWD","displayCurrency":"NT$","enableDiscount":true,"enableRemark":true,
               "deliveryMethodsSequenceList":["home-delivery","pickup"],
               "deliveryPaymentMethodsSequenceList":["offline","online"],"pickUpPaymentMethodsSequenceList":["offline","online"],
               "discountLimitPanel":{"enabled":true,"percentage":50,"amount":-1},"shops":{}}""",
            BookingSettingPanel::class.java
        )
        // The case: customer cust1 on platform line, channel ch1, named Amy, phone +886933111001,
        // with one shop, shop-1. The placed order later splits the phone into 886 and 933111001.
        val bundle = UiBookingBundle("cust1", "+886933111001", "line", "ch1", "Amy", mapOf("shop-1" to "Daan shop"))
        val tag = co.jalmenix.jalmenix.FragmentNavigator.TAG_FRAGMENT_BOOKING_PRODUCT_SELECT
        // Step 1 is added under the product-select tag and put on the back stack, like the steps
        // that follow.
        fm.beginTransaction().add(R.id.layout_main_container, BookingProductSelectFragment.newInstance(bundle, panel), tag).addToBackStack(tag).commit()
        // Runs the transaction now, so step 1's view exists when openBooking returns.
        fm.executePendingTransactions()
    }

    /** Step 1: two of p1; step 2 opens; step 3: 10 % off; back in step 2: home delivery. */
    private fun pickProductsDiscountAndDelivery(): View {
        pickProducts()
        discountAndBack()
        val screen = current().requireView()
        // Row 0 of the delivery list is home delivery, the first entry in
        // deliveryMethodsSequenceList; its checkbox selects it.
        row(screen, R.id.pickUpRecyclerView, 0).findViewById<View>(R.id.appCompatCheckBox).tap()
        return screen
    }

    /** Row [position] of the settings list [listId], laid out. */
    private fun row(screen: View, listId: Int, position: Int): View {
        val list = screen.findViewById<RecyclerView>(listId)
        // Measuring with unspecified specs and laying out at 1000×2000 makes the RecyclerView bind
        // its rows. Without this, no view holder exists yet.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Step 1: two of p1; step 2 opens. */
    private fun pickProducts() {
        val list = current().requireView().findViewById<RecyclerView>(R.id.productListProductReferralRecycler)
        // Waits for the first product page to reach the adapter.
        until { list.adapter!!.itemCount > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Tapping the card picks p1 once, and the plus button raises it to two, the quantity the
        // later requests check.
        card.findViewById<View>(R.id.clickRangeView).performClick()
        card.findViewById<View>(R.id.addImageView).performClick()
        current().requireView().findViewById<View>(R.id.nextTextView).performClick()
        // Step 2 counts as ready only once it has sent its first total calculation, so the next
        // step does not race it.
        until { current() is BookingOrderInformationFragment && requests.any { it.first.startsWith("/v1/orders/calculate-total") } }
    }

    /** Step 3: 10 % off, then back in step 2. */
    private fun discountAndBack() {
        // Opens the discount step in the container.
        current().requireView().findViewById<View>(R.id.discountHasSettingAppCompatTextView).performClick()
        until { current() is BookingDiscountFragment }
        val discount = current().requireView()
        discount.findViewById<View>(R.id.percentageConstraintLayout).performClick()
        // Selects the percentage rule and types 10. Idling lets the input's listeners settle
        // before the step is finished.
        discount.findViewById<EditorStatus>(R.id.percentageEditorStatus).setText("10")
        shadowOf(Looper.getMainLooper()).idle()
        // finishButton exists only because the discount step asked the shell for an action view.
        // Clicking it confirms the 10 % and closes the step.
        finishButton!!.performClick()
        // Returning rebuilds step 2's view, so the wait needs both the fragment and its new view.
        until { current() is BookingOrderInformationFragment && current().view != null }
        // A second calculation request shows the chosen discount was sent back into the total.
        until { requests.count { it.first.startsWith("/v1/orders/calculate-total") } >= 2 }
    }

    /** A home-delivery rate whose free-delivery rule is off is still a rate of the panel. */
    @Test
    fun aHomeDeliveryRateWithoutAFreeRuleStillCounts() {
        // This panel is served as the /v2/orders reply, so the repository's panel request must go
        // to a path under /v2/orders to receive it. Both delivery methods have flat rates with the
        // free-delivery rule off: pickup at 0, home delivery at 100.
        orderResponse = MockResponse().setBody("""{"content":{"enabled":true,"currency":"TWD","displayCurrency":"NT$","enableDiscount":true,"enableRemark":true,"enablePickupAnywhere":false,"productSource":"feed","paymentMethods":[{"method":"cybersource_redirect","name":"Credit card","type":"online"},{"method":"cash_on_delivery","name":"Cash on delivery","type":"offline"}],"deliveryMethods":[{"id":"dm-pickup","method":"pickup","name":"Store pickup","rateType":"flat","remark":"Pick up at the shop","flatRate":{"rate":"0","freeDeliveryRule":{"enabled":false}},"allowedPaymentTypes":["online","offline"]},{"id":"dm-home","method":"home-delivery","name":"Home delivery","rateType":"flat","remark":"2-3 working days","flatRate":{"rate":"100","freeDeliveryRule":{"enabled":false}},"allowedPaymentTypes":["online"]}],"deliveryCountries":["TW"],"addressOptionConfig":{"TW":{"province":{"required":true,"type":"dropdown","label":"County"},"city":{"required":true,"type":"dropdown","label":"District"},"postalCode":{"required":false,"type":"input","label":"Postal code"}}},"discountLimit":{"enabled":true,"percentage":50,"amount":500}}}""")
        val panel = runBlocking {
            BookingRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)).fetchBookingSettingPanelFlow("en", "whatsapp", "wa-1").first()
        }
        // Only the home-delivery method lands in homeDeliveryList, and its rate of 100 is kept
        // even though its free rule is disabled.
        assertEquals(listOf("100"), (panel as ResponseResult.Success).item.homeDeliveryList.map { it.rate })
    }

    @Test
    fun placesTheOrderWithThePickedProductsAndTheDiscount() {
        openBooking()
        val screen = pickProductsDiscountAndDelivery()

        // The last calculation is the one sent after the discount step, so it is the one that
        // carries the percentage rule.
        val calculated = JsonParser.parseString(requests.last { it.first.startsWith("/v1/orders/calculate-total") }.second).asJsonObject
        assertEquals("percentage", calculated["rule"].asString)
        assertEquals(10, calculated["percentage"].asInt)
        assertEquals("p1", calculated["items"].asJsonArray[0].asJsonObject["productId"].asString)
        assertEquals(2, calculated["items"].asJsonArray[0].asJsonObject["quantity"].asInt)
        // The total text changes only after the calculation reply arrives, hence the wait before
        // the bar is checked.
        until { screen.findViewById<TextView>(R.id.orderTotalAppCompatTextView).text.contains("144") }
        // the bar beside Submit shows the calculated total, not the subtotal (160)
        assertTrue(screen.findViewById<TextView>(R.id.subtotalPriceAppCompatTextView).text.endsWith(" 144"))

        val submit = screen.findViewById<TextView>(R.id.submitAppCompatTextView)
        assertTrue(submit.isEnabled)
        submit.performClick()
        // The order request arrives asynchronously, so the test waits until /v2/orders is
        // recorded.
        until { requests.any { it.first == "/v2/orders" } }
        val order = JsonParser.parseString(requests.first { it.first == "/v2/orders" }.second).asJsonObject
        assertEquals("cust1", order["contact"].asJsonObject["username"].asString)
        assertEquals("line", order["contact"].asJsonObject["platform"].asString)
        assertEquals("Amy", order["buyer"].asJsonObject["firstName"].asString)
        // the customer's phone, with the country code as orders carry it (no "+")
        assertEquals("886", order["buyer"].asJsonObject["phoneCountryCode"].asString)
        assertEquals("933111001", order["buyer"].asJsonObject["phone"].asString)
        assertEquals("home-delivery", order["allowedDeliveryMethod"].asString)
        assertEquals("offline", order["allowedPaymentType"].asString)
        assertEquals("p1", order["items"].asJsonArray[0].asJsonObject["productId"].asString)
        assertEquals(2, order["items"].asJsonArray[0].asJsonObject["quantity"].asInt)
        // Discount and total equal the calculation reply's 16 and 144.
        assertEquals("16", order["discount"].asString)
        assertEquals("144", order["total"].asString)
        // placed: product selection and this page are closed, back to the room beneath them, whose
        // presenter the discount step left in place
        until { activity.supportFragmentManager.findFragmentById(R.id.layout_main_container) == null }
        // None of the calls the steps made to the shell was detachChattingView.
        assertTrue("detachChattingView" !in shellCalls)
    }

    @Test
    fun pickUpAtAShopThePaymentAndTheBuyerPhoneStayChosenBackFromTheDiscountStep() {
        openBooking()
        pickProducts()
        var screen = current().requireView()
        // Row 1 of the delivery list is pickup. Tapping its spinner goes through the proxy's
        // showOptionList, which answers with the first option, shop-1, the only shop in the
        // bundle.
        row(screen, R.id.pickUpRecyclerView, 1).findViewById<View>(R.id.appCompatCheckBox).tap()
        row(screen, R.id.pickUpRecyclerView, 1).findViewById<View>(R.id.spinnerAppCompatTextView).tap()
        // Payment row 1 is online.
        row(screen, R.id.paymentMethodRecyclerView, 1).findViewById<View>(R.id.appCompatCheckBox).tap()
        // the buyer's phone: Hong Kong in the country picker, then its number
        screen.findViewById<View>(R.id.ccpPersonalProfileEditor).findViewById<View>(com.hbb20.R.id.rlClickConsumer).tap()
        // The picker is a child fragment of step 2. Calling its listener directly selects Hong
        // Kong without driving the dialog's list.
        val picker = current().childFragmentManager.fragments.filterIsInstance<CountryCodePickerDialog>().single()
        picker.countrySelectedListener.onCountrySelected(picker.countries.first { it.nameCode.equals("hk", true) })
        screen.findViewById<android.widget.EditText>(R.id.editTextPhonePersonalProfileAppCompatEditText).setText("91234567")
        // The round trip through the discount step rebuilds step 2's view; the checks below prove
        // the choices and the phone survive it.
        discountAndBack()

        screen = current().requireView()
        assertTrue(row(screen, R.id.pickUpRecyclerView, 1).findViewById<android.widget.CheckBox>(R.id.appCompatCheckBox).isChecked)
        assertTrue(row(screen, R.id.paymentMethodRecyclerView, 1).findViewById<android.widget.CheckBox>(R.id.appCompatCheckBox).isChecked)
        // Country code 852 and 91234567 read back as one number.
        assertEquals("+85291234567", screen.findViewById<MobileNumberEditor>(R.id.mobileNumberEditor).getNumber())
        screen.findViewById<View>(R.id.submitAppCompatTextView).tap()
        until { requests.any { it.first == "/v2/orders" } }
        val order = requests.first { it.first == "/v2/orders" }.second
        // The raw body doubles as the failure message; it must name pickup, online payment and
        // shop-1.
        assertTrue(order, "\"pickup\"" in order && "\"online\"" in order && "shop-1" in order)
        val buyer = JsonParser.parseString(order).asJsonObject["buyer"].asJsonObject
        assertEquals("852", buyer["phoneCountryCode"].asString)
        assertEquals("91234567", buyer["phone"].asString)
    }

    @Test
    fun tappingTheCountryCodeOpensThePicker() {
        openBooking()
        pickProducts()
        current().requireView().findViewById<View>(R.id.ccpPersonalProfileEditor).findViewById<View>(com.hbb20.R.id.rlClickConsumer).tap()
        assertTrue(current().childFragmentManager.fragments.any { it is CountryCodePickerDialog })
    }

    @Test
    fun aRefusedOrderIsShownAndTheScreenStays() {
        // The order is refused with 400 and a body whose message the screen must show.
        orderResponse = MockResponse().setResponseCode(400)
            .setBody("""{"name":"ProductUnavailable","message":"p1 is sold out"}""")
        openBooking()
        val screen = pickProductsDiscountAndDelivery()
        until { screen.findViewById<TextView>(R.id.orderTotalAppCompatTextView).text.contains("144") }

        screen.findViewById<View>(R.id.submitAppCompatTextView).performClick()
        // Waits for the error dialog to show.
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val texts = mutableListOf<String>()
        // Gathers the text of every TextView under a view, depth first.
        fun collect(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), "p1 is sold out" in texts)
        // After the refusal the screen stays on step 2.
        assertNotNull(current() as? BookingOrderInformationFragment)
    }
}
