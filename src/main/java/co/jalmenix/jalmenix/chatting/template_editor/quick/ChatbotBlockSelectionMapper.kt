/*
 * Copies a ChatbotBlock from an API response into a ChatbotBlockSelectionElement. Every field
 * passes through unchanged except messages and title, which become empty strings when null.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick

import co.jalmenix.jalmenix.api.struct.response.ChatbotBlock

class ChatbotBlockSelectionMapper(private val chatbotBlock: ChatbotBlock) {
    fun toSelectionElement(): ChatbotBlockSelectionElement {
        // The arguments are positional, so they must follow the order of the element constructor's
        // parameters.
        val element = ChatbotBlockSelectionElement(
            chatbotBlock.id,
            chatbotBlock.team,
            chatbotBlock.chatbotId,
            chatbotBlock.name,
            chatbotBlock.creationDate,
            chatbotBlock.modificationDate,
            chatbotBlock.orderNo,
            chatbotBlock.status,
            chatbotBlock.messages ?: "",
            chatbotBlock.title ?: ""
        )
        return element
    }
}
