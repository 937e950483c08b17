/*
 * Shared bind contract for preview view holders, where chatbotType defaults to null.
 */
package chat.preview

import app.chat.dialog.ChatMessage
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType

interface PreviewViewHolderBinder {
    fun bind(message: ChatMessage, previewType: PreviewType, chatbotType: Int? = null)
}
