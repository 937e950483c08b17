/*
 * One order line. Its unitPrice is a String, but its total is a Double.
 */
package co.jalmenix.jalmenix.api.struct.response

data class PlaceAnOrderItemElement(
    val title: String,
    val imageURL: String,
    val description: String,
    val quantity: Int,
    val unitPrice: String,
    val total: Double,
    val currency: String
)
