/*
 * Exposes kotlinx Json as plain methods for Java callers, decoding quick-reply payloads and
 * encoding quick-reply requests.
 */
package co.jalmenix.jalmenix.util

import androidx.compose.runtime.internal.StabilityInferred
import co.jalmenix.jalmenix.api.struct.request.TemplateQuickReplyRequest
import co.jalmenix.jalmenix.chatting.template_editor.quick.QuickReplyPayload
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@StabilityInferred(parameters = 1)
class KotlinJsonForJava {
    fun parseTemplateQuickReply(json: String): QuickReplyPayload? {
        // Malformed or mismatched JSON returns null instead of throwing.
        return runCatching { Json.decodeFromString(QuickReplyPayload.serializer(), json) }.getOrNull()
    }

    fun serializeTemplateQuickReplyRequest(templateQuickReplyRequest: TemplateQuickReplyRequest): String {
        // Any encoding failure returns an empty string instead of throwing.
        return runCatching { Json.encodeToString<TemplateQuickReplyRequest>(templateQuickReplyRequest) }.getOrDefault("")
    }
}
