/*
 * Binds a paged list of products into selectable booking cards, each showing an image, a title, a
 * description, a price with an optional sale price, availability, and a count badge. Taps on the
 * card and on the plus and minus buttons go to the shared BookingProductSelectAdapterViewModel.
 * That view model's getItemChangeState then decides how the card looks on its next bind.
 * notifyItemChanged(ProductSelect) rebinds the changed card with a Boolean payload, and a true
 * payload shows the count tools for 2000 ms before the badge comes back. Every bind starts with
 * reset, which drops the image load and click listeners left from the item the holder showed
 * before.
 */
package co.jalmenix.jalmenix.chatting.booking.product_select

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.ItemBookingProdustSelectBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * The inner ProductViewHolder reads productLinkListener from this adapter, so one listener serves
 * every card.
 */
class BookingProductSelectAdapter(private val viewModel: BookingProductSelectAdapterViewModel) :
    PagingDataAdapter<UISelectCountProductContent, BookingProductSelectAdapter.ProductViewHolder>(diffCallback) {
    companion object LIFO {
        var diffCallback = object : DiffUtil.ItemCallback<UISelectCountProductContent>() {
            override fun areItemsTheSame(
                oldUiSelectCountProductContent: UISelectCountProductContent,
                newUiSelectCountProductContent: UISelectCountProductContent
            ): Boolean {
                // Rows are matched by product id alone.
                return oldUiSelectCountProductContent.product.id == newUiSelectCountProductContent.product.id
            }

            override fun areContentsTheSame(
                oldUiSelectCountProductContent: UISelectCountProductContent,
                newUiSelectCountProductContent: UISelectCountProductContent
            ): Boolean {
                // Always false, so any row kept by id is still rebound on each new PagingData, and
                // selection and count changes always reach the card.
                return false
            }
        }
    }

    /**
     * Cleared the first time a true payload arrives. Plain binds copy it into the holder after
     * bind, so from then on holders bound without a payload end up with isAnimationEnabled false.
     */
    private var shouldAnimate = true

    /**
     * Receives a product's productLink when its open-link icon is tapped; while null, those taps
     * do nothing.
     */
    var productLinkListener: ((String) -> Unit)? = null

    override fun onBindViewHolder(
        holder: ProductViewHolder,
        position: Int
    ) {
        // getItem gives null for placeholders that Paging has not loaded yet, and those rows are
        // left unbound.
        getItem(position)?.let { uiSelectCountProductContent ->
            holder.reset()
            holder.bind(uiSelectCountProductContent, position)
            holder.isAnimationEnabled = shouldAnimate
        }
    }

    override fun onBindViewHolder(
        holder: ProductViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        getItem(position)?.let { uiSelectCountProductContent ->
            holder.reset()
            holder.bind(uiSelectCountProductContent, position)

            // Even with a payload the whole card is rebound. Only a list whose first entry is
            // true, as sent for a picked product, also brings up the count tools; false or other
            // payloads just rebind.
            if (payloads.isNotEmpty() && payloads[0] == true) {
                shouldAnimate = false
                holder.isAnimationEnabled = false
                holder.startFadeAnimation()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemBookingProdustSelectBinding.inflate(inflater, parent, false)
        return ProductViewHolder(binding, viewModel)
    }

    /**
     * Rebinds the card of a product whose pick changed; a newly picked one shows its count
     * tools for a moment (payload true).
     */
    fun notifyItemChanged(productSelect: BookingProductSelectAdapterViewModel.ProductSelect) {
        // The snapshot can hold null placeholders, which the safe calls skip; a product not in the
        // loaded pages gives -1, and nothing is notified.
        val index = snapshot().indexOfFirst { it?.product?.id == productSelect.item.product.id }
        if (index >= 0) notifyItemChanged(index, productSelect.isSelected)
    }

    override fun onViewRecycled(holder: ProductViewHolder) {
        super.onViewRecycled(holder)
        // Releases the image load and click listeners as soon as the view leaves the screen, not
        // only on the next bind.
        holder.reset()
    }

    inner class ProductViewHolder(
        val binding: ItemBookingProdustSelectBinding,
        val viewModel: BookingProductSelectAdapterViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Read by bind: when false, the Subtract and Delete states force the count tools visible
         * instead of leaving them hidden behind the badge.
         */
        var isAnimationEnabled: Boolean = true
        val requestManager = Glide.with(itemView)

        /**
         * Radius in pixels for the rounded image transform.
         */
        private val cornerRadius = itemView.resources.getDimensionPixelOffset(
            R.dimen.dimen_4dp
        )

        // Alpha stays at 1; the animation only delays restoring the count badge.
        val fadeAnimation = AlphaAnimation(1.0f, 1.0f).apply {
            // How long, in ms, the count tools stay up after a pick.
            duration = 2000
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {}
                override fun onAnimationEnd(p0: Animation?) {
                    onFadeAnimationEnd(this@ProductViewHolder)
                }
                override fun onAnimationRepeat(p0: Animation?) {}
            })
        }

        /**
         * Puts the badge back and hides the count tools once the 2000 ms run out.
         */
        private fun onFadeAnimationEnd(holder: ProductViewHolder) {
            holder.showCountBadge()
        }

        private fun onSelectClick(position: Int, uiSelectCountProductContent: UISelectCountProductContent) {
            // toggleSelection reports whether the product was removed. When it was not, this card
            // shows its count tools at once, without waiting for a rebind.
            val hasDeleted = viewModel.toggleSelection(position, uiSelectCountProductContent)
            if (!hasDeleted) {
                isAnimationEnabled = false
                startFadeAnimation()
            }
        }

        /**
         * The position passed on is the one captured at bind time, the same for the subtract
         * button below.
         */
        private fun onAddCountClick(position: Int, uiSelectCountProductContent: UISelectCountProductContent) {
            viewModel.updateCount(
                BookingProductSelectAdapterViewModel.CounterStatus.AddCount,
                position,
                uiSelectCountProductContent
            )
        }

        private fun onSubtractCountClick(position: Int, uiSelectCountProductContent: UISelectCountProductContent) {
            viewModel.updateCount(
                BookingProductSelectAdapterViewModel.CounterStatus.SubtractCount,
                position,
                uiSelectCountProductContent
            )
        }

        private fun onProductLinkClick(uiSelectCountProductContent: UISelectCountProductContent) {
            // Nothing happens when no listener is set.
            productLinkListener?.invoke(uiSelectCountProductContent.product.productLink)
        }

        /**
         * The order matters here. showCountBadge resets the tools first, and prepare runs before
         * getItemChangeState reads the item. The state branch comes after updateCardState, so a
         * picked card's blue border replaces the plain background.
         */
        fun bind(uiSelectCountProductContent: UISelectCountProductContent, position: Int) {
            showCountBadge()
            viewModel.prepare(uiSelectCountProductContent)

            requestManager.load(uiSelectCountProductContent.product.productImageUrl)
                .apply(bitmapTransform(RoundedCorners(cornerRadius)))
                .error(R.drawable.ic_image_error_bg_f8f8fa_corner_8dp_svg)
                .into(binding.productImageView)

            binding.productTitleTextView.text =
                uiSelectCountProductContent.product.productTitle
            binding.productDescriptionTextView.text =
                uiSelectCountProductContent.product.productDescription
            // Strike-through is added only when a sale price exists; other paint flags are kept.
            val pricePaint = binding.priceTextView.paint
            pricePaint.flags = if (uiSelectCountProductContent.product.salePrice.isNullOrEmpty()) {
                pricePaint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            } else {
                pricePaint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // A null or empty price leaves the text blank. Otherwise the price is shown with its
            // currency, e.g. "USD" and "12.5" give "USD 12.50".
            if (!uiSelectCountProductContent.product.price.isNullOrEmpty()) {
                binding.priceTextView.text = formatPrice(
                    uiSelectCountProductContent.product.currency,
                    uiSelectCountProductContent.product.price
                )
            } else {
                binding.priceTextView.text = ""
            }

            // With no sale price, only the regular price is shown, without strike-through.
            val salePrice = uiSelectCountProductContent.product.salePrice
            if (salePrice.isNullOrEmpty()) {
                binding.salePriceTextView.visibility = View.GONE
                binding.salePriceTextView.text = ""
            } else {
                binding.salePriceTextView.visibility = View.VISIBLE
                binding.salePriceTextView.text =
                    formatPrice(uiSelectCountProductContent.product.currency, salePrice)
            }

            // Sets the card background and whether the badge and tap area show; the Unchanged
            // branch runs it again, while Subtract and Delete override the background.
            updateCardState(uiSelectCountProductContent)
            binding.productAvailabilityTextView.text = getAvailabilityText(
                uiSelectCountProductContent.product.productAvailability,
                uiSelectCountProductContent.product.inventoryQuantity
            )

            // Each listener captures this item and position, which is why reset clears them before
            // the holder is reused.
            binding.clickRangeView.setOnClickListener {
                onSelectClick(
                    position,
                    uiSelectCountProductContent
                )
            }

            binding.addImageView.setOnClickListener {
                onAddCountClick(
                    position,
                    uiSelectCountProductContent
                )
            }

            binding.subtractImageView.setOnClickListener {
                onSubtractCountClick(
                    position,
                    uiSelectCountProductContent
                )
            }

            // This is the number inside the count tools; the badge text is set separately by
            // bindCountBadge.
            binding.countTextView.text = uiSelectCountProductContent.selectCount.toString()

            // Unchanged gives the plain card with an add icon as badge. Subtract and Delete give a
            // blue border and a badge holding selectCount, and they differ only in the icon on the
            // subtract button.
            when (viewModel.getItemChangeState(uiSelectCountProductContent)) {
                is BookingProductSelectAdapterViewModel.ItemChangeState.Unchanged -> {
                    updateCardState(uiSelectCountProductContent)
                    bindCountBadge(uiSelectCountProductContent, false)
                }
                is BookingProductSelectAdapterViewModel.ItemChangeState.Subtract -> {
                    // Only when animation is off are the tools made visible here; otherwise
                    // showCountBadge has left them INVISIBLE.
                    if (!isAnimationEnabled)
                        binding.countToolsLayout.visibility =
                            View.VISIBLE
                    binding.subtractImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_subtract_svg
                        )
                    )
                    itemView.setBackgroundResource(R.drawable.bg_white_border_1dp_408fff_corner_8dp)
                    bindCountBadge(uiSelectCountProductContent, true)
                }
                is BookingProductSelectAdapterViewModel.ItemChangeState.Delete -> {
                    if (!isAnimationEnabled)
                        binding.countToolsLayout.visibility =
                            View.VISIBLE
                    // Same as Subtract except that the subtract button shows ic_trash_svg.
                    binding.subtractImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_trash_svg
                        )
                    )
                    itemView.setBackgroundResource(R.drawable.bg_white_border_1dp_408fff_corner_8dp)
                    bindCountBadge(uiSelectCountProductContent, true)
                }
            }

            binding.openLinkImageView.setOnClickListener {
                onProductLinkClick(uiSelectCountProductContent)
            }
        }

        private fun formatPrice(currency: String?, price: String?): String {
            // BigDecimal keeps the string's exact value, and "0.00" gives two decimals with no
            // grouping, e.g. "1234.5" becomes "1234.50". A non-numeric string makes BigDecimal
            // throw NumberFormatException, and a null price yields "0" after the currency.
            val formattedPrice = price?.let { DecimalFormat("0.00").format(BigDecimal(it)) }
            return "$currency ${formattedPrice ?: "0"}"
        }

        private fun getAvailabilityText(
            productAvailability: String,
            inventoryQuantity: Int
        ): String {
            // Matching is exact and case-sensitive. An "in stock" quantity of -1 shows the plain
            // in-stock text, and any other quantity, e.g. 3, goes into booking_stock. Unknown
            // values give an empty string.
            return when (productAvailability) {
                "in stock" -> {
                    if (-1 == inventoryQuantity) {
                        itemView.resources.getString(R.string.product_referral_availability_in_stock)
                    } else {
                        itemView.resources.getString(R.string.booking_stock, inventoryQuantity)
                    }
                }
                "out of stock" -> itemView.resources.getString(R.string.product_referral_availability_out_of_stock)
                "preorder" -> itemView.resources.getString(R.string.product_referral_availability_pre_order)
                else -> ""
            }
        }

        fun showCountBadge() {
            binding.countToolsLayout.alpha = 1f
            // INVISIBLE rather than GONE keeps the tools' space, so the card does not change size
            // when they swap with the badge.
            binding.countToolsLayout.visibility = View.INVISIBLE
            binding.addOrCountTextView.visibility = View.VISIBLE
        }

        /**
         * The reverse of showCountBadge: the tools are shown and the badge is hidden until
         * fadeAnimation ends.
         */
        fun startFadeAnimation() {
            binding.countToolsLayout.alpha = 1f
            binding.countToolsLayout.visibility = View.VISIBLE
            binding.addOrCountTextView.visibility = View.INVISIBLE

            // Reattaching and calling startNow starts the 2000 ms timer from now, so a second call
            // keeps the tools up longer.
            binding.countToolsLayout.animation = fadeAnimation
            fadeAnimation.startNow()
        }

        private fun updateCardState(uiSelectCountProductContent: UISelectCountProductContent) {
            // Only null counts here, so an empty price string still gets the white, tappable card.
            // With both prices null, the badge and tap area are GONE and the card cannot be
            // picked.
            if (uiSelectCountProductContent.product.let { it.price == null && it.salePrice == null }) {
                itemView.setBackgroundResource(R.drawable.bg_gray_f8f8fa_border_1dp_e6e6e6_corner_8dp)
                binding.addOrCountTextView.visibility = View.GONE
                binding.clickRangeView.visibility = View.GONE
            } else {
                itemView.setBackgroundResource(R.drawable.bg_white_border_1dp_e6e6e6_corner_8dp)
                binding.addOrCountTextView.visibility = View.VISIBLE
                binding.clickRangeView.visibility = View.VISIBLE
            }
        }

        private fun bindCountBadge(
            uiSelectCountProductContent: UISelectCountProductContent,
            selected: Boolean
        ) {
            // A picked item shows its count in a blue oval; otherwise the badge is the add icon
            // with no text.
            if (selected) {
                binding.addOrCountTextView.setBackgroundResource(R.drawable.bg_blue_408fff_oval)
                binding.addOrCountTextView.text = uiSelectCountProductContent.selectCount.toString()
            } else {
                binding.addOrCountTextView.setBackgroundResource(R.drawable.ic_add_circle)
                binding.addOrCountTextView.text = null
            }
        }

        /**
         * Puts the holder back to its default state before each bind and on recycling. It clears
         * listeners that would otherwise act on the old item.
         */
        fun reset() {
            isAnimationEnabled = true
            requestManager.clear(binding.productImageView)
            binding.clickRangeView.setOnClickListener(null)
            binding.addImageView.setOnClickListener(null)
            binding.subtractImageView.setOnClickListener(null)
        }
    }
}
