/*
 * Bundles a row's label and optional delivery or payment method, which are fixed, with a
 * pick-up-shops option and a selection flag, which can be reassigned after construction.
 */
package co.jalmenix.jalmenix.chatting.booking.order_information.adapter

import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.chatting.booking.order_information.SearchShopInformation

data class OrderSettingItemValueObject(
    val text: String,
    val deliveryMethods: BookingSettingPanel.DeliveryMethods? = null,
    val paymentMethods: BookingSettingPanel.PaymentMethods? = null,
    var enablePickUpShopsOption: Pair<Boolean, SearchShopInformation>,
    var isSelect: Boolean
)
