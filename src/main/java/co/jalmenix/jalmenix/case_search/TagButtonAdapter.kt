/*
 * Shows SearchFilterOption rows as tag buttons. When selectable is false, each button toggles its
 * own state. When it is true, the adapter keeps a single selection: binding records which row is
 * checked, and a tap unchecks that row, checks the tapped one and rebinds both, which records the
 * new position. Taps are reported through itemClickListener with the button, position and item.
 */
package co.jalmenix.jalmenix.case_search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.SelectButton
import co.jalmenix.jalmenix.databinding.ItemTagButtonBinding

internal class TagButtonAdapter<T> : ListAdapter<SearchFilterOption<T>, TagButtonAdapter.TagButtonViewHolder>(ItemDiffCallback()) {
    /**
     * Index of the checked row as last recorded during binding; it stays -1
     * (RecyclerView.NO_POSITION) until a checked row is bound, so taps do not move the selection
     * before then.
     */
    private var selectedPosition = -1
    var selectable = false

    var itemClickListener : ((SelectButton, Int, SearchFilterOption<T>) -> Unit)? = null

    override fun onViewRecycled(holder: TagButtonViewHolder) {
        super.onViewRecycled(holder)
        // Drops the click listener so a recycled button does not call back for its old row.
        holder.reset()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagButtonViewHolder {
        // The button is not kept; only its construction is needed here.
        SelectButton(parent.context)
            .setMinHeight(parent.context.resources.getDimensionPixelSize(R.dimen.dimen_36dp))

        return TagButtonViewHolder(
            ItemTagButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: TagButtonViewHolder, position: Int) {
        val clickItem = getItem(position) ?: return

        //Must record first so when click to move, the check status is also changed.
        recordSelection(clickItem, holder)
        holder.bind(clickItem.text, clickItem.isClick, selectable) { selectButton, isUserClick ->
            selectButton.isClickChangeStatus = false

            //Every time users click to select, move position to new one.
            if (selectable && selectedPosition != RecyclerView.NO_POSITION) {
                // For example, with row 2 recorded and row 5 tapped, row 2 is unchecked and row 5
                // checked, and rebinding row 5 sets selectedPosition to 5.
                selectItem(position)
            }

            itemClickListener?.invoke(selectButton, position, clickItem)
        }
    }

    private fun selectItem(position: Int) {
        // Guards against a stale index after the list shrank; only the upper bound is checked,
        // since the tap path already excludes -1.
        if (selectedPosition < currentList.size) {
            currentList[selectedPosition].isClick = false
            currentList[position].isClick = true

            notifyItemChanged(selectedPosition)
            notifyItemChanged(position)
        }
    }

    private fun recordSelection(clickItem: SearchFilterOption<T>, holder: TagButtonViewHolder) {
        if (selectable) {
            if (clickItem.isClick) {
                selectedPosition = holder.bindingAdapterPosition
            }
        }
    }

    internal class TagButtonViewHolder(private val binding: ItemTagButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(text: String, isClick: Boolean, isSelectable: Boolean, listener: ((SelectButton, isUserClick: Boolean) -> Unit)?) {
            applyState(isSelectable, isClick)
            binding.tagButton.text = text
            binding.tagButton.onSelectClick = listener
        }

        private fun applyState(isSelectable: Boolean, isClick: Boolean) {
            // Selectable buttons leave their state to the adapter, which restyles them on rebind;
            // non-selectable buttons flip their own state on tap.
            if (isSelectable) {
                binding.tagButton.isClickChangeStatus = false
                if (isClick) {
                    binding.tagButton.applySelectStyle()
                } else {
                    binding.tagButton.applyDefaultStyle()
                }
            } else {
                binding.tagButton.isClickChangeStatus = true
                binding.tagButton.setSelectedState(isClick)
            }
        }

        fun reset() {
            binding.tagButton.onSelectClick = null
            binding.tagButton.applyDefaultStyle()
        }
    }

    /**
     * areItemsTheSame always returns false, so DiffUtil treats every row of a submitted list as
     * new and rebinds all of them.
     */
    private class ItemDiffCallback<T> : DiffUtil.ItemCallback<SearchFilterOption<T>>() {
        //SearchFilterOption won't change, it just checked status.
        override fun areItemsTheSame(oldItem: SearchFilterOption<T>, newItem: SearchFilterOption<T>): Boolean = false
        override fun areContentsTheSame(oldItem: SearchFilterOption<T>, newItem: SearchFilterOption<T>): Boolean {
            return oldItem.isClick == newItem.isClick
        }
    }
}
