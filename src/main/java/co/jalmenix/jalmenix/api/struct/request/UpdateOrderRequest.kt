/*
 * Holds the serializable body of an order update: optional buyer, delivery, cancellation reason
 * and remark, with nested buyer and delivery types. Every field defaults to null, so a caller sets
 * only the parts it needs.
 */
package co.jalmenix.jalmenix.api.struct.request

import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization's default settings, fields left at their null default are not
 * encoded.
 */
@Serializable
data class UpdateOrderRequest(
    val buyer: Buyer? = null,
    val cancellationReason: String? = null,
    val delivery: Delivery? = null,
    val remark: String? = null,
) {

    @Serializable
    data class Buyer(
        val firstName: String? = null,
        val lastName: String? = null,
        val phone: String? = null,
        val phoneCountryCode: String? = null,
    )

    /**
     * Has its own name, phone and remark, separate from the buyer's and the order's.
     */
    @Serializable
    data class Delivery(
        val addressLine1: String? = null,
        val addressLine2: String? = null,
        val city: String? = null,
        val country: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val phone: String? = null,
        val phoneCountryCode: String? = null,
        val pickupShopLocationCode: String? = null,
        val pickupShopName: String? = null,
        val postalCode: String? = null,
        val province: String? = null,
        val remark: String? = null,
    )
}
