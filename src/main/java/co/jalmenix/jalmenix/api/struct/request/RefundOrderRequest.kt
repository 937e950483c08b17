/*
 * Carries the reason text supplied with an order refund.
 */
package co.jalmenix.jalmenix.api.struct.request

data class RefundOrderRequest(
    val reason: String
)
