/*
 * Base RecyclerView adapter whose view holders wrap a ViewBinding and get an onRecycled hook,
 * which the adapter's onViewRecycled calls after the superclass call.
 */
package co.jalmenix.jalmenix.saved_reply

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingAdapter<T> : RecyclerView.Adapter<BindingAdapter.BindingViewHolder<T>>() {
    abstract class BindingViewHolder<T>(
        val binding: ViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        // position used to track item's position in the adapter
        var itemPosition: Int = 0
            private set

        fun bind(data: T, itemPosition: Int) {
            // Set before onBind so subclass code can read itemPosition while binding.
            this.itemPosition = itemPosition
            onBind(data)
        }

        abstract fun onBind(data: T)
        abstract fun onRecycled()
    }

    override fun onViewRecycled(holder: BindingViewHolder<T>) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }
}
