/*
 * Shows the products picked for a booking order as rows with an image, title, description, line
 * total and a count stepper, and forwards add, subtract and delete taps to one shared
 * BookingProductSelectAdapterViewModel. The adapter keeps no counts of its own: each tap sends the
 * row's current position and the item bound to it to the view model, which makes the change. A new
 * list is diffed by product id. During bind, the view model's change state for the item can
 * replace the shown count and turn the subtract icon into a trash icon.
 */
package co.jalmenix.jalmenix.chatting.booking.order_information.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.ProductListElement
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel
import co.jalmenix.jalmenix.chatting.booking.product_select.UISelectCountProductContent
import co.jalmenix.jalmenix.databinding.ItemBookingOrderProductBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import java.math.BigDecimal
import java.text.DecimalFormat

class BookingOrderInformationAdapter(private val bookingProductSelectAdapterViewModel: BookingProductSelectAdapterViewModel) :
    ListAdapter<UISelectCountProductContent, BookingOrderInformationAdapter.BookingOrderInformationViewHolder>(DiffCallback()) {
    override fun onBindViewHolder(holder: BookingOrderInformationViewHolder, position: Int) {
        // The click handlers read the holder's current adapter position when they are clicked.
        holder.bind(currentList[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BookingOrderInformationViewHolder {
        // Every holder gets the adapter's view model, so all rows report their taps to the same
        // instance.
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemBookingOrderProductBinding.inflate(layoutInflater, parent, false)
        return BookingOrderInformationViewHolder(binding, bookingProductSelectAdapterViewModel)
    }

    /**
     * Clears the row's image request and stepper listeners before the view is reused for another
     * item.
     */
    override fun onViewRecycled(holder: BookingOrderInformationViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    class BookingOrderInformationViewHolder(
        private val binding: ItemBookingOrderProductBinding,
        private val bookingProductSelectAdapterViewModel: BookingProductSelectAdapterViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder and reused on each bind; Glide ties these requests to the
         * lifecycle of the view's host.
         */
        private val glideRequests = Glide.with(itemView)
        /**
         * The dimen_4dp value in pixels, used as the corner radius of the product image.
         */
        private val imageSize = itemView.resources.getDimensionPixelOffset(R.dimen.dimen_4dp)
        fun bind(
            uiSelectCountProductContent: UISelectCountProductContent,
            position: Int
        ) {
            // Loading into the same ImageView replaces any earlier request for it, so a reused row
            // won't get the previous product's image.
            glideRequests.load(uiSelectCountProductContent.product.productImageUrl)
                .placeholder(R.drawable.ic_image_error_bg_f8f8fa_corner_12dp_svg)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(imageSize)))
                .into(binding.productImageView)

            binding.titleTextView.text = uiSelectCountProductContent.product.productTitle
            binding.contentTextView.text =
                uiSelectCountProductContent.product.productDescription
            // Line total for the row: the unit price times the selected count, with the currency
            // in front.
            val formatPrice = formatPrice(
                uiSelectCountProductContent.product,
                uiSelectCountProductContent.selectCount
            )
            binding.priceTextView.text = formatPrice
            // Default count text; the Decrease and Remove branches below overwrite it with the
            // count from the change state.
            binding.countTextView.text = (uiSelectCountProductContent.selectCount).toString()

            // The position is read at tap time because rows may have moved since bind, while the
            // item passed is the one captured at bind. Taps at NO_POSITION, such as on a row being
            // removed, are ignored.
            binding.addImageView.setOnClickListener { view ->
                if (adapterPosition != RecyclerView.NO_POSITION) onAddClick(
                    adapterPosition,
                    uiSelectCountProductContent,
                    view
                )
            }
            binding.subtractImageView.setOnClickListener { view ->
                if (adapterPosition != RecyclerView.NO_POSITION) onSubtractClick(
                    adapterPosition,
                    uiSelectCountProductContent,
                    view
                )
            }

            // The view model decides how this row looks for its count. For example, Remove shows
            // Remove's count and puts a trash icon on the subtract button, while Unchanged keeps
            // the subtract icon and the count from selectCount.
            when (val changeState = bookingProductSelectAdapterViewModel.getItemChangeState(uiSelectCountProductContent)) {
                is BookingProductSelectAdapterViewModel.ItemChangeState.Unchanged -> {
                    binding.subtractImageView.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, R.drawable.ic_subtract_svg)
                    )
                }
                is BookingProductSelectAdapterViewModel.ItemChangeState.Decrease -> {
                    binding.countTextView.text = changeState.count.toString()
                    binding.subtractImageView.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, R.drawable.ic_subtract_svg)
                    )
                }
                is BookingProductSelectAdapterViewModel.ItemChangeState.Remove -> {
                    binding.countTextView.text = changeState.count.toString()
                    binding.subtractImageView.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, R.drawable.ic_trash_svg)
                    )
                }
            }

            // Delete acts by position only, so it reads the holder's current position when clicked.
            binding.closeImageView.setOnClickListener { view ->
                if (adapterPosition != RecyclerView.NO_POSITION) onDeleteClick(adapterPosition, view)
            }
        }

        /**
         * Only forwards the tap; the view model's updateCount makes the change with AddCount.
         */
        private fun onAddClick(
            position: Int,
            uiSelectCountProductContent: UISelectCountProductContent,
            view: View
        ) {
            bookingProductSelectAdapterViewModel.updateCount(
                BookingProductSelectAdapterViewModel.CounterStatus.AddCount,
                position,
                uiSelectCountProductContent
            )
        }

        /**
         * Forwards the tap with SubtractCount; updateCount decides what the decrease does.
         */
        private fun onSubtractClick(
            position: Int,
            uiSelectCountProductContent: UISelectCountProductContent,
            view: View
        ) {
            bookingProductSelectAdapterViewModel.updateCount(
                BookingProductSelectAdapterViewModel.CounterStatus.SubtractCount,
                position,
                uiSelectCountProductContent
            )
        }

        /**
         * Removal goes by index alone, so it depends on the view model's index matching the row on
         * screen.
         */
        private fun onDeleteClick(position: Int, view: View) {
            bookingProductSelectAdapterViewModel.removeProduct(position)
        }

        /**
         * Throws NumberFormatException if the chosen price string is not a decimal number.
         */
        private fun formatPrice(
            uiContent: ProductListElement.Content,
            count: Int
        ): String {
            // Sale price wins over the regular price; no price at all counts as zero
            val productPrice =
                BigDecimal(uiContent.salePrice ?: uiContent.price ?: "0.0")
            // Example: salePrice "12.5" and count 3 give 12.5 × 3 = 37.5, which is returned as the
            // currency followed by "37.50".
            val productCount = BigDecimal.valueOf(count.toLong())
            val currencySign = uiContent.currency

            val multiply = productPrice.multiply(productCount)?.toDouble() ?: 0.0
            // Always two decimals, rounded half-even by DecimalFormat's default. The separator
            // follows the default locale, so 37.5 may show as 37,50.
            val df = DecimalFormat("0.00")

            val formatPrice = df.format(multiply)
            return "$currencySign $formatPrice"
        }

        /**
         * Called from onViewRecycled; the next bind sets the add and subtract listeners again.
         */
        fun recycle() {
            glideRequests.clear(binding.productImageView)
            binding.addImageView.setOnClickListener(null)
            binding.subtractImageView.setOnClickListener(null)
        }
    }

    /**
     * Row identity is the product id, so a product whose count changes keeps its row and is only
     * rebound.
     */
    class DiffCallback : DiffUtil.ItemCallback<UISelectCountProductContent>() {
        override fun areItemsTheSame(
            oldItem: UISelectCountProductContent,
            newItem: UISelectCountProductContent
        ): Boolean =
            oldItem.product.id == newItem.product.id

        /**
         * Only lastIndex is compared, so two versions with the same lastIndex count as unchanged
         * and are not rebound, even if other fields differ.
         */
        override fun areContentsTheSame(
            oldItem: UISelectCountProductContent,
            newItem: UISelectCountProductContent
        ): Boolean =
            oldItem.lastIndex == newItem.lastIndex
    }

}
