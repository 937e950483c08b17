/*
 * Shows a quick-reply message: its title as text and its reply titles in a horizontal list. bind
 * parses the extension and reuses one QuickReplyAdapter across binds. The layout manager is
 * rebuilt on every bind. The reply titles are then submitted to the adapter.
 */
package chat.preview

import androidx.recyclerview.widget.LinearLayoutManager
import app.json.JsonParser
import app.quickreply.QuickReplyAdapter
import co.jalmenix.jalmenix.databinding.ItemPreviewMessageQuickReplyBinding
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import app.chat.dialog.ChatMessage

class QuickReplyPreviewViewHolder(override val binding: ItemPreviewMessageQuickReplyBinding) : BasePreviewViewHolder(binding), PreviewViewHolderBinder {
    var adapter: QuickReplyAdapter? = null

    override fun bind(message: ChatMessage, previewType: PreviewType, chatbotType: Int?) {
        super.bind(message, previewType, chatbotType)

        val quickReply = JsonParser.parseQuickReplyElement(message.messageExtension)

        binding.message.text = quickReply.title

        // The adapter is made once per holder, and later binds only submit new lists to it.
        if (adapter == null) {
            adapter = QuickReplyAdapter()
        }

        binding.recyclerView.adapter = adapter
        // The third argument, true, reverses the layout, so items are laid out in reverse order.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.rootView.context, LinearLayoutManager.HORIZONTAL, true)
        // With no item animator, list changes appear without animation.
        binding.recyclerView.itemAnimator = null

        val replies = quickReply.replies
        // Stays null when replies is null, and that null is what gets submitted.
        var quickRepliesList: ArrayList<String>? = null
        replies?.let {
            quickRepliesList = ArrayList(it.size)
            for (reply in it) {
                // A null title becomes an empty string. For example, three replies with the middle
                // title null give a list of three items with "" in the middle.
                quickRepliesList!!.add(reply.title.orEmpty())
            }
        }
        adapter!!.submitList(quickRepliesList)
    }

}
