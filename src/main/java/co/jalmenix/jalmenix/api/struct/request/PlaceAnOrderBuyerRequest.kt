/*
 * Buyer details for placing an order, where firstName and locale are the only non-null strings.
 */
package co.jalmenix.jalmenix.api.struct.request

data class PlaceAnOrderBuyerRequest(
    val firstName: String,
    val lastName: String?,
    val phoneCountryCode: String?,
    val phone: String?,
    val email: String?,
    val locale: String
)
