/*
 * Shows label strings as RecyclerView rows and reports taps through selectedLabel. The list
 * arrives through ListAdapter's submitList. onCreateViewHolder inflates a row binding.
 * onBindViewHolder writes the label text and attaches a click listener that posts that row's label
 * to the LiveData for observers.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_label_selector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.databinding.ItemDefaultReplyLabelBinding

class DefaultReplyLabelAdapter : ListAdapter<String, RecyclerView.ViewHolder>(LabelDiffCallback()) {
    var labels: List<String> = ArrayList()
    /**
     * Holds the last tapped label. Assigning value must happen on the main thread, which is where
     * click listeners run.
     */
    val selectedLabel = MutableLiveData<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDefaultReplyLabelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LabelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LabelViewHolder).bind(getItem(position))
        // The listener is set again on every bind, so a recycled view reports the item it now
        // shows.
        holder.itemView.setOnClickListener {
            onItemClick(position, it)
        }
    }

    private fun onItemClick(position: Int, view: View?) {
        selectedLabel.value = getItem(position)
    }

    inner class LabelViewHolder(val binding: ItemDefaultReplyLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(label: String) {
            binding.textLabel.text = label
        }
    }

    /**
     * Returning false from areContentsTheSame makes every pair count as changed, so rows rebind on each list
     * submission.
     */
    class LabelDiffCallback : DiffUtil.ItemCallback<String>() {
        // Always reports a change between the two labels
        override fun areContentsTheSame(oldItem: String, newItem: String): kotlin.Boolean {
            return false
        }

        override fun areItemsTheSame(oldItem: String, newItem: String): kotlin.Boolean {
            // The string itself is the identity, so rows with equal text count as the same item.
            // Because contents never match, DiffUtil keeps such a row in place and rebinds it.
            return oldItem == newItem
        }
    }
}
