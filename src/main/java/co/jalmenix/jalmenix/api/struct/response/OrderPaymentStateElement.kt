/*
 * Paid and unpaid payment states, named identically for kotlinx.serialization and Gson.
 */
package co.jalmenix.jalmenix.api.struct.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OrderPaymentStateElement {
    @SerialName("paid")
    @SerializedName("paid")
    Paid,

    @SerialName("unpaid")
    @SerializedName("unpaid")
    Unpaid,

    /**
     * Without an annotated name, its wire form is the literal NOT_SET.
     */
    NOT_SET
}
