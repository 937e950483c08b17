package co.jalmenix.jalmenix.api.struct.response

import bl.c_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OrderPaymentStateElement {
    @SerialName("paid")
    @c_2("paid")
    Paid,

    @SerialName("unpaid")
    @c_2("unpaid")
    Unpaid,

    /**
     * Having no SerialName, this constant is written under its own name "NOT_SET" by
     * kotlinx.serialization.
     */
    NOT_SET
}
