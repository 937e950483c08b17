/*
 * Shows an order's line items in a RecyclerView. Submitted lists are diffed with DiffCallback,
 * onCreateViewHolder inflates one row binding per holder, and onBindViewHolder hands the item to
 * OrderItemViewHolder, which loads the product image through Glide and fills the text fields. Each
 * holder keeps its own Glide request manager, and onViewRecycled clears that holder's request so a
 * reused row does not keep or receive the previous item's image.
 */
package co.jalmenix.jalmenix.pick_up.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.ItemBookingOrderDetailsBinding
import com.bumptech.glide.Glide
import app.image.GlideRoundedCornersWithBorder

class OrderDetailAdapter :
    ListAdapter<OrderDetailUiBundle.OrderItem, OrderDetailAdapter.OrderItemViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        // currentList is the list last applied through submitList, so position indexes the same
        // list the adapter takes its size from.
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemBookingOrderDetailsBinding =
            ItemBookingOrderDetailsBinding.inflate(inflater, parent, false)
        return OrderItemViewHolder(binding)
    }

    override fun onViewRecycled(holder: OrderItemViewHolder) {
        super.onViewRecycled(holder)
        // Clearing cancels an unfinished load for this row's image view and releases the image it
        // showed, before the holder is rebound to another item.
        holder.clearImage()
    }

    inner class OrderItemViewHolder(
        val binding: ItemBookingOrderDetailsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val requestManager = Glide.with(itemView)
        /**
         * Radius, border color and border width are resolved once per holder and reused on every
         * bind.
         */
        private val roundedCornerRadius =
            itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_8dp)
        private val borderColor = ContextCompat.getColor(itemView.context, R.color.gray_BBBFD3)
        private val borderWidth =
            itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_1dp)

        fun bind(orderItemElement: OrderDetailUiBundle.OrderItem) {
            // The placeholder shows until the image loads, and the transform rounds the corners
            // and draws the border with the sizes resolved above.
            requestManager
                .load(orderItemElement.imageUrl)
                .placeholder(R.drawable.ic_image_error_bg_f8f8fa_corner_8dp_svg)
                .transform(
                    GlideRoundedCornersWithBorder(
                        Glide.get(itemView.context).bitmapPool,
                        borderColor,
                        roundedCornerRadius,
                        borderWidth
                    )
                )
                .into(binding.productImage)
            binding.title.text = orderItemElement.title
            binding.content.text = orderItemElement.description
            // A quantity of 3 shows as "x 3", and the price joins currency and unit price with one
            // space.
            binding.quantity.text = "x ${orderItemElement.quantity}"
            binding.price.text = "${orderItemElement.currency} ${orderItemElement.unitPrice}"
        }

        fun clearImage() {
            requestManager.clear(binding.productImage)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<OrderDetailUiBundle.OrderItem>() {
        /**
         * Items count as the same only when they are equal, so two products with an
         * equal price stay distinct items.
         */
        override fun areItemsTheSame(
            oldItem: OrderDetailUiBundle.OrderItem,
            newItem: OrderDetailUiBundle.OrderItem
        ) = oldItem == newItem

        /**
         * Since areItemsTheSame already requires equality, this is only reached for equal pairs,
         * so any field change shows up as a removed row and an inserted row.
         */
        override fun areContentsTheSame(
            oldItem: OrderDetailUiBundle.OrderItem,
            newItem: OrderDetailUiBundle.OrderItem
        ) = oldItem == newItem
    }
}
