/*
 * Turns a broadcast whose "order" extra holds a parcelled chat-to-order payload into one callback
 * call. onReceive reads the extra, casts it to FirebasePayloadStatus.ChatToOrder and passes its
 * seven fields to the OrderCallback given at construction. An intent with no extras, no "order"
 * entry or a parcel of another type produces no call.
 */
package co.jalmenix.jalmenix.pick_up

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import co.jalmenix.jalmenix.service.FirebasePayloadStatus
import androidx.annotation.StringRes
import timber.log.Timber

class ChatToOrderReceiver(private val callback: OrderCallback) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.d("ChatToOrderReceiver onReceive")
        intent?.extras?.let {
            // API 33 and later use the typed getter; older versions read an untyped Parcelable.
            // The as? cast covers both branches, so a mismatched parcel becomes null instead of
            // throwing.
            val chatToOrder =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("order", FirebasePayloadStatus.ChatToOrder::class.java)
                } else {
                    // Use the deprecated method on older devices
                    @Suppress("DEPRECATION") it.getParcelable<Parcelable>("order")
                } as? FirebasePayloadStatus.ChatToOrder
            chatToOrder?.let {
                callback.onChatToOrder(
                    it.orderId,
                    it.state,
                    it.stateRid,
                    it.senderName,
                    it.senderId,
                    it.currency,
                    it.total
                )
            }
        }
    }

    interface OrderCallback {

        fun onChatToOrder(
            orderId: String,
            state: String,
            @StringRes stateRid: Int,
            senderName: String,
            @StringRes senderId: Int,
            currency: String,
            total: String
        )
    }
}
