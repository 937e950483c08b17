package co.jalmenix.jalmenix.api.struct.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OrderStateElement {
    @SerialName("created")
    @SerializedName("created")
    CREATED,

    @SerialName("pending")
    @SerializedName("pending")
    PENDING,

    @SerialName("confirmed")
    @SerializedName("confirmed")
    CONFIRMED,

    @SerialName("shipped")
    @SerializedName("shipped")
    SHIPPED,

    @SerialName("completed")
    @SerializedName("completed")
    COMPLETED,

    @SerialName("canceled")
    @SerializedName("canceled")
    CANCELED,

    @SerialName("refunded")
    @SerializedName("refunded")
    REFUNDED,

    /**
     * This constant has no SerialName or SerializedName name, so its wire form is its own name "NOT_SET".
     */
    NOT_SET
}
