/*
 * Chooses, by preview type, one generated layout binding and the view holder class that wraps it,
 * and returns the holder as BasePreviewViewHolder so the caller can bind any row without knowing
 * its concrete class. The when is the function's return value and has no else branch, so it must
 * cover every PreviewMessageType member to compile; a new member needs its own case here.
 */
package previewfactory

import android.view.LayoutInflater
import android.view.ViewGroup
import chat.preview.BasePreviewViewHolder
import chat.preview.BlockPreviewViewHolder
import chat.preview.CarouselPreviewViewHolder
import chat.preview.CrossChannelConnectorPreviewViewHolder
import chat.preview.DocumentPreviewViewHolder
import chat.preview.ImagePreviewViewHolder
import chat.preview.InvoicePreviewViewHolder
import chat.preview.QuickReplyPreviewViewHolder
import chat.preview.TemplateMessagePreview
import chat.preview.TextMessagePreview
import chat.preview.VideoMessagePreview
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageBlockBinding
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageCarouselBinding
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageCrossChannelConnectorBinding
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageDocumentBinding
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageImageBinding
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageInvoiceBinding
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageQuickReplyBinding
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageTemplateBinding
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageTextBinding
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageVideoBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.view_holder.PreviewMessageType

/**
 * Inflates the preview row of each PreviewMessageType into its view holder. Chatbot and image
 * carousels share the carousel row (CarouselPreviewViewHolder).
 */
class PreviewViewHolderFactory {

    /**
     * The parent is used only for its context and as the layout parent; the row is not attached to
     * it.
     */
    fun create(type: PreviewMessageType, parent: ViewGroup): BasePreviewViewHolder {
        // Taking the inflater from the parent's context makes rows use the same theme as the
        // container they are shown in.
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            // Each binding is inflated with attachToRoot false, so the row's layout params come
            // from parent while adding the row stays with the container that owns parent.
            PreviewMessageType.Text -> TextMessagePreview(ItemPreviewMessageTextBinding.inflate(inflater, parent, false))
            PreviewMessageType.Image -> ImagePreviewViewHolder(ItemPreviewMessageImageBinding.inflate(inflater, parent, false))
            PreviewMessageType.Video -> VideoMessagePreview(ItemPreviewMessageVideoBinding.inflate(inflater, parent, false))
            PreviewMessageType.Document -> DocumentPreviewViewHolder(ItemPreviewMessageDocumentBinding.inflate(inflater, parent, false))
            PreviewMessageType.Template -> TemplateMessagePreview(ItemPreviewMessageTemplateBinding.inflate(inflater, parent, false))
            // Both carousel types fall through to one case with the same binding and holder class,
            // so any difference between them must come from the data the holder is bound with.
            PreviewMessageType.ChatbotCarousel,
            PreviewMessageType.ImageCarousel -> CarouselPreviewViewHolder(ItemPreviewMessageCarouselBinding.inflate(inflater, parent, false))
            PreviewMessageType.Block -> BlockPreviewViewHolder(ItemPreviewMessageBlockBinding.inflate(inflater, parent, false))
            PreviewMessageType.QuickReply -> QuickReplyPreviewViewHolder(ItemPreviewMessageQuickReplyBinding.inflate(inflater, parent, false))
            PreviewMessageType.CrossChannelConnector -> CrossChannelConnectorPreviewViewHolder(ItemPreviewMessageCrossChannelConnectorBinding.inflate(inflater, parent, false))
            PreviewMessageType.Invoice -> InvoicePreviewViewHolder(ItemPreviewMessageInvoiceBinding.inflate(inflater, parent, false))
        }
    }
}
