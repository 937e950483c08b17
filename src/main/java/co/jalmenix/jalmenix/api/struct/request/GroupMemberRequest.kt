/*
 * Serializable payload naming a platform and a channel; the user-ID and phone lists default to
 * null.
 */
package co.jalmenix.jalmenix.api.struct.request

import kotlinx.serialization.Serializable

@Serializable
data class GroupMemberRequest(
    val platform: String,
    val channelUserIds: List<String>? = null,
    val phones: List<String>? = null,
    val channelId: String
)
