/*
 * Holds one content record of an API response as a plain data class, with nested types for the
 * channel, custom attributes, linked users and assigned agents, and nullable properties so any
 * field can be absent.
 */
package co.jalmenix.jalmenix.api.struct.response

/**
 * The generated equals, hashCode and copy use every constructor property, and otherConversations
 * alone is a val, so it can change only through copy.
 */
data class Content (
    var channel: Channel?,
    var username: String?,
    var omniCustomerId: String?,
    var profilePicture: String?,
    var userId: String?,
    var blocked: Boolean?,
    var status: Boolean?,
    var name: String?,
    var originalName: String?,
    var country: String?,
    var city: String?,
    var email: String?,
    var phone: String?,
    var memberId: String?,
    var note: String?,
    var tags: List<String>?,
    var customAttributes: List<CustomAttribute>?,
    var lastMessageReceivedAt: Long?,
    var lastCSMessageSentAt: Long?,
    var lastMarketingMessageSentAt: Long?,
    var createdAt: Long?,
    var updatedAt: Long?,
    var lastMessageExportDate: Long?,
    var socialChannelSubscribed: Boolean?,
    var linkedUsers: List<LinkedUser>?,
    val otherConversations: OtherConversations?,
    var assignedAgent: AssignedAgent?,
    var followUpAgent: FollowUpAgent?,
    var roomId: String?,
    var fbRecurringNotification: FbRecurringNotification?,
    var phoneVerified: Boolean?,
    var pointBalance: String?,
    var accumulatedPoints: String?
)
