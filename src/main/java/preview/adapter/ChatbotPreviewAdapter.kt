/*
 * Shows chat messages in a RecyclerView as previews, building one view holder per message type and
 * binding each row with the adapter's current preview and chatbot settings. A message's type
 * integer serves as the RecyclerView view type. onCreateViewHolder maps it back through
 * PreviewMessageTypeDomain and passes the result to PreviewViewHolderFactory.
 */
package preview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.quarovik.preview.PreviewMessageTypeDomain
import chat.preview.BasePreviewViewHolder
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import previewfactory.PreviewViewHolderFactory
import app.chat.dialog.ChatMessage

/**
 * previewType and chatbotType are only read in onBindViewHolder, so changing them affects rows as
 * they are next bound and does not redraw rows already shown.
 */
class ChatbotPreviewAdapter(
    var previewType: PreviewType = PreviewType.Normal,
    var chatbotType: Int? = null
) : ListAdapter<ChatMessage, RecyclerView.ViewHolder>(
    DiffCallback()
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder built by onCreateViewHolder being a
        // BasePreviewViewHolder.
        val bindingHolder = holder as BasePreviewViewHolder
        val item = getItem(position)
        bindingHolder.bind(item, previewType, chatbotType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PreviewViewHolderFactory().create(
            PreviewMessageTypeDomain.previewMessageTypeFor(viewType),
            parent
        )
    }

    override fun getItemViewType(position: Int): Int {
        // Holders are recycled only among messages with the same type value.
        return getItem(position).type
    }

    // Items are never treated as identical, so every submitted list rebinds all rows
    class DiffCallback : DiffUtil.ItemCallback<ChatMessage>() {
        override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean =
            false

        override fun areContentsTheSame(
            oldItem: ChatMessage,
            newItem: ChatMessage
        ): Boolean = false
    }
}
