/*
 * Shows paged tagging log rows, each a name and a count, in a RecyclerView. DiffUtil matches rows
 * by id and redraws a row only when its name or count changes. Each bind resets the holder, fills
 * its text, then copies the adapter's onItemClickListener into it; only counts above 9999 react to
 * clicks.
 */
package co.jalmenix.jalmenix.chatting.frequency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.TaggingLogsElement
import co.jalmenix.jalmenix.databinding.FrequencyTaggingItemBinding
import ui.adapter.BindingPagingAdapter

class FrequencyTaggingAdapter : BindingPagingAdapter<TaggingLogsElement.Content, FrequencyTaggingAdapter.FrequencyTaggingViewHolder>(object : DiffUtil.ItemCallback<TaggingLogsElement.Content>() {
    override fun areItemsTheSame(
        oldItem: TaggingLogsElement.Content,
        newItem: TaggingLogsElement.Content
    ): Boolean {
        // Rows count as the same item when their ids match.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: TaggingLogsElement.Content,
        newItem: TaggingLogsElement.Content
    ): Boolean {
        // Contents are treated as equal only when the shown name and count match.
        return oldItem.name == newItem.name && oldItem.numTaggingTimes == newItem.numTaggingTimes
    }
}) {

    // Receives the clicked view and the row's raw tagging count, not its position. Set it before
    // rows bind, since each holder copies it at bind time.
    var onItemClickListener: ((View, Int) -> Unit)? = null

    override fun onBindViewHolder(holder: FrequencyTaggingViewHolder, position: Int) {
        getItem(position)?.let {
            // The reset must come before bind, because bind may attach a new click listener to the
            // count text, and a recycled holder would otherwise keep the previous row's listener.
            holder.afterBind()
            holder.bind(it)
            holder.clickListener = onItemClickListener
            // Even positions get white and odd ones light gray, giving alternating stripes.
            holder.itemView.setBackgroundColor(
                if (position % 2 == 0)
                    ContextCompat.getColor(holder.itemView.context!!, R.color.white)
                else
                    ContextCompat.getColor(holder.itemView.context!!, R.color.gray_f9fbfd)
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FrequencyTaggingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = FrequencyTaggingItemBinding.inflate(layoutInflater, parent, false)
        return FrequencyTaggingViewHolder(binding)
    }

    inner class FrequencyTaggingViewHolder(val binding: FrequencyTaggingItemBinding) :
            BindingPagingAdapter.PagingViewHolder<TaggingLogsElement.Content>(binding) {

        var clickListener : ((View, Int) -> Unit)? = null

        /**
         * The Int receiver is the count. The holder's clickListener is read at click time, so a
         * listener assigned after bind still fires.
         */
        private fun Int.onItemClick(
            frequencyTaggingViewHolder: FrequencyTaggingAdapter.FrequencyTaggingViewHolder,
            view: View
        ) = frequencyTaggingViewHolder.clickListener?.invoke(view, this)

        override fun afterBind() {
            binding.countText.setOnClickListener(null)
            clickListener = null
        }

        override fun bind(data: TaggingLogsElement.Content) {
            binding.taggingText.text = data.name
            // Counts above 9999 are shown capped, underlined and clickable
            val countText = data.numTaggingTimes.run {
                when (this > 9999) {
                    true -> {
                        binding.countText.bottomLineColor = R.color.blue_408FFF
                        // For 12000 the text shows "9999+" and a click passes 12000 on; 9999
                        // itself is not above the limit and shows plainly.
                        binding.countText.setOnClickListener { this.onItemClick(this@FrequencyTaggingViewHolder, it) }
                        "9999+"
                    }
                    false -> {
                        // Clears the underline so that a recycled holder that last showed a capped
                        // count drops it.
                        binding.countText.bottomLineColor = null
                        this.toString()
                    }
                }
            }
            binding.countText.text = countText

        }
    }

}
