/*
 * Carries an order's status change, old and new order state plus old and new payment state, along
 * with the order id, through an Android Parcel. Both payment states default to NONE. Serialization
 * is written by hand, and the two state types write and read themselves through their own
 * writeToParcel and CREATOR.
 */
package co.jalmenix.jalmenix.pick_up.order

import android.os.Parcel
import android.os.Parcelable
import app.annotations.ClassMarker

@ClassMarker
data class OrderStatusInformationUiBundle(
    val oldStatus: OrderDetailUiBundle.State,
    val newStatus: OrderDetailUiBundle.State,
    val oldPayment: OrderDetailUiBundle.OrderPaymentState = OrderDetailUiBundle.OrderPaymentState.NONE,
    val newPayment: OrderDetailUiBundle.OrderPaymentState = OrderDetailUiBundle.OrderPaymentState.NONE,
    val orderId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel is read back strictly in sequence, so this order must match createFromParcel
     * exactly; swapping one side alone would load values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            oldStatus.writeToParcel(this, flags)
            newStatus.writeToParcel(this, flags)
            oldPayment.writeToParcel(this, flags)
            newPayment.writeToParcel(this, flags)
            writeString(orderId)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderStatusInformationUiBundle> {
        override fun createFromParcel(parcel: Parcel): OrderStatusInformationUiBundle {
            return OrderStatusInformationUiBundle(
                OrderDetailUiBundle.State.CREATOR.createFromParcel(parcel),
                OrderDetailUiBundle.State.CREATOR.createFromParcel(parcel),
                OrderDetailUiBundle.OrderPaymentState.CREATOR.createFromParcel(parcel),
                OrderDetailUiBundle.OrderPaymentState.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderStatusInformationUiBundle?> {
            return arrayOfNulls(size)
        }
    }
}
