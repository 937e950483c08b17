/*
 * Holds a notification's channel and action type, with optional case and order ids.
 */
package app.bootstrap

data class NotificationActionBundle(
    val channelId: String,
    val actionType: String,
    val caseId: String?,
    val orderId: String?
)
