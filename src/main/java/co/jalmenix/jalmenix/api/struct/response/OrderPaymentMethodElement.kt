package co.jalmenix.jalmenix.api.struct.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OrderPaymentMethodElement {
    /**
     * Each constant maps to the lowercase wire string in its SerialName, not to the constant's own
     * name.
     */
    @SerialName("stripe_redirect")
    STRIPE_REDIRECT,

    @SerialName("cybersource_redirect")
    CYBERSOURCE_REDIRECT,

    @SerialName("cash_on_delivery")
    CASH_ON_DELIVERY,

    @SerialName("not_set")
    NOT_SET,

    @SerialName("cheque")
    CHEQUE,

    @SerialName("bank_in")
    BANK_IN,

    @SerialName("online")
    ONLINE,

    /**
     * The serial names use hyphens here but underscores above, so each wire string must be matched
     * exactly.
     */
    @SerialName("customer-choose")
    CUSTOMER_CHOOSE,

    @SerialName("on-spot")
    ON_SPOT
}
