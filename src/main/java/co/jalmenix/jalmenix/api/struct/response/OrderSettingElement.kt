/*
 * Models an order-settings response that either kotlinx.serialization or Gson can decode. Each
 * value is held in a private nullable constructor property and read through a public getter that
 * substitutes a default: false, an empty string, an empty list, a sentinel number or a newly built
 * default object. A caller walks from content into Content and then into its payment and delivery
 * lists, address options and discount limit without null checks, because every getter here returns
 * a non-null value. A missing object is rebuilt on each getter call, so repeated reads return
 * equal but separate instances.
 */
package co.jalmenix.jalmenix.api.struct.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import co.jalmenix.jalmenix.api.struct.status.AddressMappingCountry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OrderSettingElement(
    @SerialName("content") @field:SerializedName("content") private val _content: Content? = null
) {
    /**
     * When the response has no content object, this returns an all-default Content, so a chain
     * such as content.enabled reads false instead of failing.
     */
    val content: Content
        get() = _content ?: Content()

    @Keep
    @Serializable
    data class Content(
        @SerialName("enabled") @field:SerializedName("enabled") private val _enabled: Boolean? = null,
        @SerialName("currency") @field:SerializedName("currency") private val _currency: String? = null,
        @SerialName("displayCurrency") @field:SerializedName("displayCurrency") private val _displayCurrency: String? = null,
        @SerialName("deliveryMethods") @field:SerializedName("deliveryMethods") private val _deliveryMethods: List<DeliveryMethod>? = null,
        @SerialName("enableDiscount") @field:SerializedName("enableDiscount") private val _enableDiscount: Boolean? = null,
        @SerialName("enablePickupAnywhere") @field:SerializedName("enablePickupAnywhere") private val _enablePickupAnywhere: Boolean? = null,
        @SerialName("enableRemark") @field:SerializedName("enableRemark") private val _enableRemark: Boolean? = null,
        @SerialName("paymentMethods") @field:SerializedName("paymentMethods") private val _paymentMethods: List<PaymentMethod>? = null,
        @SerialName("productSource") @field:SerializedName("productSource") private val _productSource: String? = null,
        @SerialName("deliveryCountries") @field:SerializedName("deliveryCountries") private val _deliveryCountries: List<AddressMappingCountry?>? = null,
        @SerialName("addressOptionConfig") @field:SerializedName("addressOptionConfig") private val _addressOptionConfig: AddressOptionConfig? = null,
        @SerialName("discountLimit") @field:SerializedName("discountLimit") private val _discountLimit: DiscountLimit? = null
    ) {
        val enabled: Boolean
            get() = _enabled ?: false

        // Currency codes default to an empty string, so callers must treat "" as meaning no value
        // rather than a real code.
        val currency: String
            get() = _currency ?: ""

        val displayCurrency: String
            get() = _displayCurrency ?: ""

        val enableRemark: Boolean
            get() = _enableRemark ?: false

        val enableDiscount: Boolean
            get() = _enableDiscount ?: false

        val paymentMethods: List<PaymentMethod>
            get() = _paymentMethods ?: listOf()

        // Null entries inside the list are removed and a missing list becomes empty; for example
        // [A, null, B] reads as [A, B], and an absent key reads as [].
        val deliveryCountries: List<AddressMappingCountry>
            get() = _deliveryCountries?.filterNotNull() ?: listOf()

        val addressOptionConfig: AddressOptionConfig
            get() = _addressOptionConfig ?: AddressOptionConfig()

        val deliveryMethods: List<DeliveryMethod>
            get() = _deliveryMethods ?: listOf()

        val enablePickupAnywhere: Boolean
            get() = _enablePickupAnywhere ?: false

        val productSource: String
            get() = _productSource ?: ""

        val discountLimit: DiscountLimit
            get() = _discountLimit ?: DiscountLimit()

        @Keep
        @Serializable
        data class PaymentMethod(
            @SerialName("method") @field:SerializedName("method") private val _method: String? = null,
            @SerialName("name") @field:SerializedName("name") private val _name: String? = null,
            @SerialName("type") @field:SerializedName("type") private val _type: String? = null
        ) {
            val type: String
                get() = _type ?: ""

            val method: String
                get() = _method ?: ""

            val name: String
                get() = _name ?: ""
        }

        @Keep
        @Serializable
        data class DeliveryMethod(
            @SerialName("allowedPaymentTypes") @field:SerializedName("allowedPaymentTypes") private val _allowedPaymentTypes: List<AllowedPaymentTypes?>? = null,
            @SerialName("flatRate") @field:SerializedName("flatRate") private val _flatRate: FlatRate? = null,
            @SerialName("id") @field:SerializedName("id") private val _id: String? = null,
            @SerialName("method") @field:SerializedName("method") private val _method: String? = null,
            @SerialName("name") @field:SerializedName("name") private val _name: String? = null,
            @SerialName("rateType") @field:SerializedName("rateType") private val _rateType: String? = null,
            @SerialName("remark") @field:SerializedName("remark") private val _remark: String? = null
        ) {
            /**
             * The wire strings "online" and "offline" map to these constants under both libraries.
             */
            enum class AllowedPaymentTypes {
                @SerialName("online")
                @SerializedName("online")
                ONLINE,
                @SerialName("offline")
                @SerializedName("offline")
                OFFLINE
            }

            @Keep
            @Serializable
            data class FlatRate(
                @SerialName("freeDeliveryRule") @field:SerializedName("freeDeliveryRule") private val _freeDeliveryRule: FreeDeliveryRule? = null,
                @SerialName("rate") @field:SerializedName("rate") private val _rate: String? = null
            ) {
                @Keep
                @Serializable
                data class FreeDeliveryRule(
                    @SerialName("enabled") @field:SerializedName("enabled") private val _enabled: Boolean? = null,
                    @SerialName("itemTotal") @field:SerializedName("itemTotal") private val _itemTotal: Int? = null,
                    @SerialName("orderTotal") @field:SerializedName("orderTotal") private val _orderTotal: String? = null
                ) {
                    val enabled: Boolean
                        get() = _enabled ?: false

                    /**
                     * -1 marks an absent item threshold, which keeps it separate from a real value
                     * of 0.
                     */
                    val itemTotal: Int
                        get() = _itemTotal ?: -1

                    val orderTotal: String
                        get() = _orderTotal ?: "0"
                }

                val rate: String
                    get() = _rate ?: ""
                /**
                 * A missing rule yields FreeDeliveryRule(), whose enabled reads false, so callers
                 * that check enabled first skip free delivery.
                 */
                val freeDeliveryRule: FreeDeliveryRule
                    get() = _freeDeliveryRule ?: FreeDeliveryRule()
            }

            val id: String
                get() = _id ?: ""

            val rateType: String
                get() = _rateType ?: ""

            /**
             * Null entries in the incoming list are dropped, so the result holds only ONLINE or
             * OFFLINE values, and an absent list gives an empty list.
             */
            val allowedPaymentTypes: List<AllowedPaymentTypes>
                get() = _allowedPaymentTypes?.filterNotNull() ?: listOf()

            val name: String
                get() = _name ?: ""

            val method: String
                get() = _method ?: ""

            val remark: String
                get() = _remark ?: ""

            val flatRate: FlatRate
                get() = _flatRate ?: FlatRate()
        }
    }

    /**
     * The JSON keys are the uppercase codes HK, MY, SG and TW. A code that is absent reads as an
     * empty Country, and its isEmpty reports true.
     */
    @Keep
    @Serializable
    data class AddressOptionConfig(
        @SerialName("HK") @field:SerializedName("HK") private val _hk: Country? = null,
        @SerialName("MY") @field:SerializedName("MY") private val _my: Country? = null,
        @SerialName("SG") @field:SerializedName("SG") private val _sg: Country? = null,
        @SerialName("TW") @field:SerializedName("TW") private val _tw: Country? = null
    ) {
        val hk: Country
            get() = _hk ?: Country()
        val my: Country
            get() = _my ?: Country()
        val sg: Country
            get() = _sg ?: Country()
        val tw: Country
            get() = _tw ?: Country()
    }

    @Keep
    @Serializable
    data class Country(
        @field:SerializedName("province") private val _province: Address? = null,
        @field:SerializedName("city") private val _city: Address? = null,
        @field:SerializedName("postalCode") private val _postalCode: Address? = null
    ) {
        /**
         * This checks the backing fields and not the getters, because the getters never return
         * null and would hide an absent entry. Country() is empty, but Country(_city = Address())
         * is not.
         */
        val isEmpty: Boolean
            get() = (_province == null) && (_city == null) && (_postalCode == null)

        val province: Address
            get() = _province ?: Address()

        val city: Address
            get() = _city ?: Address()

        val postalCode: Address
            get() = _postalCode ?: Address()
    }

    @Keep
    @Serializable
    data class DiscountLimit(
        @field:SerializedName("enabled") private val _enabled: Boolean? = null,
        @field:SerializedName("percentage") private val _percentage: Int? = null,
        @field:SerializedName("amount") private val _amount: Int? = null
    ) {
        val enabled: Boolean
            get() = _enabled ?: false

        /**
         * Both limits read -1 when absent, which keeps a missing limit separate from 0; enabled
         * defaults to false.
         */
        val percentage: Int
            get() = _percentage ?: -1

        val amount: Int
            get() = _amount ?: -1
    }

    @Keep
    @Serializable
    data class Address(
        @field:SerializedName("required") private val _required: Boolean? = null,
        @field:SerializedName("type") private val _type: Type? = null,
        @field:SerializedName("label") private val _label: String? = null
    ) {
        @Keep
        @Serializable
        enum class Type {
            @SerialName("dropdown")
            @SerializedName("dropdown")
            Dropdown,
            @SerialName("input")
            @SerializedName("input")
            Input,
            SerializeError
        }

        val label: String
            get() = _label ?: ""
        /**
         * An absent type reads as SerializeError, so code that branches on Dropdown or Input needs
         * a third case for it.
         */
        val type: Type
            get() = _type ?: Type.SerializeError
        /**
         * A missing required flag reads as false, so the field is treated as optional, and a
         * missing label reads as "".
         */
        val required: Boolean
            get() = _required ?: false
    }
}
