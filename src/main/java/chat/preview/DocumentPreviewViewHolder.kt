/*
 * Splits a document message's text at its first dot into a lowercase file name and a lowercase
 * extension for display; a message with no text shows a dash in both fields.
 */
package chat.preview

import app.chat.dialog.ChatMessage
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageDocumentBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType

import java.util.Locale

internal class DocumentPreviewViewHolder(override val binding: ItemPreviewMessageDocumentBinding) :
    BasePreviewViewHolder(binding) {
    fun getFileExtension(blockTitle: String): String {
        // The split happens at the first dot, so "Report.Final.PDF" gives the extension
        // "final.pdf".
        return if (blockTitle.contains(".")) {
            blockTitle.substring(blockTitle.indexOf(".") + 1).lowercase(Locale.getDefault())
        } else {
            "Unknown Format"
        }
    }

    fun getFileNameWithoutExtension(blockTitle: String): String {
        return if (blockTitle.contains(".")) {
            // Likewise, "Report.Final.PDF" gives the name "report"; a title with no dot is
            // returned as it is, with its case kept.
            val extension = blockTitle.substring(0, blockTitle.indexOf("."))
            extension.lowercase(Locale.getDefault())
        } else {
            blockTitle
        }
    }

    override fun bind(message: ChatMessage, previewType: PreviewType, chatbotType: Int?) {
        super.bind(message, previewType, chatbotType)

        message.text?.let {
            binding.textBlockName.text = getFileNameWithoutExtension(it)
            binding.textDocumentFormat.text = getFileExtension(it)
        } ?: run {
            binding.textBlockName.text = "-"
            binding.textDocumentFormat.text = "-"
        }
    }
}
