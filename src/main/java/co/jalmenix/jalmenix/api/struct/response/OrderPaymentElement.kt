/*
 * Groups an order's payment method, state, type, method name, date and transaction id, all
 * nullable and defaulting to null.
 */
package co.jalmenix.jalmenix.api.struct.response

data class OrderPaymentElement(
    val method: OrderPaymentMethodElement? = null,
    val state: OrderPaymentStateElement? = null,
    val methodName: String? = null,
    val paymentDate: String? = null,
    val transactionId: String? = null,
    val type: OrderPaymentTypeElement? = null
)
