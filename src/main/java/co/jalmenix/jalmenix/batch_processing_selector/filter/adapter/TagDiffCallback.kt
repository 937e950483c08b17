/*
 * Compares two tag lists slot by slot for DiffUtil. A position is an item's identity, and string
 * equality decides whether that slot's contents changed, so any difference in length shows up as
 * insertions or removals at the end.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter.adapter

import androidx.recyclerview.widget.DiffUtil

class TagDiffCallback(
    private val oldList: List<String>,
    private val newList: List<String>
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    // Tags are matched by their slot position
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItemPosition == newItemPosition
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
