/*
 * Holds a room id and collaborator ids as a kotlinx-serializable request body.
 */
package co.jalmenix.jalmenix.api.struct.request

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCollaboratorsRequest(
    val roomId: String,
    val collaborators: List<String>
)
