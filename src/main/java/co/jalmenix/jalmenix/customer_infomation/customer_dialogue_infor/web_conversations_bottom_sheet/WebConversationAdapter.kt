/*
 * Lists web contact conversations, with each row showing the last message time and a coloured
 * status badge, and hands a tapped conversation to the onItemClicked callback. The holder is an
 * inner class, so bind can read the adapter's callback and its three status lookups. Those lookups
 * map one status code to a text colour, a background and a label. The callback is read when a row
 * is tapped, so the owner can assign it after the adapter is built.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_dialogue_infor.web_conversations_bottom_sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.WebContactConversation
import co.jalmenix.jalmenix.databinding.ItemWebConversationBinding
import co.jalmenix.jalmenix.util.DateFormat

class WebConversationAdapter :
    ListAdapter<WebContactConversation, RecyclerView.ViewHolder>(WebConversationDiffCallback()) {

    /**
     * The default is a no-op, so taps do nothing until an owner assigns a callback.
     */
    var onItemClicked: (WebContactConversation) -> Unit = {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WebConversationViewHolder
        val otherDialogueElement = getItem(position)
        viewHolder.bind(otherDialogueElement)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemWebConversationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WebConversationViewHolder(binding)
    }

    inner class WebConversationViewHolder(val binding: ItemWebConversationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(conversation: WebContactConversation) {
            // A null lastMessageDate shows "-". Otherwise the value is converted to a Long and
            // formatted with the YMDHm pattern.
            binding.lastMessageTimeText.text =
                conversation.lastMessageDate?.let { timestamp ->
                    DateFormat().format(timestamp.toLong(), DateFormat.Pattern.YMDHm)
                } ?: "-"

            binding.statusText.let { text ->
                conversation.status?.let { status ->
                    val statusCode = status.toLong().toInt()
                    text.visibility = View.VISIBLE
                    text.setTextColor(
                        ResourcesCompat.getColor(
                            text.resources, statusTextColor(statusCode), null
                        )
                    )
                    text.background =
                        ResourcesCompat.getDrawable(
                            text.resources, statusBackground(statusCode), null
                        )
                    text.text = text.resources.getString(statusLabel(statusCode))
                } ?: run { text.visibility = View.GONE }
            }

            binding.dialogueLayout.setOnClickListener {
                onItemClicked(conversation)
            }
        }
    }

    /**
     * Codes 1, 2 and 4 each have their own colour, background and label. Any other code, for
     * example 3, falls to else and gets black text, a gray background and the Closed label. A
     * status of 2 gives green text, a green background and the Progress label.
     */
    private fun statusTextColor(status: Int) = when (status) {
        1 -> R.color.brown_b05f15
        2 -> R.color.green_217250
        4 -> R.color.purple_5925dc
        else -> R.color.black_1D2A44
    }

    private fun statusBackground(status: Int) = when (status) {
        1 -> R.drawable.bg_yellow_corner_240
        2 -> R.drawable.bg_green_corner_240
        4 -> R.drawable.bg_purple_ebe9fe_corner_240
        else -> R.drawable.bg_gray_e6e6e6_corner_270
    }

    private fun statusLabel(status: Int) = when (status) {
        1 -> R.string.Open
        2 -> R.string.Progress
        4 -> R.string.Chatbot
        else -> R.string.Closed
    }

    class WebConversationDiffCallback : DiffUtil.ItemCallback<WebContactConversation>() {
        override fun areItemsTheSame(
            oldItem: WebContactConversation,
            newItem: WebContactConversation
        ): Boolean {
            // As in areContentsTheSame, returning false marks every item as changed, so each
            // submitList rebinds every row.
            return false
        }

        override fun areContentsTheSame(
            oldItem: WebContactConversation,
            newItem: WebContactConversation
        ): Boolean {
            return false
        }
    }

}
