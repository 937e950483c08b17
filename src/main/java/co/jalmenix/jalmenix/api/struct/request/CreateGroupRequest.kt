/*
 * Serializable group-creation body; both member lists default to null, so either or both may be
 * omitted.
 */
package co.jalmenix.jalmenix.api.struct.request

import kotlinx.serialization.Serializable

@Serializable
data class CreateGroupRequest(
    val channelId: String,
    val channelUserIds: List<String>? = null,
    val description: String,
    val phones: List<String>? = null,
    val platform: String,
    val subject: String
)
