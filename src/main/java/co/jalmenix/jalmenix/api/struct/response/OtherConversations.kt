/*
 * Bundles two nullable lists, one of channel-contact conversations and one of web-contact
 * conversations.
 */
package co.jalmenix.jalmenix.api.struct.response

data class OtherConversations(
    val channelContactConversations: List<ChannelContactConversation>?,
    val webContactConversations: List<WebContactConversation>?)
