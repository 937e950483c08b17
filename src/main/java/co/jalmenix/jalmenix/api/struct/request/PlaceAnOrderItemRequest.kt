/*
 * Pairs a product id with the quantity ordered.
 */
package co.jalmenix.jalmenix.api.struct.request

data class PlaceAnOrderItemRequest(
    val productId: String,
    val quantity: Int
)
