/*
 * Carries the reason given for cancelling an order.
 */
package co.jalmenix.jalmenix.api.struct.request

data class CancelOrderRequest(
    val cancellationReason: String,
)
