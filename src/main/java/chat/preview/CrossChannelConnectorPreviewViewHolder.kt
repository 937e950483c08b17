/*
 * Renders a cross-channel connector card preview. The card is parsed from the message extension,
 * and its image is loaded with Glide into the item image view. The first button's title goes into
 * the label, and the card title fills the text view through DisplayText.orDash.
 */
package chat.preview

import android.view.View

import com.bumptech.glide.Glide

import app.chat.dialog.ChatMessage
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.CrossChannelConnectorElement
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageCrossChannelConnectorBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import co.jalmenix.jalmenix.util.DisplayText
import app.json.JsonParser

internal class CrossChannelConnectorPreviewViewHolder(override val binding: ItemPreviewMessageCrossChannelConnectorBinding) :
    BasePreviewViewHolder(binding) {

    /**
     * One Glide request manager is tied to the item view and reused for every bind.
     */
    private val glideRequests = Glide.with(itemView)
    fun bindFirstItemTitle(buttons: List<CrossChannelConnectorElement.Button>) {
        if (buttons.isNotEmpty()) {
            // This runs after super.bind, so the first button's title replaces any label text the
            // base class set.
            binding.label.text = buttons[0].title
        }
    }

    override fun bind(message: ChatMessage, previewType: PreviewType, chatbotType: Int?) {
        super.bind(message, previewType, chatbotType)

        val channelCard: CrossChannelConnectorElement =
            JsonParser.parseChannelCard(message.messageExtension)

        channelCard.imgUrl?.let {
            // A null or empty URL hides the image view; otherwise the view is shown and loading
            // starts with a placeholder.
            if (it.isEmpty()) {
                binding.itemImage.visibility = View.GONE
            } else {
                binding.itemImage.visibility = View.VISIBLE
                glideRequests.load(it).placeholder(R.drawable.img_image_placeholder_246px)
                    .into(binding.itemImage)
            }
        } ?: run {
            binding.itemImage.visibility = View.GONE
        }
        glideRequests.asDrawable()
            .load(channelCard.imgUrl)
            .placeholder(R.drawable.img_image_placeholder_246px)
            .into(binding.itemImage)

        channelCard.buttons?.let { bindFirstItemTitle(it) }
        binding.itemText.text = DisplayText.orDash(channelCard.title)
    }
}
