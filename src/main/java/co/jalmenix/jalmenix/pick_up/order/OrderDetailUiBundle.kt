package co.jalmenix.jalmenix.pick_up.order

import android.os.Parcel
import android.os.Parcelable
import co.jalmenix.jalmenix.api.struct.response.AddressOptionsElement
import kotlinx.parcelize.Parcelize

/**
 * One order as the pick-up screens show it, built by PickUpRepository from the order responses;
 * every field is non-null, missing values are "" or NONE. Passed between screens as a Parcelable.
 */
@Parcelize
data class OrderDetailUiBundle(
    val id: String = "",
    val platform: String = "",
    val channelType: String = "",
    val channelId: String = "",
    val state: State = State.NONE,
    val payment: OrderPayment = OrderPayment(),
    val delivery: OrderDelivery = OrderDelivery(),
    val creationDate: String = "",
    val modificationDate: String = "",
    val creatorName: String = "",
    val buyer: OrderBuyer = OrderBuyer(),
    val items: List<OrderItem> = listOf(),
    val subtotal: String = "",
    val total: String = "",
    val discount: String = "",
    val currency: String = "",
    val remark: String = "",
    val deliveryFee: String = "",
    val cancellationReason: String = "",
    val source: Source = Source.NotSet,
    val employeeCode: String = "",
    val roomId: String = "",
    /** The address options the delivery address was formatted with; set for home deliveries. */
    var addressOptionsElement: AddressOptionsElement? = null
) : Parcelable {

    /**
     * Order state. Written to a parcel by constant name, and read back directly through CREATOR by
     * bundles that embed it.
     */
    enum class State : Parcelable {
        CREATED, PENDING, CONFIRMED, SHIPPED, COMPLETED, CANCELED, REFUNDED, NONE;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(source: Parcel): State = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }
    }

    /** Whether the order is paid; NONE when the server sent no state. Parcelled like State. */
    enum class OrderPaymentState : Parcelable {
        Paid, Unpaid, NONE;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<OrderPaymentState> {
            override fun createFromParcel(source: Parcel): OrderPaymentState = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<OrderPaymentState?> = arrayOfNulls(size)
        }
    }

    /** How the order reaches the buyer; CustomerChoose when the buyer has not chosen yet. */
    enum class OrderDeliveryMethod { NONE, HomeDelivery, Pickup, CustomerChoose }

    /** Online or offline payment; CustomerChoose when the buyer has not chosen yet. */
    enum class OrderPaymentType { NONE, Online, Offline, CustomerChoose }

    /** Where the order was made (the response's source number 1 to 4), NotSet otherwise. */
    enum class Source { NotSet, SALES, WHATS_APP_CATALOG, CS, CHAT_BOT }

    @Parcelize
    data class OrderPayment(
        val type: OrderDeliveryMethod = OrderDeliveryMethod.NONE,
        val state: OrderPaymentState = OrderPaymentState.NONE,
        val methodName: String = "",
        val transactionId: String = "",
        val paymentDate: String = "",
        val paymentType: OrderPaymentType = OrderPaymentType.NONE
    ) : Parcelable

    @Parcelize
    data class OrderBuyer(
        val email: String = "",
        val firstName: String = "",
        val lastName: String = "",
        val phone: String = "",
        val phoneCountryCode: String = "",
        val bindLocationCode: String = "",
        val bindLocationName: String = ""
    ) : Parcelable

    @Parcelize
    data class OrderItem(
        val currency: String = "",
        val description: String = "",
        val imageUrl: String = "",
        val quantity: Int = 0,
        val title: String = "",
        val total: String = "",
        val unitPrice: String = ""
    ) : Parcelable

    /**
     * Recipient and address of the order. country, province and city hold the ids of the
     * address options (region, province, city), which AddressConversionFactory turns into
     * formattedAddress. Other bundles write it inline and read it back through CREATOR, so the
     * write and read order below must match.
     */
    data class OrderDelivery(
        val addressLine1: String = "",
        val addressLine2: String = "",
        val city: String = "",
        val country: String = "",
        val firstName: String = "",
        val id: String = "",
        val lastName: String = "",
        val method: OrderDeliveryMethod = OrderDeliveryMethod.NONE,
        val name: String = "",
        val phone: String = "",
        val phoneCountryCode: String = "",
        val pickupShopName: String = "",
        val postalCode: String = "",
        val province: String = "",
        val remark: String = "",
        var formattedAddress: String = ""
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(addressLine1)
                writeString(addressLine2)
                writeString(city)
                writeString(country)
                writeString(firstName)
                writeString(id)
                writeString(lastName)
                writeString(method.name)
                writeString(name)
                writeString(phone)
                writeString(phoneCountryCode)
                writeString(pickupShopName)
                writeString(postalCode)
                writeString(province)
                writeString(remark)
                writeString(formattedAddress)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OrderDelivery> {
                override fun createFromParcel(source: Parcel): OrderDelivery = OrderDelivery(
                    addressLine1 = source.readString()!!,
                    addressLine2 = source.readString()!!,
                    city = source.readString()!!,
                    country = source.readString()!!,
                    firstName = source.readString()!!,
                    id = source.readString()!!,
                    lastName = source.readString()!!,
                    method = OrderDeliveryMethod.valueOf(source.readString()!!),
                    name = source.readString()!!,
                    phone = source.readString()!!,
                    phoneCountryCode = source.readString()!!,
                    pickupShopName = source.readString()!!,
                    postalCode = source.readString()!!,
                    province = source.readString()!!,
                    remark = source.readString()!!,
                    formattedAddress = source.readString()!!
                )

                override fun newArray(size: Int): Array<OrderDelivery?> = arrayOfNulls(size)
            }
        }
    }
}
