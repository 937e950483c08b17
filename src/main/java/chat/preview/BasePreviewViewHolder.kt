/*
 * Base view holder for message previews that shows or hides an optional label according to the
 * preview type; subclasses call super.bind first and then fill their own views.
 */
package chat.preview

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.chat.dialog.ChatMessage
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.PreviewType
import app.quarovik.preview.PreviewMessageTypeDomain

open class BasePreviewViewHolder(open val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root),
    PreviewViewHolderBinder {

    override fun bind(message: ChatMessage, previewType: PreviewType, chatbotType: Int?) {
        // Layouts without a view whose id is label are left untouched, because the lookup then
        // returns null.
        val label = binding.root.findViewById<TextView?>(R.id.label)
        if (label != null) {
            when (previewType) {
                PreviewType.Normal -> {
                    label.visibility = View.GONE
                    // The text is cleared as well, so a recycled holder does not keep a chatbot
                    // label from an earlier bind.
                    label.text = ""
                }
                PreviewType.Chatbot -> {
                    label.visibility = View.VISIBLE
                    label.text = PreviewMessageTypeDomain.previewLabelFor(
                        context = label.context,
                        type = message.type,
                        chatbotType = chatbotType
                    )
                }
            }
        }
    }
}
