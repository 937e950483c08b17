package co.jalmenix.jalmenix.api.struct.response

import com.google.gson.annotations.SerializedName

/**
 * Unlike the sibling enums, this one is not marked Serializable, so only the SerializedName names apply.
 */
enum class OrderPaymentTypeElement {
    @SerializedName("not_set")
    NotSet,

    @SerializedName("online")
    Online,

    @SerializedName("offline")
    Offline
}
