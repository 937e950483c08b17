package co.jalmenix.jalmenix.api.struct.response

/**
 * The calculated order: subtotal of the items, the discount taken off and the total, as the
 * booking steps show them and as the order is placed with.
 */
data class CalculateContent(
    val subtotal: String = "0",
    val discount: String = "0",
    val total: String = "0",
)
