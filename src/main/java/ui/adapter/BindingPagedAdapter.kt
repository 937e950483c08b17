package ui.adapter

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BindingPagedAdapter<T : Any, VM : BindingPagedAdapter.PagedViewHolder<T>>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, VM>(diffCallback) {

    /**
     * Calls afterBind after the superclass handler for every holder passed to onViewRecycled, so subclasses get
     * a hook there.
     */
    override fun onViewRecycled(holder: VM) {
        super.onViewRecycled(holder)
        holder.afterBind()
    }

    /**
     * Holders bind a value of T; the item view is the root of the given binding.
     */
    abstract class PagedViewHolder<T>(binding: androidx.viewbinding.ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(data: T)
        abstract fun afterBind()
    }
}
