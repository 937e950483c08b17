/*
 * Shows a paged list of order history rows, each with an order ID and a formatted date. DiffUtil
 * matches rows by orderId and redraws a row when its data objects differ. onBindViewHolder passes
 * the adapter's current click listener to the holder, which fills the fields and sets a click
 * handler, and afterBind removes that handler.
 */
package shoppingcart.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import co.jalmenix.jalmenix.api.struct.response.ContactsOrderHistoryElement
import co.jalmenix.jalmenix.databinding.ItemShoppingCartOrderBinding
import co.jalmenix.jalmenix.util.DateFormat
import ui.adapter.BindingPagedAdapter

class ContactsOrderHistoryAdapter : BindingPagedAdapter<ContactsOrderHistoryElement.Data, ContactsOrderHistoryAdapter.ContactsOrderHistoryViewHolder>(
    object : DiffUtil.ItemCallback<ContactsOrderHistoryElement.Data>() {
        override fun areItemsTheSame(oldItem: ContactsOrderHistoryElement.Data, newItem: ContactsOrderHistoryElement.Data): Boolean {
            // Two items with the same orderId count as the same row, so a changed order updates in
            // place instead of being removed and re-added.
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(oldItem: ContactsOrderHistoryElement.Data, newItem: ContactsOrderHistoryElement.Data): Boolean {
            return oldItem == newItem
        }
    }
) {
    // This is read at bind time, so changing it affects only rows bound afterwards.
    var itemClickListener: ((ContactsOrderHistoryElement.Data) -> Unit)? = null

    // If getItem returns null, nothing is bound; the ?: Unit keeps the expression body typed as
    // Unit.
    override fun onBindViewHolder(holder: ContactsOrderHistoryViewHolder, position: Int) = getItem(position)?.run {
        holder.bind(this, itemClickListener)
    } ?: Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsOrderHistoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemShoppingCartOrderBinding.inflate(layoutInflater, parent, false)
        return ContactsOrderHistoryViewHolder(binding)
    }

    inner class ContactsOrderHistoryViewHolder(
        val binding: ItemShoppingCartOrderBinding
    ) : BindingPagedAdapter.PagedViewHolder<ContactsOrderHistoryElement.Data>(binding) {
        override fun bind(data: ContactsOrderHistoryElement.Data) {
            binding.orderIdTextView.text = data.orderId
            // The date text is cleared when the order has no date
            binding.dateIdTextView.text = data.date?.toLong()?.let {
                DateFormat().format(it, DateFormat.Pattern.YMD)
            }
        }

        override fun afterBind() {
            itemView.setOnClickListener(null)
        }

        fun bind(data: ContactsOrderHistoryElement.Data, listener: ((ContactsOrderHistoryElement.Data) -> Unit)? = null) {
            // Fields are bound first, then a click handler that captures this row's data is set,
            // so with a null listener a click does nothing.
            this.bind(data)
            itemView.setOnClickListener {
                listener?.invoke(data)
            }
        }
    }
}
