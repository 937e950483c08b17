package co.jalmenix.jalmenix.api.struct.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Delivery method of an order. Gson reads it in OrderElement and kotlinx.serialization in
 * OrderDetailsElement; order list queries send the serial name as the filter value.
 */
@Serializable
enum class OrderDeliveryMethodElement {
    @SerialName("home-delivery")
    @SerializedName("home-delivery")
    HomeDelivery,

    @SerialName("pickup")
    @SerializedName("pickup")
    Pickup,

    @SerialName("not_set")
    @SerializedName("not_set")
    NotSet,

    @SerialName("all")
    @SerializedName("all")
    All
}
