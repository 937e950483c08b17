/*
 * Shows a block message preview as an icon chosen by message type, with the message text as the
 * block name.
 */
package chat.preview

import app.chat.dialog.ChatMessage
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageBlockBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import app.quarovik.preview.PreviewMessageTypeDomain

internal class BlockPreviewViewHolder(override val binding: ItemPreviewMessageBlockBinding) :
    BasePreviewViewHolder(binding) {

    override fun bind(message: ChatMessage, previewType: PreviewType, chatbotType: Int?) {
        super.bind(message, previewType, chatbotType)

        // Type 505 allows a two-line name, and every other type is set back to one line, which
        // matters because holders are reused.
        if (message.type == 505) {
            binding.blockNameTextView.maxLines = 2
        } else {
            binding.blockNameTextView.maxLines = 1
        }
        binding.blockIconImageView.setImageResource(
            PreviewMessageTypeDomain.iconResourceFor(message.type)
        )
        binding.blockNameTextView
            .text = message.text.toString()
    }
}
