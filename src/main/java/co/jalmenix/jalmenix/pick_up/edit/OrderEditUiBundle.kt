/*
 * Carries an order's identifiers, delivery details and modification date between Android
 * components as a Parcelable. writeToParcel and CREATOR must read and write fields in the same
 * order, because the parcel stores values by position, not by name.
 */
package co.jalmenix.jalmenix.pick_up.edit

import android.os.Parcel
import android.os.Parcelable
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle

data class OrderEditUiBundle(
        val orderId: String,
        val platform: String,
        val channelId: String,
        val orderDelivery: OrderDetailUiBundle.OrderDelivery,
        val modificationDate: String
) : Parcelable  {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(orderId)
            writeString(platform)
            writeString(channelId)
            // The nested delivery writes itself inline between channelId and modificationDate, so
            // its own writer and CREATOR must handle exactly the same fields.
            orderDelivery.writeToParcel(parcel, flags)
            writeString(modificationDate)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderEditUiBundle> {
            override fun createFromParcel(source: Parcel): OrderEditUiBundle {
                return source.let { from ->
                    OrderEditUiBundle(
                            orderId = from.readString()!!,
                            platform = from.readString()!!,
                            channelId = from.readString()!!,
                            orderDelivery = OrderDetailUiBundle.OrderDelivery.CREATOR.createFromParcel(from),
                            modificationDate = from.readString()!!
                    )
                }
            }

            override fun newArray(size: Int): Array<OrderEditUiBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
