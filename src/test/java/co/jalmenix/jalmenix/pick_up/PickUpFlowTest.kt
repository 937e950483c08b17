package co.jalmenix.jalmenix.pick_up

import android.os.Looper
import android.view.View
import android.widget.EditText
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.pick_up.qrcode.InputOrderNumberFragment
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import testing.idleMainUntil

/**
 * The pick-up flow in PickUpActivity against a local console server: the scanner is the first
 * screen, and an order number typed on the entry screen is looked up and handed back to the order
 * screens as the activity's result.
 */
@RunWith(RobolectricTestRunner::class)
class PickUpFlowTest {

    @get:Rule
    val local = LocalServer()
    private val server = local.server

    @Before
    fun start() {
        AppPreferences.setAccessToken("a-token=jwt1; Path=/", JalmenixApplication.getAppContext())
    }

    private fun until(done: () -> Boolean) = idleMainUntil("the pick-up flow", done = done)

    @Test
    fun typedOrderNumberIsLookedUpAndReturnedToTheOrderScreens() {
        val activity = Robolectric.buildActivity(PickUpActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("QrCodeScannerFragment") != null)

        activity.replaceFragment(InputOrderNumberFragment.newInstance(), InputOrderNumberFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        val entry = activity.supportFragmentManager.findFragmentByTag(InputOrderNumberFragment.TAG)!!.requireView()
        entry.findViewById<EditText>(R.id.editAppCompatEditText).setText("A100")

        server.enqueue(MockResponse().setBody(
            """{"content":{"id":"A100","platform":"line","channelId":"c1","state":"shipped",
               "creationDate":"2024-03-05T07:08:09","modificationDate":"2024-03-06T07:08:09",
               "delivery":{"method":"pickup","pickupShopName":"Main"}}}"""))
        server.enqueue(MockResponse().setBody("{}"))
        entry.findViewById<View>(R.id.submitAppCompatTextView).performClick()

        until { activity.isFinishing }
        assertEquals("GET /v2/orders/A100", server.takeRequest().let { "${it.method} ${it.path}" })
        val result = shadowOf(activity)
        assertEquals(MainActivity.NOTIFICATION_ID, result.resultCode)
        @Suppress("DEPRECATION")
        val order = result.resultIntent.extras!!.getParcelable<OrderDetailUiBundle>(PickUpActivity.orderDetailResultKey)!!
        assertEquals("A100", order.id)
        assertEquals(OrderDetailUiBundle.State.SHIPPED, order.state)
    }
}
