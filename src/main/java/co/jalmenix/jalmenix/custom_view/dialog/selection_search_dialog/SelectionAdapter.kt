/*
 * Drives a RecyclerView of rows that show a tick mark, keeping the full item list apart from a
 * list of selected elements that are matched by title. Items come in through setItems or
 * setItemsAndSelection, and each row is bound with whether its title is in the selection. A click
 * adds or removes that title, within the limits set by selectionLimit and forceSelect. A click
 * that reaches the end of onItemClicked, and any call to clearSelection, posts hasSelection and
 * sets events to SelectedItemChanged. IconSelectionElement rows use the icon layout and all other
 * elements use the plain one.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.IconSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.databinding.ItemIconSelectionWithTickBinding
import co.jalmenix.jalmenix.databinding.ItemSelectionWithTickBinding

class SelectionAdapter(
    val selectionLimit: Int,
    val forceSelect: Boolean
) : RecyclerView.Adapter<SelectionViewHolder>() {

    val items = mutableListOf<SelectionElement>()
    /**
     * Matched to rows by title rather than by identity, so it can hold elements that are not in
     * items, and any row with an equal title shows as ticked.
     */
    val selectedItems = mutableListOf<SelectionElement>()
    val hasSelection = MutableLiveData<Boolean>()
    /**
     * Set through value, so every writer in this class must run on the main thread.
     */
    val events = MutableLiveData<SelectionEvent<List<SelectionElement>>>()

    /**
     * Returns selectedItems itself typed as a read-only List, so later changes show through it.
     */
    val selectedElements: List<SelectionElement> get() = selectedItems

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<SelectionElement>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemsAndSelection(data: List<SelectionElement>, selectedData: List<SelectionElement>) {
        items.clear()
        items.addAll(data)
        selectedItems.clear()
        selectedItems.addAll(selectedData)
        // postValue delivers later, so observers see the flag after the list has already changed.
        hasSelection.postValue(selectedItems.isNotEmpty())
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        val item = items[position]
        val indexOfSelectedItem =
            selectedItems.indexOfFirst { it.title == item.title }
        val isItemSelected = (indexOfSelectedItem != -1)
        holder.bind(item, isItemSelected)
        // The listener keeps the selected flag and position from bind time, which can be out of
        // date by the time of the click.
        holder.itemView.setOnClickListener {
            onItemClicked(isItemSelected, position, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        // A viewType not produced by getItemViewType has no match and falls to the exception
        // below.
        val mType = SelectionType.values().find { it.viewType == viewType }
        return when (mType) {
            SelectionType.NORMAL -> ItemViewHolder(
                ItemSelectionWithTickBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            SelectionType.ICON -> IconItemViewHolder(
                ItemIconSelectionWithTickBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw Exception("Invalid View Type")
        }
    }

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is IconSelectionElement -> SelectionType.ICON
            else -> SelectionType.NORMAL
        }.viewType
    }

    private fun onItemClicked(
        isItemSelected: Boolean,
        index: Int,
        item: SelectionElement
    ) {
        // Checks the selection again because the flag captured at bind time may no longer be true.
        val indexOfSelectedItem =
            selectedItems.indexOfFirst { it.title == item.title }
        if (isItemSelected) {
            // Selection already gone since binding: only refresh the row
            if (indexOfSelectedItem == -1) {
                notifyItemChanged(index)
                return
            } else {
                // With forceSelect and exactly one selected item, tapping that item changes
                // nothing, but events still fires below.
                if (forceSelect) {
                    if (selectedItems.size > 1) {
                        selectedItems.removeAt(indexOfSelectedItem)
                        notifyItemChanged(index)
                    }
                } else {
                    selectedItems.removeAt(indexOfSelectedItem)
                    notifyItemChanged(index)
                }
            }
        } else {
            when {
                // Single-select replaces the selection and refreshes every row, because the
                // position of the row losing its tick is not tracked.
                selectionLimit == 1 -> {
                    selectedItems.clear()
                    selectedItems.add(item)
                    notifyItemRangeChanged(0, items.size)
                }
                // For example, with a limit of 3, a third item is added when 2 are selected; at 3
                // the next tap falls through to the else branch.
                selectedItems.size < selectionLimit -> {
                    selectedItems.add(item)
                    notifyItemChanged(index)
                }
                else -> {
                    events.value = SelectionEvent.SelectedItemCountReched()
                }
            }
        }
        hasSelection.postValue(selectedItems.isNotEmpty())
        events.value = SelectionEvent.SelectedItemChanged()
    }

    /**
     * Ignores forceSelect and empties the selection completely.
     */
    fun clearSelection() {
        selectedItems.clear()
        hasSelection.postValue(false)
        events.value = SelectionEvent.SelectedItemChanged()
        notifyItemRangeChanged(0, items.size)
    }

    private class ItemViewHolder(val binding: ItemSelectionWithTickBinding) :
        SelectionViewHolder(
            binding.root
        ) {
        override fun bind(element: SelectionElement, isSelected: Boolean) {
            binding.apply {
                itemTextTitle.text = element.title
                itemImageChecked.visibility =
                    if (isSelected) View.VISIBLE else View.GONE

            }

        }

    }

    private class IconItemViewHolder(val binding: ItemIconSelectionWithTickBinding) :
        SelectionViewHolder(
            binding.root
        ) {
        override fun bind(element: SelectionElement, isSelected: Boolean) {
            val item = element as? IconSelectionElement
            binding.apply {
                // Reset on every bind because recycled views keep the visibility left by their
                // previous element.
                itemImageIcon.visibility = View.GONE
                item?.let {
                    val icon = it.icon
                    itemImageIcon.setImageResource(icon)
                    itemImageIcon.visibility = View.VISIBLE
                }
                itemTextTitle.text = element.title
                itemImageChecked.visibility =
                    if (isSelected) View.VISIBLE else View.GONE

            }

        }

    }
}
