/*
 * Models a paged list of orders decoded from JSON with kotlinx.serialization. Each JSON field goes
 * into a nullable private property, and a public getter with the same name minus the underscore
 * returns a non-null value. When the field is missing, the getter substitutes an empty string, 0,
 * an empty list, a default nested object or the enum's not-set entry. As a result, callers never
 * null-check, and a missing key reads the same as an explicit null. Payment is the only part that
 * can change after decoding: its state can be replaced.
 */
package co.jalmenix.jalmenix.api.struct.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class OrderDetailsElement(
    @JsonNames("content")
    private val _content: List<Content>? = null,
    @SerialName("totalElements")
    private val _totalElements: Int ? = null,
) {
    val content: List<Content>
        get() = _content.orEmpty()

    /**
     * Read from the payload, not computed from content, so it can disagree with content.size. For
     * example, an absent key gives 0 even when content holds three items.
     */
    val totalElements: Int
        get() = _totalElements ?: 0

    @Serializable
    data class Content(
        @SerialName("buyer")
        private val _buyer: Buyer? = null,
        @SerialName("creationDate")
        private val _creationDate: Long? = null,
        @SerialName("creatorName")
        private val _creatorName: String? = null,
        @SerialName("currency")
        private val _currency: String? = null,
        @SerialName("delivery")
        private val _delivery: Delivery? = null,
        @SerialName("id")
        private val _id: String? = null,
        @SerialName("payment")
        private val _payment: Payment? = null,
        @SerialName("source")
        private val _source: Int? = null,
        @SerialName("state")
        private val _state: OrderStateElement? = null,
        @SerialName("total")
        private val _total: String? = null,
    ) {
        /**
         * When buyer is absent, every read builds a fresh Buyer(). Equal-valued defaults still
         * compare equal, because Buyer is a data class.
         */
        val buyer: Buyer
            get() = _buyer ?: Buyer()

        val creationDate: Long
            get() = _creationDate ?: 0

        val creatorName: String
            get() = this._creatorName.orEmpty()

        val currency: String
            get() = this._currency.orEmpty()

        val delivery: Delivery
            get() = _delivery ?: Delivery()

        val id: String
            get() = this._id.orEmpty()

        val payment: Payment
            get() = _payment ?: Payment()

        val source: Int
            get() = _source ?: 0

        val state: OrderStateElement
            get() = _state ?: OrderStateElement.NOT_SET

        /**
         * Kept as the raw string from the payload and never parsed here, so an absent total reads
         * as an empty string rather than zero.
         */
        val total: String
            get() = this._total.orEmpty()

        @Serializable
        data class Buyer(
            @SerialName("email")
            private val _email: String? = null,
            @SerialName("firstName")
            private val _firstName: String? = null,
            @SerialName("lastName")
            private val _lastName: String? = null,
            @SerialName("locale")
            private val _locale: String? = null,
            @SerialName("phone")
            private val _phone: String? = null,
            @SerialName("phoneCountryCode")
            private val _phoneCountryCode: String? = null,
        ) {
            val email: String
                get() = this._email.orEmpty()

            val firstName: String
                get() = this._firstName.orEmpty()

            val lastName: String
                get() = this._lastName.orEmpty()

            val locale: String
                get() = this._locale.orEmpty()

            val phone: String
                get() = this._phone.orEmpty()

            val phoneCountryCode: String
                get() = this._phoneCountryCode.orEmpty()
        }

        @Serializable
        data class Delivery(
            @SerialName("id")
            private val _id: String? = null,
            @SerialName("method")
            private val _method: OrderDeliveryMethodElement? = null,
            @SerialName("methodName")
            private val _methodName: String? = null,
            @SerialName("pickupShopLocationCode")
            private val _pickupShopLocationCode: String? = null,
            @SerialName("pickupShopName")
            private val _pickupShopName: String? = null,
        ) {
            val id: String
                get() = this._id.orEmpty()

            val method: OrderDeliveryMethodElement
                get() = _method ?: OrderDeliveryMethodElement.NotSet

            val methodName: String
                get() = this._methodName.orEmpty()

            val pickupShopLocationCode: String
                get() = this._pickupShopLocationCode.orEmpty()

            val pickupShopName: String
                get() = this._pickupShopName.orEmpty()
        }

        /**
         * Because _state is a var inside a data class, equals and hashCode change when the state
         * changes. A Payment, or the Content holding it, stored in a hash-based set or map before
         * the change may no longer be found.
         */
        @Serializable
        data class Payment(
            @SerialName("method")
            private val _method: OrderPaymentMethodElement? = null,
            @SerialName("state")
            private var _state: OrderPaymentStateElement? = null,
            @SerialName("type")
            private val _type: String? = null,
        ) {
            /**
             * Mutates this instance in place. This persists only if Content had a decoded payment.
             * Otherwise Content.payment returns a new Payment() on each read, so a state set on
             * one read is gone on the next.
             */
            fun setOrderPaymentState(orderPaymentStateElement: OrderPaymentStateElement){
                this._state = orderPaymentStateElement
            }
            val method: OrderPaymentMethodElement
                get() = _method ?: OrderPaymentMethodElement.NOT_SET

            /**
             * Returns the value last passed to setOrderPaymentState, or else the decoded value. If
             * neither exists, it returns NOT_SET.
             */
            val state: OrderPaymentStateElement
                get() = _state ?: OrderPaymentStateElement.NOT_SET

            val type: String
                get() = this._type.orEmpty()
        }
    }
}
