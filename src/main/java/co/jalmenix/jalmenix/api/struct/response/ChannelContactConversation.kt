/*
 * Non-null room id plus a channel's platform, username, id and name.
 */
package co.jalmenix.jalmenix.api.struct.response

data class ChannelContactConversation(
    val roomId: String,
    val platform: String,
    val channelUsername: String,
    val channelId: String,
    val channelName: String
)
