/*
 * Immutable buyer details: a name and a phone number, both non-null strings.
 */
package co.jalmenix.jalmenix.api.struct.response

data class PlaceAnOrderBuyerElement(
    val name: String,
    val phone: String
)
