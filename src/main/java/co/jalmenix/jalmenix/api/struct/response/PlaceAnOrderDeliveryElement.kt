/*
 * Immutable delivery details: a method string paired with a pickup shop name.
 */
package co.jalmenix.jalmenix.api.struct.response

data class PlaceAnOrderDeliveryElement(
    val method: String,
    val pickupShopName: String
)
