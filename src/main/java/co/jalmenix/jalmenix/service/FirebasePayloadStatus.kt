/*
 * Represents a payload status as one of four Parcelable cases (message, transfer, order, error),
 * so it can travel in a Bundle or Intent and be handled with an exhaustive when.
 */
package co.jalmenix.jalmenix.service

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class FirebasePayloadStatus : Parcelable {

    data class NotificationMessage(
        val title: String,
        @StringRes val titleRid: Int,
        val messageContent: String,
        val caseId: String
    ) : FirebasePayloadStatus()

    data class NotificationTransfer(
        val transferCase: NotificationTransferStatus
    ) : FirebasePayloadStatus()

    data class ChatToOrder(
        val orderId: String,
        val state: String,
        @StringRes val stateRid: Int,
        val senderName: String,
        @StringRes val senderId: Int,
        val currency: String,
        val total: String
    ) : FirebasePayloadStatus()

    data class Error(
        val text: String
    ) : FirebasePayloadStatus()
}
