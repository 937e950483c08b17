/*
 * Builds a TemplateQuickReplyRequest from a QuickReplyPayload by passing action, id, botId and
 * blockId positionally. actionName, botName and blockName are dropped.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick

import co.jalmenix.jalmenix.api.struct.request.TemplateQuickReplyRequest

class QuickReplyPayloadEncoder(private val templateQuickReplyParcelize: QuickReplyPayload) {
    fun toRequest(): TemplateQuickReplyRequest {
        return TemplateQuickReplyRequest(
            templateQuickReplyParcelize.action,
            templateQuickReplyParcelize.id,
            templateQuickReplyParcelize.botId,
            templateQuickReplyParcelize.blockId
        )
    }
}
