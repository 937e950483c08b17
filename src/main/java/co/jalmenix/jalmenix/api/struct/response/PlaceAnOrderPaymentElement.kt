/*
 * Immutable payment details: a method string paired with a state string.
 */
package co.jalmenix.jalmenix.api.struct.response

data class PlaceAnOrderPaymentElement(
    val method: String,
    val state: String
)
