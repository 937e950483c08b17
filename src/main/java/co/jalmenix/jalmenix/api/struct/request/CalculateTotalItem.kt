/*
 * One line of a total calculation: a product id and its quantity.
 */
package co.jalmenix.jalmenix.api.struct.request

data class CalculateTotalItem(
    val productId: String,
    val quantity: Int,
)
