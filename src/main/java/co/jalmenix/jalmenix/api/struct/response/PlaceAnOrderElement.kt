/*
 * Immutable order record that nests the buyer, delivery, payment and item values. Subtotal, total
 * and discount are strings tagged with a currency, while creationDate is a Long.
 */
package co.jalmenix.jalmenix.api.struct.response

data class PlaceAnOrderElement(
    val id: String,
    val state: String,
    val buyer: PlaceAnOrderBuyerElement,
    val delivery: PlaceAnOrderDeliveryElement,
    val creationDate: Long,
    val creatorName: String,
    val payment: PlaceAnOrderPaymentElement,
    val items: List<PlaceAnOrderItemElement>,
    val subtotal: String,
    val total: String,
    val discount: String,
    val currency: String,
    val remark: String
)
