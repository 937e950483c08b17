/*
 * Shows ten slots of tag strings in the channel row layout with the icon hidden, and forwards taps
 * on non-empty tags to the shared MutableLiveData. setTags and showPlaceholders replace the list
 * through DiffUtil with TagDiffCallback. Slots whose text changes are therefore rebound in place
 * rather than removed and reinserted. Empty strings fill the slots until real tags arrive.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.databinding.ItemBatchChannelDailogBinding

class FilterTagAdapter(private val clickLiveData: MutableLiveData<String>) :
    RecyclerView.Adapter<FilterTagAdapter.TagViewHolder>() {

    /**
     * Ten empty entries make the first layout show ten blank rows.
     */
    private val tags = mutableListOf<String>().apply {
        repeat(10) { add("") }
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bindTag(tags[position])
        holder.itemView.setOnClickListener { onTagClick(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
        TagViewHolder(
            ItemBatchChannelDailogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = tags.size

    private fun onTagClick(position: Int, view: View) {
        // Empty entries are placeholders, so tapping them posts nothing.
        if (tags[position].isNotEmpty()) {
            clickLiveData.value = tags[position]
        }
    }

    fun showPlaceholders() {
        val list = mutableListOf<String>().apply {
            repeat(10) { add("") }
        }
        DiffUtil.calculateDiff(TagDiffCallback(tags, list)).apply {
            dispatchUpdatesTo(this@FilterTagAdapter)
        }
        tags.clear()
        tags.addAll(list)
    }

    /**
     * The new list may differ in length. For example, going from 10 placeholders to 3 tags gives 3
     * changed slots and 7 removals at the end.
     */
    fun setTags(new: List<String>) {
        DiffUtil.calculateDiff(TagDiffCallback(this.tags, new)).apply {
            dispatchUpdatesTo(this@FilterTagAdapter)
        }
        this.tags.clear()
        this.tags.addAll(new)
    }

    class TagViewHolder(private val binding: ItemBatchChannelDailogBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindTag(data: String) {
            binding.title.text = data
            binding.channelImageView.visibility = View.GONE
            binding.selectImageView.visibility = View.INVISIBLE
        }
    }
}
