/*
 * Shows a list of strings as quick reply buttons in a RecyclerView. ListAdapter compares each
 * submitted list using QuickReplyDiffCallback. Each row is inflated from the quick reply button
 * layout into a QuickReplyViewHolder, which sets the button text from the string at its position.
 */
package app.quickreply

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.databinding.ItemQuickReplyButtonBinding

class QuickReplyAdapter :
        ListAdapter<String, RecyclerView.ViewHolder>(QuickReplyDiffCallback()) {
    class QuickReplyDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(
                oldItem: String,
                newItem: String
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
                oldItem: String,
                newItem: String
        ): Boolean {
            return false
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates QuickReplyViewHolder
        // instances.
        with(holder as QuickReplyViewHolder) {
            bindName(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is not attached to the parent when inflated; RecyclerView attaches it itself.
        return QuickReplyViewHolder(
                ItemQuickReplyButtonBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )
    }

    inner class QuickReplyViewHolder(
            val binding: ItemQuickReplyButtonBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindName(buttonName: String) {
            // Writes the string into the row's replyText view.
            binding.replyText.text = buttonName
        }
    }

}
