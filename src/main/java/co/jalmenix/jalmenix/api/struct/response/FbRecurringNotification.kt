/*
 * Holds recurring notification settings; every field is nullable and mutable.
 */
package co.jalmenix.jalmenix.api.struct.response

data class FbRecurringNotification(
    var varid: Boolean?,
    var frequency: String?,
    var expiredAt: Long?,
    var nextNotificationSendTime: Long?,
)
