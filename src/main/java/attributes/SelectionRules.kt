/*
 * Feeds a mixed list of CustomAttributeItem into a ListAdapter. getItemViewType splits items into
 * attribute rows (CustomAttribute) and divider rows (any other item), onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder fills only the attribute rows. DIFF lets the
 * adapter's diff keep rows whose attribute key is unchanged and rebind only those whose contents
 * differ.
 */
package attributes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.api.struct.response.CustomAttribute
import co.jalmenix.jalmenix.customer_infomation.customer_further_infor.item.CustomAttributeItem
import co.jalmenix.jalmenix.databinding.ItemCustomerCustomAttributeBinding
import co.jalmenix.jalmenix.databinding.ItemCustomerCustomAttributeDividerBinding
import co.jalmenix.jalmenix.util.DisplayText

/**
 * The custom-attribute list of the customer's further information: one row per attribute (its
 * display name and value) and a divider row between the active and inactive groups.
 */
class SelectionRules : ListAdapter<CustomAttributeItem, RecyclerView.ViewHolder>(DIFF) {

    private class AttributeHolder(val binding: ItemCustomerCustomAttributeBinding) : RecyclerView.ViewHolder(binding.root)

    private class DividerHolder(binding: ItemCustomerCustomAttributeDividerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any item that is not a CustomAttribute counts as a divider, so a new CustomAttributeItem
     * subtype would appear as a divider row.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is CustomAttribute) TYPE_ATTRIBUTE else TYPE_DIVIDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ATTRIBUTE) AttributeHolder(ItemCustomerCustomAttributeBinding.inflate(inflater, parent, false))
        else DividerHolder(ItemCustomerCustomAttributeDividerBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Divider items bind nothing and return here. The cast below holds because getItemViewType
        // gives only attribute positions TYPE_ATTRIBUTE, and so an AttributeHolder.
        val attribute = getItem(position) as? CustomAttribute ?: return
        (holder as AttributeHolder).binding.apply {
            textAttributeKey.text = DisplayText.orDash(attribute.displayName)
            textAttributeValue.text = DisplayText.orDash(attribute.value)
        }
    }

    private companion object {
        const val TYPE_ATTRIBUTE = 0
        const val TYPE_DIVIDER = 1

        val DIFF = object : DiffUtil.ItemCallback<CustomAttributeItem>() {
            // Two attributes are the same item when their keys match. Two non-attribute items
            // match by class alone, so any two dividers of one class count as the same item.
            override fun areItemsTheSame(oldItem: CustomAttributeItem, newItem: CustomAttributeItem) =
                if (oldItem is CustomAttribute && newItem is CustomAttribute) oldItem.key == newItem.key
                else oldItem.javaClass == newItem.javaClass

            // Dividers have no bound content, so they never need a rebind. Attributes compare with
            // ==, which calls equals.
            override fun areContentsTheSame(oldItem: CustomAttributeItem, newItem: CustomAttributeItem) =
                if (oldItem is CustomAttribute && newItem is CustomAttribute) oldItem == newItem else true
        }
    }
}
