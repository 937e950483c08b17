/*
 * Holds one order response, with all order data nested in an optional content object that links to
 * the buyer, delivery, payment, state and item types; the wrapper can be null. Every property
 * defaults to null, so an instance can be built from any subset of values.
 */
package co.jalmenix.jalmenix.api.struct.response

// MARK: - OrderElement
data class OrderElement (

    val content: Content? = null

){

    /**
     * Monetary amounts and dates are kept as strings, so callers must parse them before doing
     * arithmetic or comparison. Only source is numeric, and items may be null as well as empty.
     */
    data class Content (

        val platform: String? = null,
        val channelName: String? = null,
        val channelId: String? = null,
        val buyer: OrderBuyerElement? = null,
        val cancellationReason: String? = null,
        val modificationDate: String? = null,
        val creationDate: String? = null,
        val creatorName: String? = null,
        val currency: String? = null,
        val delivery: OrderDeliveryElement? = null,
        val deliveryFee: String? = null,
        val discount: String? = null,
        val id: String? = null,
        val items: List<OrderItemElement>? = null,
        val payment: OrderPaymentElement? = null,
        val remark: String? = null,
        val source: Int? = null,
        val state: OrderStateElement? = null,
        val subtotal: String? = null,
        val tax: String? = null,
        val total: String? = null,
        val employeeCode: String? = null,
        val roomId: String? = null

    )

}
