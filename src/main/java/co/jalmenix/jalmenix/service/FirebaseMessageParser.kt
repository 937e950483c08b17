/*
 * Turns the string map of a Firebase data message into one FirebasePayloadStatus result.
 * parsePayload is the only public entry. It reads the "message" key and sends three fixed
 * case-transfer values to buildTransferNotification and "chat-to-order" to parseChatToOrder. Any
 * other message goes to buildNotificationMessage, but only when a caseId is present. The class
 * keeps no state, so one instance can parse any number of maps in any order. Bad input comes back
 * as a FirebasePayloadStatus.Error value, not as an exception.
 */
package co.jalmenix.jalmenix.service

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.ChatToOrderNotificationStatus

internal class FirebaseMessageParser {
    fun parsePayload(remoteMessage: Map<String, String>): FirebasePayloadStatus {
        // An empty map is rejected before any key lookup, so the caller gets an Error rather than
        // a message built only from "-" defaults.
        if (remoteMessage.isEmpty()) {
            return FirebasePayloadStatus.Error("Empty payload")
        }

        // The "message" key is a type tag for the known values and the chat text itself for
        // anything else; a missing key gives null, which falls through to the else branch.
        val messageState = remoteMessage["message"]
        val caseId = remoteMessage["caseId"]

        return when (messageState) {
            "you_have_a_new_open_case",
            "follow_up_your_case",
            "invite_you_to_follow_up_a_case" -> buildTransferNotification(
                remoteMessage,
                messageState,
                caseId
            )

            "chat-to-order" -> {
                // Chat-to-order payloads never look at caseId, so they succeed even when it is
                // absent or empty.
                parseChatToOrder(remoteMessage)
            }

            else -> {
                // Example: {"message": "Hello", "caseId": "42", "title": "Agent"} becomes a
                // NotificationMessage with text "Hello" and title "Agent". The same map without
                // caseId, or with caseId "", returns this Error. A map holding only caseId passes,
                // with "-" as both title and text.
                if (caseId.isNullOrEmpty()) {
                    return FirebasePayloadStatus.Error("Unknown message content")
                }
                return buildNotificationMessage(remoteMessage, caseId)
            }
        }
    }

    private fun buildTransferNotification(
        remoteMessage: Map<String, String>,
        messageContent: String,
        caseId: String?
    ): FirebasePayloadStatus {
        // All three transfer kinds need a non-empty caseId; after this check the smart cast lets
        // caseId be passed where a non-null String is required.
        if (caseId.isNullOrEmpty()) {
            return FirebasePayloadStatus.Error("Case id is empty")
        }

        return when (messageContent) {
            "you_have_a_new_open_case" -> FirebasePayloadStatus.NotificationTransfer(
                NotificationTransferStatus.NewOpenCase(
                    titleRid = R.string.notification_title_new_open_case,
                    contentTextRid = R.string.notification_content_new_open_case,
                    caseId = caseId
                )
            )

            "follow_up_your_case" -> {
                // For this kind the "title" key carries the name of the agent now handling the
                // case, falling back to "-" when absent.
                val agentName = remoteMessage["title"] ?: "-"
                FirebasePayloadStatus.NotificationTransfer(
                    NotificationTransferStatus.FollowupYourCase(
                        titleRid = R.string.notification_title_transfer_case,
                        contentTextRid = R.string.notification_content_transfer_case_w_case_id_,
                        caseId = caseId,
                        newAgentName = agentName
                    )
                )
            }

            "invite_you_to_follow_up_a_case" -> FirebasePayloadStatus.NotificationTransfer(
                NotificationTransferStatus.InviteFollowupCase(
                    titleRid = R.string.notification_title_transfer_case,
                    contentTextRid = R.string.notification_content_transfer_case_w_case_id,
                    caseId = caseId
                )
            )

            else -> FirebasePayloadStatus.Error("Unknown message content")
        }
    }

    private fun buildNotificationMessage(
        remoteMessage: Map<String, String>,
        caseId: String
    ): FirebasePayloadStatus {
        // Here "title" is shown as the notification title and "message" as its body; "-" stands in
        // for either when missing.
        val agentName = remoteMessage["title"] ?: "-"
        val messageText = remoteMessage["message"] ?: "-"

        return FirebasePayloadStatus.NotificationMessage(
            title = agentName,
            titleRid = R.string.notification_title_new_message,
            messageContent = messageText,
            caseId = caseId
        )
    }

    private fun parseChatToOrder(
        remoteMessage: Map<String, String>
    ): FirebasePayloadStatus {
        // Each field falls back to "-", so a partial payload still yields a ChatToOrder result
        // instead of an Error.
        val orderId = remoteMessage["orderId"] ?: "-"
        val state = remoteMessage["state"] ?: "-"
        val customerName = remoteMessage["customerName"] ?: "-"
        val currency = remoteMessage["currency"] ?: "-"
        val total = remoteMessage["total"] ?: "-"

        // The match ignores case, so "paid", "PAID" and "Paid" all select Paid, while the raw
        // state string is still passed on unchanged.
        val chatToOrderNotificationStatus =
            ChatToOrderNotificationStatus.entries.find { it.name.uppercase() == state.uppercase() }

        // An unknown or missing state still produces a ChatToOrder, but with empty-text resources
        // for stateRid and senderId and "-" in place of the customer name.
        if (chatToOrderNotificationStatus == null) {
            return FirebasePayloadStatus.ChatToOrder(
                orderId = orderId,
                state = state,
                stateRid = R.string.init_empty_text,
                senderName = "-",
                senderId = R.string.init_empty_text,
                currency = currency,
                total = total
            )
        }

        // The three branches differ only in senderId; the customer name is passed as senderName.
        return when (chatToOrderNotificationStatus) {
            // The when has no else and is used as a value, so these three branches must cover
            // every enum entry; adding an entry to ChatToOrderNotificationStatus will not compile
            // until a branch is added here.
            ChatToOrderNotificationStatus.Pending -> {
                FirebasePayloadStatus.ChatToOrder(
                    orderId = orderId,
                    state = state,
                    stateRid = chatToOrderNotificationStatus.rid,
                    senderName = customerName,
                    senderId = R.string.chat_to_order_customer_s_has_placed_a_new_order_x_amounting_to_d_s_please_click_to_view,
                    currency = currency,
                    total = total
                )
            }

            ChatToOrderNotificationStatus.Confirmed -> {
                FirebasePayloadStatus.ChatToOrder(
                    orderId = orderId,
                    state = state,
                    stateRid = chatToOrderNotificationStatus.rid,
                    senderName = customerName,
                    senderId = R.string.chat_to_order_customer_s_order_s_has_been_placed_amounting_to_s_s_please_click_to_view,
                    currency = currency,
                    total = total
                )
            }

            ChatToOrderNotificationStatus.Paid -> {
                FirebasePayloadStatus.ChatToOrder(
                    orderId = orderId,
                    state = state,
                    stateRid = chatToOrderNotificationStatus.rid,
                    senderName = customerName,
                    senderId = R.string.chat_to_order_customer_s_order_has_been_paid_in_full_amounting_to_s_s_please_click_to_view,
                    currency = currency,
                    total = total
                )
            }
        }
    }

}
