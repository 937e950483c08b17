/*
 * Lists the payment methods an order can report, each mapped to the same wire string for both
 * kotlinx.serialization and Gson, so either library reads and writes identical names.
 */
package co.jalmenix.jalmenix.api.struct.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OrderPaymentMethodElement {
    @SerialName("stripe_redirect")
    @SerializedName("stripe_redirect")
    STRIPE_REDIRECT,

    @SerialName("cybersource_redirect")
    @SerializedName("cybersource_redirect")
    CYBERSOURCE_REDIRECT,

    @SerialName("cash_on_delivery")
    @SerializedName("cash_on_delivery")
    CASH_ON_DELIVERY,

    @SerialName("not_set")
    @SerializedName("not_set")
    NOT_SET,

    @SerialName("cheque")
    @SerializedName("cheque")
    CHEQUE,

    @SerialName("bank_in")
    @SerializedName("bank_in")
    BANK_IN,

    @SerialName("online")
    @SerializedName("online")
    ONLINE,

    /**
     * These wire names use hyphens while the earlier ones use underscores, so incoming strings
     * must match exactly.
     */
    @SerialName("customer-choose")
    @SerializedName("customer-choose")
    CUSTOMER_CHOOSE,

    @SerialName("on-spot")
    @SerializedName("on-spot")
    ON_SPOT
}
