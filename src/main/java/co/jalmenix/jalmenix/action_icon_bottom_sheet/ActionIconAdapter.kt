/*
 * Shows a flat list of ActionIconItem entries in a RecyclerView, using a header layout or an item
 * layout depending on each entry's type. replaceItems swaps the whole contents and redraws every
 * row. Tapping an item row posts its position and entry to clickEvents for an observer to handle,
 * while header rows get no click handling. The optional uiBundle only decides whether item rows
 * show a bottom divider.
 */
package co.jalmenix.jalmenix.action_icon_bottom_sheet

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.databinding.ItemActionIconHeaderBinding
import co.jalmenix.jalmenix.databinding.ItemActionIconItemBinding

class ActionIconAdapter(val uiBundle: ActionIconBottomSheetUiBundle? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<ActionIconItem>()
    /**
     * Set through value on the main thread at each tap. As LiveData, it replays the latest
     * selection to an observer that becomes active later.
     */
    val clickEvents = MutableLiveData<ActionIconEvent.ActionIconItemSelected<ActionIconItem>>()

    override fun getItemCount() = items.size
    /**
     * Any type other than Item, Header included, gets the header layout.
     */
    override fun getItemViewType(position: Int) = if (items[position].type == ActionIconItemType.Item) ViewType.VIEW_TYPE_ITEM else ViewType.VIEW_TYPE_HEADER
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ViewType.VIEW_TYPE_HEADER -> {
                (holder as HeaderViewHolder).bind(items[position])
            }
            else -> {
                (holder as ItemViewHolder).bind(items[position], uiBundle?.showItemBottomLine)
                // The listener is replaced on every bind. It keeps the bind-time position and
                // reads items at tap time; replaceItems rebinds every row, so the two stay in
                // step.
                holder.itemView.setOnClickListener {
                    clickEvents.value = ActionIconEvent.ActionIconItemSelected(position, items[position])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            ViewType.VIEW_TYPE_HEADER -> HeaderViewHolder(ItemActionIconHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> ItemViewHolder(ItemActionIconItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(data: MutableList<ActionIconItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    object ViewType {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
    }
    class HeaderViewHolder(val binding: ItemActionIconHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(actionIconItem: ActionIconItem) {
            // Only the header at adapter position 0 hides its top divider, so the first section
            // has no line above it. For example, headers at positions 0 and 3 give a hidden line
            // and then a visible one.
            if (bindingAdapterPosition != 0)
                binding.topLine.setVisibility(View.VISIBLE)
            else
                binding.topLine.setVisibility(View.GONE)
            binding.titleText.setText(actionIconItem.title)
        }
    }

    class ItemViewHolder(val binding: ItemActionIconItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val defaultTextColors = binding.itemTextActionIcon.textColors
        fun bind(actionIconItem: ActionIconItem, showBottomLine: Boolean?) {
            binding.itemTextActionIcon.setText(actionIconItem.title)
            binding.itemTextActionIcon.setTextColor(defaultTextColors)
            actionIconItem.textColor?.let {
                binding.itemTextActionIcon.setTextColor(it)
            }
            binding.itemImageActionIcon.setImageResource(actionIconItem.iconRes)
            // Like the subtitle below, the end icon is reset to GONE on every bind because holders
            // are recycled, and it is shown again only when the entry has one.
            binding.itemImageActionRightIcon.setVisibility(View.GONE)
            actionIconItem.endIconRes?.let {
                binding.itemImageActionRightIcon.apply {
                    setVisibility(View.VISIBLE)
                    setImageResource(it)
                }
            }
            binding.itemTextActionSubtitle.setVisibility(View.GONE)
            actionIconItem.subtitle?.let {
                // A null or empty subtitle keeps the line hidden, and ActionIconItem's default ""
                // falls in this case.
                if (it.isNotEmpty()){
                    binding.itemTextActionSubtitle.setVisibility(View.VISIBLE)
                    binding.itemTextActionSubtitle.setText(it)
                }
            }
            // A null bundle or null flag hides the divider; only true shows it.
            showBottomLine.let{
                it?.let{
                    if (it) binding.bottomLine.setVisibility(View.VISIBLE)
                    else binding.bottomLine.setVisibility(View.GONE)
                } ?: binding.bottomLine.setVisibility(View.GONE)
            }
        }
    }
}
