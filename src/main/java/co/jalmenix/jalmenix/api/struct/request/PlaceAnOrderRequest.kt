/*
 * Bundles contact, buyer, delivery, line items and price totals for placing one order.
 */
package co.jalmenix.jalmenix.api.struct.request

/**
 * Money amounts are strings, and delivery is the only nullable field here.
 */
data class PlaceAnOrderRequest(
    val contact: PlaceAnOrderContactRequest,
    val buyer: PlaceAnOrderBuyerRequest,
    val allowedDeliveryMethod: BookingSettingPanel.DeliveryMethods,
    val allowedPaymentType: BookingSettingPanel.PaymentMethods,
    val delivery: PlaceAnOrderDeliveryRequest?,
    val items: List<PlaceAnOrderItemRequest>,
    val currency: String,
    val subtotal: String,
    val discount: String,
    val total: String,
    val remark: String
)
