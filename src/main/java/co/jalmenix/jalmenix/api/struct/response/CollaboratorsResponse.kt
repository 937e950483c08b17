/*
 * Deserializes a response whose optional content holds an optional list of AuthorResponse
 * collaborators.
 */
package co.jalmenix.jalmenix.api.struct.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CollaboratorsResponse(
        @SerialName("content")
        private val _content: Content? = null
) {
    /**
     * A missing content becomes an empty Content, so context.collaborators is always a list and
     * never null.
     */
    val context: Content
        get() = _content ?: Content(emptyList())

    @Serializable
    data class Content(@SerialName("collaborators")
                       private val _collaborators: List<AuthorResponse>? = null) {
        val collaborators: List<AuthorResponse>
            get() = _collaborators ?: emptyList()
    }
}
