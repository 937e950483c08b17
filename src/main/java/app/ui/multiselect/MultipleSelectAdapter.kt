/*
 * A RecyclerView adapter for a multiple-choice list that shows a tick on each selected row.
 * Selection is kept in a map from row position to item text, seeded from the constructor's map,
 * and every change pushes whether that map is empty to a LiveData. Row clicks toggle one entry and
 * rebind that row, while clearSelection empties everything at once.
 */
package app.ui.multiselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import co.jalmenix.jalmenix.databinding.ItemMultipeSelectBinding

import kotlin.jvm.internal.Ref

internal class MultipleSelectAdapter(private val items: Array<String>, showSelectData: Map<Int, String>) : RecyclerView.Adapter<MultipleSelectAdapter.SelectItemViewHolder>() {

    private val selectedItems = mutableMapOf<Int, String>()
    private val emptyState = MutableLiveData<Boolean>()

    init {
        // Destructuring a map entry takes its key, so each preset position is copied with its
        // given text, which may differ from items at that position.
        for ((index) in showSelectData) {
            selectedItems[index] = showSelectData[index]!!
        }
        // setValue must run on the main thread, so the adapter has to be built there.
        emptyState.setValue(selectedItems.isEmpty())
    }

    private fun toggleSelection(isSelect: Ref.BooleanRef, adapter: MultipleSelectAdapter, position: Int, view: View) {
        // isSelect holds the state seen at the last bind. notifyItemChanged rebinds the row with a
        // fresh value, so the next click sees the toggled state.
        if (isSelect.element) {
            adapter.selectedItems.remove(position)
        } else {
            adapter.selectedItems[position] = items[position]
        }
        adapter.notifyItemChanged(position)
        adapter.emptyState.setValue(adapter.selectedItems.isEmpty())
    }

    /**
     * Returns the adapter's own map, so later toggles show through it.
     */
    fun getSelectedItems(): Map<Int, String> = selectedItems

    fun getEmptyState(): MutableLiveData<Boolean> = emptyState

    override fun onBindViewHolder(holder: SelectItemViewHolder, position: Int) {
        val isSelect = Ref.BooleanRef()
        isSelect.element = selectedItems[position] != null
        holder.bind(items[position], isSelect.element)
        holder.itemView.setOnClickListener {
            toggleSelection(isSelect, this, position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectItemViewHolder {
        val binding = ItemMultipeSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectItemViewHolder(binding)
    }

    fun clearSelection() {
        selectedItems.clear()
        emptyState.setValue(true)
        // Rebinds every row so all ticks are hidden.
        notifyItemRangeChanged(0, items.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class SelectItemViewHolder constructor(val binding: ItemMultipeSelectBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String, isSelect: Boolean) {
            binding.content.text = item
            if (isSelect) {
                binding.tick.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the tick's layout space, unlike GONE.
                binding.tick.visibility = View.INVISIBLE
            }
        }
    }
}
