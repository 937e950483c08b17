/*
 * Serializable quick-reply request with a required action; id, bot and block default to null.
 */
package co.jalmenix.jalmenix.api.struct.request

import kotlinx.serialization.Serializable

@Serializable
data class TemplateQuickReplyRequest(
        val action: String,
        var id: Int? = null,
        var bot: String? = null,
        var block: String? = null
)
