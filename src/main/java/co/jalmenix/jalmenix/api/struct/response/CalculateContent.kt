package co.jalmenix.jalmenix.api.struct.response

/**
 * The calculated order total, shown with the currency as the booking subtotal.
 */
data class CalculateContent(
    val total: String = "0",
)
