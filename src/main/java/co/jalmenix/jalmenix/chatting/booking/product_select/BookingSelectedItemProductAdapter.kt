/*
 * Shows the picked products as a row of rounded thumbnails, each with a delete button. The caller
 * passes a whole list through submitItems, which replaces items and redraws every row. A delete
 * tap asks the shared BookingProductSelectAdapterViewModel to remove the product at that holder's
 * position.
 */
package co.jalmenix.jalmenix.chatting.booking.product_select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.ItemBookingProductSelectSimpleBinding
import co.jalmenix.jalmenix.saved_reply.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions.bitmapTransform

class BookingSelectedItemProductAdapter(
    private val viewModel: BookingProductSelectAdapterViewModel
) : BindingAdapter<UISelectCountProductContent>() {
    var items: MutableList<UISelectCountProductContent> = mutableListOf()

    fun submitItems(uiSelectCountProductContentList: MutableList<UISelectCountProductContent>) {
        // Keeps the caller's list itself rather than a copy, so changes the caller makes to it
        // show on the next refresh.
        this.items = uiSelectCountProductContentList
        refresh()
    }

    fun refresh() {
        // Rebinds every visible row with no per-item change animation.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingAdapter.BindingViewHolder<UISelectCountProductContent> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemBookingProductSelectSimpleBinding.inflate(inflater, parent, false)

        return SelectedItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingAdapter.BindingViewHolder<UISelectCountProductContent>,
        position: Int
    ) {
        // The index must be below items.size, which getItemCount guarantees while items is not
        // replaced between count and bind.
        holder.bind(items[position], position)
    }

    inner class SelectedItemViewHolder(private val simpleBinding: ItemBookingProductSelectSimpleBinding) :
        BindingAdapter.BindingViewHolder<UISelectCountProductContent>(simpleBinding) {
        private val requestManager = Glide.with(itemView)

        private val cornerRadius = itemView.resources
            .getDimensionPixelOffset(R.dimen.dimen_4dp)

        override fun onBind(data: UISelectCountProductContent) {
            simpleBinding.productImageView.run {
                requestManager.load(data.product.productImageUrl)
                    .error(R.drawable.ic_image_error_bg_f8f8fa_corner_12dp_svg)
                    .apply(bitmapTransform(RoundedCorners(cornerRadius)))
                    .into(this)
            }

            simpleBinding.deleteImageView.setOnClickListener {
                onItemClick(it)
            }
        }

        private fun onItemClick(view: View) {
            // Uses the holder's position at tap time rather than one captured at bind, so it
            // follows the row after earlier rows move.
            viewModel.removeProduct(position)
        }

        override fun onRecycled() {
            // Stops any pending load so a reused thumbnail does not show the previous product's
            // image.
            requestManager.clear(simpleBinding.productImageView)
        }
    }
}
