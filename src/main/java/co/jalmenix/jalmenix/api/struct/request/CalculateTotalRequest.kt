/*
 * Items, rule and currency for a total, with optional amount and percentage that default to null.
 */
package co.jalmenix.jalmenix.api.struct.request

data class CalculateTotalRequest(
    val items: List<CalculateTotalItem>,
    val rule: CalculateTotalRule,
    val currency: String,
    val amount: Double? = null,
    val percentage: Int? = null,
)
