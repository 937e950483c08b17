/*
 * Shows shopping cart sections. Each section has an optional title, a count, a nested list driven
 * by the item's own adapter, an empty-state label and a "more" row whose arrow and visibility
 * follow the item's flags. The view pool from the constructor is handed to every holder, and each
 * holder adds one spacing decoration to its nested list. A tap on the "more" row goes to whichever
 * of onExpandClick or onCollapseClick is set on the adapter at that moment. bind attaches the
 * decoration and the click listener, and afterBind detaches both, so a recycled holder starts
 * clean.
 */
package shoppingcart.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.ItemShoppingCartBinding
import ui.adapter.BindingListAdapter
import app.recyclerview.SpaceItemDecoration
import androidx.core.content.ContextCompat

class ShoppingCartAdapter(
    private val recycledViewPool: RecyclerView.RecycledViewPool,
) : BindingListAdapter<ShoppingCartItem, ShoppingCartAdapter.ShoppingCartViewHolder>(
    diffCallback = object : DiffUtil.ItemCallback<ShoppingCartItem>() {
        /**
         * Items match only when they compare equal, so DiffUtil checks contents only for pairs
         * that are already equal.
         */
        override fun areItemsTheSame(
            oldItem: ShoppingCartItem,
            newItem: ShoppingCartItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ShoppingCartItem,
            newItem: ShoppingCartItem
        ): Boolean {
            // Only subTitleCount decides whether a matched item is rebound.
            return oldItem.subTitleCount == newItem.subTitleCount
        }
    },
) {

    // Every holder reads these at tap time, so a callback set after binding still takes effect.
    var onExpandClick: (() -> Unit)? = null
    var onCollapseClick: (() -> Unit)? = null

    override fun onBindViewHolder(holder: ShoppingCartViewHolder, position: Int) {
        val shoppingCartAdapterUiData = getItem(position)
        // A null item leaves the holder as it was.
        if (shoppingCartAdapterUiData != null) {
            holder.bind(shoppingCartAdapterUiData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingCartViewHolder {
        val viewBinding =
            ItemShoppingCartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShoppingCartViewHolder(
            binding = viewBinding,
            recycledViewPool = recycledViewPool,
        )
    }

    inner class ShoppingCartViewHolder(
        private val binding: ItemShoppingCartBinding,
        private val recycledViewPool: RecyclerView.RecycledViewPool,
    ) :
        BindingListAdapter.ViewBindingHolder<ShoppingCartItem>(binding) {

        /**
         * Created once per holder so the same instance can be added in bind and removed in
         * afterBind. It puts 12dp of space below each nested row.
         */
        private val itemDecoration = SpaceItemDecoration(
            left = 0,
            top = 0,
            right = 0,
            bottom = itemView.resources.getDimensionPixelOffset(R.dimen.dimen_12dp)
        )

        override fun bind(data: ShoppingCartItem) {
            // title
            data.title?.let {
                binding.titleTextView.setText(it)
                binding.titleTextView.setVisibility(View.VISIBLE)
            } ?: binding.titleTextView.setVisibility(View.GONE)

            binding.countTextView.setText(data.subTitleCount)

            bindArrow(shoppingCartItem = data)

            // A fresh vertical layout manager is set on every bind, and the nested list shows the
            // item's own adapter.
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
                adapter = data.itemUnBindListAdapter
                // Stops the decoration from stacking when bind runs again without afterBind in
                // between.
                if (itemDecorationCount == 0) {
                    addItemDecoration(itemDecoration)
                }
            }

            // Exactly one of the empty label and the nested list is visible.
            if (data.isEmptyData) {
                binding.isEmptyTextView.setVisibility(View.VISIBLE)
                binding.recyclerView.setVisibility(View.GONE)
            } else {
                binding.isEmptyTextView.setVisibility(View.GONE)
                binding.recyclerView.setVisibility(View.VISIBLE)
            }

            // The choice is made at tap time from the bound item: with show-more text present (the
            // order history's "last N days") a tap expands, otherwise (the cart) it collapses.
            binding.moreTextView.setOnClickListener {
                if (data.showMoreText.isNotEmpty()) {
                    onExpandClick?.invoke()
                } else {
                    onCollapseClick?.invoke()
                }
            }
        }

        /**
         * The arrow points up when showMoreContactsCartInformation is set and down otherwise. It
         * is tinted blue and placed left of the text.
         */
        private fun bindArrow(shoppingCartItem: ShoppingCartItem) {
            val upDrawable = if (shoppingCartItem.showMoreContactsCartInformation) {
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_arrow_up_stroke_svg)
            } else {
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_arrow_down_stroke_svg)
            }

            upDrawable?.setTint(ContextCompat.getColor(itemView.context, R.color.blue_408FFF))

            // Falls back to the raw numbers 12, 7, 9 and 1 px when the context or resources are
            // null. getDimension returns pixels, which toInt truncates.
            val drawableWidth =
                itemView.context?.resources?.getDimension(R.dimen.dimen_12dp)?.toInt() ?: 12
            val drawableHeight = itemView.context?.resources?.getDimension(R.dimen.dimen_7dp)?.toInt() ?: 7
            val drawablePadding =
                itemView.context?.resources?.getDimension(R.dimen.dimen_9dp)?.toInt() ?: 9
            val drawableTopPadding =
                itemView.context?.resources?.getDimension(R.dimen.dimen_1dp)?.toInt() ?: 1

            if (upDrawable != null) {
                // Bounds must be set first because setCompoundDrawables draws with the drawable's
                // own bounds. The top offset shrinks the drawn height: at density 2 the bounds are
                // (0, 2, 24, 14), which is 12px tall.
                upDrawable.setBounds(0, drawableTopPadding, drawableWidth, drawableHeight)
                binding.moreTextView.compoundDrawablePadding = drawablePadding
                binding.moreTextView.setCompoundDrawables(
                    upDrawable,
                    null,
                    null,
                    null
                )
            }

            // Non-empty showMoreText always shows the row with that text. Otherwise showMore alone
            // decides visibility, and the text is not set here.
            if (shoppingCartItem.showMoreText.isNotEmpty()) {
                binding.moreTextView.setVisibility(View.VISIBLE)
                binding.moreTextView.setText(shoppingCartItem.showMoreText)
            } else {
                if (shoppingCartItem.showMore) {
                    binding.moreTextView.setVisibility(View.VISIBLE)
                } else {
                    binding.moreTextView.setVisibility(View.GONE)
                }
            }
        }

        /**
         * Undoes what bind attached, which also lets the itemDecorationCount check add the
         * decoration again on the next bind.
         */
        override fun afterBind() {
            binding.recyclerView.removeItemDecoration(itemDecoration)
            binding.moreTextView.setOnClickListener(null)
        }
    }
}
