/*
 * Shows a flat list of ActionElement rows in a RecyclerView and picks one of three row layouts
 * from each element's itemType. Callers replace the whole list through updateItems, which also
 * stores the selected element. Rows whose title equals that element's title show a check mark.
 * Taps are published through clickEvents: clickable Item rows post an item-selected event with
 * position and element, Warning rows post an image-click event, and headers post nothing. The
 * uiBundle given at construction controls bottom lines, text colour and icon tint for every row.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconEvent
import co.jalmenix.jalmenix.databinding.ItemActionIconForCategoryBottomSheetBinding
import co.jalmenix.jalmenix.databinding.ItemActionIconHeaderBinding
import co.jalmenix.jalmenix.databinding.ItemActionWSubtitleBinding
import co.jalmenix.jalmenix.util.setTintFromColorRes

class ActionCategoryAdapter(
    private val uiBundle: ActionCategoryBottomSheetUiBundle
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Every bind reads this list. If it is changed anywhere other than updateItems, the adapter
     * must also be notified, or the rows on screen go stale.
     */
    val actions: MutableList<ActionElement> = mutableListOf()
    private var selectedAction: ActionElement? = null

    // Emits click events for the listed actions
    val clickEvents = MutableLiveData<ActionIconEvent<ActionElement>>()

    object ViewTypes {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_WARNING = 2
    }

    /**
     * Selection is matched by actionTitle, not by identity, so every row sharing the selected
     * title shows a check. A null selection checks no row.
     */
    fun isSelected(actionElement: ActionElement, selectedAction: ActionElement?): Boolean {
        return if (selectedAction != null) {
            actionElement.actionTitle == selectedAction.actionTitle
        } else {
            false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(data: List<ActionElement>, selectedAction: ActionElement?) {
        this.selectedAction = selectedAction
        this.actions.clear()
        this.actions.addAll(data)
        // The list may be replaced completely, so every row is rebound; no diffing is done.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ViewTypes.VIEW_TYPE_HEADER -> {
                val currentItem = actions[position]
                (holder as HeaderViewHolder).bind(currentItem)
                holder.itemView.setOnClickListener(null)
            }

            ViewTypes.VIEW_TYPE_ITEM -> {
                val currentItem = actions[position]
                (holder as SubtitleItemViewHolder).bind(currentItem, position == actions.lastIndex, uiBundle,
                    isSelected(actions[position], selectedAction))

                // Holders are recycled, so the else branch must clear the listener. Otherwise a
                // holder that last showed a clickable row would stay tappable.
                if (currentItem.isClickable) {
                    holder.itemView.setOnClickListener {
                        // Position is captured at bind time and refreshed by the full rebind in
                        // updateItems. For example, tapping the element at index 3 emits
                        // ActionIconItemSelected(3, actions[3]).
                        clickEvents.value = ActionIconEvent.ActionIconItemSelected(position, actions[position])
                    }
                } else {
                    holder.itemView.setOnClickListener(null)
                }
            }

            ViewTypes.VIEW_TYPE_WARNING -> {
                val currentItem = actions[position]
                (holder as IconItemViewHolder).bind(currentItem, position == actions.lastIndex, uiBundle)
                holder.itemView.setOnClickListener {
                    // Warning taps carry no position or element; observers only learn that such a
                    // row was tapped.
                    clickEvents.value = ActionIconEvent.ActionImageItemClick()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ViewTypes.VIEW_TYPE_HEADER -> {
                val binding = ItemActionIconHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HeaderViewHolder(binding)
            }
            ViewTypes.VIEW_TYPE_ITEM -> {
                val binding = ItemActionWSubtitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SubtitleItemViewHolder(binding)
            }
            ViewTypes.VIEW_TYPE_WARNING -> {
                val binding = ItemActionIconForCategoryBottomSheetBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                IconItemViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int = actions.size
    /**
     * onCreateViewHolder and onBindViewHolder both branch on these constants. A new item type
     * therefore needs a case in all three methods.
     */
    override fun getItemViewType(position: Int): Int {
        return when (actions[position].itemType) {
            ActionItemType.Header -> ViewTypes.VIEW_TYPE_HEADER
            ActionItemType.Item -> ViewTypes.VIEW_TYPE_ITEM
            ActionItemType.Warning -> ViewTypes.VIEW_TYPE_WARNING
        }
    }

    class SubtitleItemViewHolder(val binding: ItemActionWSubtitleBinding) : ViewHolder(binding.root) {
       fun bind(
            actionElement: ActionElement,
            isLast: Boolean,
            uiBundle: ActionCategoryBottomSheetUiBundle,
            isSelected: Boolean) {
           binding.itemTextAction.text = actionElement.actionTitle

           if (actionElement.isClickable) {
               binding.itemTextAction.setTextColor(ResourcesCompat.getColor(binding.root.resources, R.color.black_1D2A44, null))
           } else {
               binding.itemTextAction.setTextColor(ResourcesCompat.getColor(binding.root.resources, R.color.gray_AFAFAF, null))
           }

           // The subtitle is hidden first so that a recycled holder never keeps an earlier row's
           // subtitle. It is shown again only when subTitle is non-null.
           binding.itemTextActionSubtitle.visibility = View.GONE
           actionElement.subTitle?.let {
               binding.itemTextActionSubtitle.visibility = View.VISIBLE
               binding.itemTextActionSubtitle.text = it
           }

           // When showBottomLine is set, every row gets the line; otherwise only the last row
           // does. With 5 rows and the flag false, only index 4 shows it.
           binding.bottomLine.visibility =
               if (uiBundle.showBottomLine || isLast) {
               View.VISIBLE
           } else {
               View.GONE
           }

           binding.itemImageChecked.visibility = when {
               isSelected -> {
                   View.VISIBLE
               }

               else -> {
                   View.GONE
               }
           }
       }
    }

    class IconItemViewHolder(val binding: ItemActionIconForCategoryBottomSheetBinding) : ViewHolder(binding.root) {
       fun bind(
            actionElement: ActionElement,
            isLast: Boolean,
            uiBundle: ActionCategoryBottomSheetUiBundle) {
           binding.actionTitleText.text = actionElement.actionTitle
           // When the bundle gives no colour, the layout's own text colour is left in place.
           uiBundle.actionTextColor?.let {
               binding.actionTitleText.setTextColor(ContextCompat.getColor(binding.root.context,it))
           }
           actionElement.itemResId?.let {
               binding.actionIconImage.setImageResource(it)
           }
           uiBundle.actionImageTintColor?.let {
               binding.actionIconImage.setTintFromColorRes(it)
           }

           binding.bottomLine.visibility =
               if (uiBundle.showBottomLine || isLast) {
               View.VISIBLE
           } else {
               View.GONE
           }

           // Warning rows never show a subtitle, even if the element has a subTitle.
           binding.actionSubtitleText.visibility = View.GONE
       }
    }

    class HeaderViewHolder(val binding: ItemActionIconHeaderBinding) : ViewHolder(binding.root) {
       fun bind(actionElement: ActionElement) {
           // Only a header at the top of the list hides its top line, so the list does not open
           // with a divider.
           binding.topLine.visibility = if (adapterPosition == 0) {
               View.GONE
           } else {
               View.VISIBLE
           }
           binding.titleText.text = actionElement.actionTitle
       }
    }
}
