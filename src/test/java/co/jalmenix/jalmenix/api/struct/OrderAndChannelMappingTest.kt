/*
 * Checks, with plain JUnit and Gson and no Android runtime, how order and channel values cross the
 * wire. OrderListRequest takes enum filters and exposes them as wire values, Gson reads a nested
 * order response back into enums and plain fields, and PlatformType.channel turns a channel string
 * into a platform.
 */
package co.jalmenix.jalmenix.api.struct

import co.jalmenix.jalmenix.api.struct.request.OrderListRequest
import co.jalmenix.jalmenix.api.struct.request.OrderSourceRequest
import co.jalmenix.jalmenix.api.struct.response.OrderDeliveryMethodElement
import co.jalmenix.jalmenix.api.struct.response.OrderElement
import co.jalmenix.jalmenix.api.struct.response.OrderPaymentMethodElement
import co.jalmenix.jalmenix.api.struct.response.OrderPaymentStateElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateElement
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Wire values the order list filters send, the order states read back, and the channel platform
 * a case's channel string maps to.
 */
class OrderAndChannelMappingTest {

    @Test
    fun orderListFiltersSendWireNamesAndDefaultPaging() {
        val filtered = OrderListRequest(
            _state = OrderStateElement.CONFIRMED,
            _deliveryMethod = OrderDeliveryMethodElement.HomeDelivery,
            _paymentState = OrderPaymentStateElement.Unpaid,
            _source = OrderSourceRequest.CS
        )
        assertEquals("confirmed", filtered.state)
        assertEquals("home-delivery", filtered.deliveryMethod)
        assertEquals("unpaid", filtered.paymentState)
        // Source is the one filter exposed as a number rather than a name: CS comes out as 3.
        assertEquals(3, filtered.source)
        // No paging was passed, so these are the defaults, and both are strings: page "1" and page
        // size "20".
        assertEquals("1", filtered.page)
        assertEquals("20", filtered.pageSize)

        // With no arguments every filter stays null, so an unfiltered request carries no state or
        // delivery method.
        val unfiltered = OrderListRequest()
        assertNull(unfiltered.state)
        assertNull(unfiltered.deliveryMethod)
        // setPage takes an Int and the page getter hands back its string form, so 3 reads back as
        // "3".
        unfiltered.setPage(3)
        assertEquals("3", unfiltered.page)
    }

    @Test
    fun orderResponseReadsStateAndDeliveryMethodFromWireNames() {
        // The JSON uses lowercase, hyphen and underscore wire names, which must map onto the enum
        // constants below. Plain strings such as the shop name and first name pass through
        // unchanged.
        val content = Gson().fromJson(
            """{"content":{"state":"shipped","delivery":{"method":"pickup","pickupShopName":"Main"},
                "payment":{"state":"paid","method":"cash_on_delivery"},"buyer":{"firstName":"Ann"}}}""",
            OrderElement::class.java
        ).content!!
        assertEquals(OrderStateElement.SHIPPED, content.state)
        assertEquals(OrderDeliveryMethodElement.Pickup, content.delivery!!.method)
        assertEquals("Main", content.delivery!!.pickupShopName)
        assertEquals(OrderPaymentStateElement.Paid, content.payment!!.state)
        assertEquals(OrderPaymentMethodElement.CASH_ON_DELIVERY, content.payment!!.method)
        assertEquals("Ann", content.buyer!!.firstName)
    }

    @Test
    fun channelStringMapsToOnePlatformOrNone() {
        assertEquals(PlatformType.WhatsApp, PlatformType.channel("whatsapp"))
        assertEquals(PlatformType.Line, PlatformType.channel("line"))
        // The match is case-sensitive. "WhatsApp" with capitals falls to NONE just like the
        // unknown "sms", so callers must pass the lowercase channel string.
        assertEquals(PlatformType.NONE, PlatformType.channel("WhatsApp"))
        assertEquals(PlatformType.NONE, PlatformType.channel("sms"))
    }
}
