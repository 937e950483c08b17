/*
 * Wraps a group's content under a single content key for deserialization.
 */
package co.jalmenix.jalmenix.api.struct.response

import kotlinx.serialization.Serializable

@Serializable
data class GroupResponse(val content: GroupContentResponse)
