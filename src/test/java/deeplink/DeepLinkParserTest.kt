package deeplink

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Links that open the app: a booking-order link leads to the order's chat, anything else to sign-in. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkParserTest {

    @Test
    fun bookingOrderLinksNeedAnOrderId() {
        val order = DeepLinkParser(Uri.parse("https://app.example/booking-orders?order_id=A17")).parse()
        assertEquals("A17", (order as DeepLinkResult.ChatToOrder).orderId)
        assertTrue(DeepLinkParser(Uri.parse("https://app.example/booking-orders")).parse() is DeepLinkResult.Error)
        assertTrue(DeepLinkParser(Uri.parse("https://app.example/sso?code=1")).parse() is DeepLinkResult.SSOLogin)
    }
}
