/*
 * Shows an invoice message. bind parses the invoice from the message extension, loads its photo
 * into the image view with a placeholder, and fills the button list. The button list gets a new
 * adapter on every bind.
 */
package chat.preview

import app.json.JsonParser
import buttons.ButtonListAdapter
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatting.template_message_viewholder_buttons.CustomListView
import co.jalmenix.jalmenix.data.bean.InvoiceElement
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageInvoiceBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import com.bumptech.glide.Glide
import app.chat.dialog.ChatMessage

class InvoicePreviewViewHolder(override val binding: ItemPreviewMessageInvoiceBinding) : BasePreviewViewHolder(binding), PreviewViewHolderBinder {
    private val requestManager = Glide.with(itemView)

    private fun setButtons(buttons: List<InvoiceElement.Button>, listView: CustomListView) {
        // The buttons are copied into a new ArrayList for the adapter, so later changes to the
        // parsed list do not reach it.
        listView.adapter = ButtonListAdapter(listView.context, R.layout.item_chatbot_carousel_message_button, ArrayList(buttons))
    }

    override fun bind(message: ChatMessage, previewType: PreviewType, chatbotType: Int?) {
        super.bind(message, previewType, chatbotType)

        val invoice = JsonParser.parseInvoice(message.messageExtension)

        // Loading straight into the ImageView lets Glide replace any earlier request on that view
        // when the holder is reused.
        requestManager.asBitmap()
                .load(invoice.photoURL)
                .placeholder(R.drawable.img_image_placeholder_246px)
                .into(binding.itemImageViewInvoiceImage)

        setButtons(invoice.buttons, binding.itemListViewButtons)
    }

}
