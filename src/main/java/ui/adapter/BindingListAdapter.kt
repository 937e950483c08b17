package ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BindingListAdapter<T, VH : BindingListAdapter.ViewBindingHolder<T>>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    /**
     * Calls afterBind after the superclass handler for every holder passed to onViewRecycled, so subclasses get
     * a hook there.
     */
    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        holder.afterBind()
    }

    /**
     * Holders bind a value of T; the item view is the root of the given binding.
     */
    abstract class ViewBindingHolder<T>(binding: androidx.viewbinding.ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(data: T)
        abstract fun afterBind()
    }
}
