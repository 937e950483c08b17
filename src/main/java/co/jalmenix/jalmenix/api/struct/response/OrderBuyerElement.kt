package co.jalmenix.jalmenix.api.struct.response

/**
 * Buyer part of an order (OrderElement.Content). Every field defaults to null, so a payload
 * missing any key still builds; the order screens map nulls to "".
 */
data class OrderBuyerElement(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val phoneCountryCode: String? = null,
    val bindLocationCode: String? = null,
    val bindLocationName: String? = null
)
