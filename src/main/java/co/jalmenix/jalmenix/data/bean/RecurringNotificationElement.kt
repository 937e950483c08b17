/*
 * Holds recurring notifications, each with an optional title, text, image URL and buttons.
 */
package co.jalmenix.jalmenix.data.bean

data class RecurringNotificationElement(
    val recurringNotifications: ArrayList<RecurringNotification>
) {
    data class RecurringNotification(
        val buttons: List<Button?>?,
        val imageURL: String?,
        val text: String?,
        val title: String?
    )

    data class Button(
        val buttonId: String?,
        val tag: String?,
        val title: String?,
        val type: String?,
        val uuid: String?,
        val tags: List<String>?
    )
}
