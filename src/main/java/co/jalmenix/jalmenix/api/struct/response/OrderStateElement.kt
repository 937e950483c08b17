package co.jalmenix.jalmenix.api.struct.response

import bl.c_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OrderStateElement {
    @SerialName("created")
    @c_2("created")
    CREATED,

    @SerialName("pending")
    @c_2("pending")
    PENDING,

    @SerialName("confirmed")
    @c_2("confirmed")
    CONFIRMED,

    @SerialName("shipped")
    @c_2("shipped")
    SHIPPED,

    @SerialName("completed")
    @c_2("completed")
    COMPLETED,

    @SerialName("canceled")
    @c_2("canceled")
    CANCELED,

    @SerialName("refunded")
    @c_2("refunded")
    REFUNDED,

    /**
     * This constant has no SerialName or c_2 name, so its wire form is its own name "NOT_SET".
     */
    NOT_SET
}
