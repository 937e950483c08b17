package co.jalmenix.jalmenix.api.struct.response

/**
 * Delivery part of an order (OrderElement.Content). Every field defaults to null, so a payload
 * missing any key still builds; the order screens map nulls to "".
 */
data class OrderDeliveryElement(
    val id: String? = null,
    val method: OrderDeliveryMethodElement? = null,
    val methodName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val phoneCountryCode: String? = null,
    val country: String? = null,
    val province: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val pickupShopName: String? = null,
    val remark: String? = null
)
