/*
 * Shows a text message preview; when the text is null or empty, a fallback line naming the message
 * type is shown instead.
 */
package chat.preview

import app.chat.dialog.ChatMessage
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageTextBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType

class TextMessagePreview(binding: ItemPreviewMessageTextBinding) :
    BasePreviewViewHolder(binding), PreviewViewHolderBinder {

    private val textBinding: ItemPreviewMessageTextBinding = binding
    override val binding: ItemPreviewMessageTextBinding
        get() = textBinding

    override fun bind(message: ChatMessage, previewType: PreviewType, chatbotType: Int?) {
        super.bind(message, previewType, chatbotType)

        // isNullOrEmpty covers both null and "". For example, a type-7 message with no text shows
        // "Unsupported Message Type：7", with a full-width colon.
        val textContent = if (!message.text.isNullOrEmpty()) {
            message.text
        } else {
            // 如果文本为空，显示消息类型
            "Unsupported Message Type：" + message.type
        }

        binding.message.setText(textContent)
    }
}
