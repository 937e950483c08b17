/*
 * Renders the ordered products in the catalog bottom sheet, one row per item with image, title,
 * price and quantity. Item count and binding both index the list passed to the constructor
 * directly. The diff callback only defines how items compare: by title for identity and by
 * productUrl for content. Each view holder loads the image with rounded, gray-bordered corners and
 * writes the price text, adding a struck-through original price when a discount exists.
 */
package co.jalmenix.jalmenix.custom_view.dialog.catalog

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.image.GlideRoundedCornersWithBorder
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.ItemOrderCatalogBinding
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import ui.adapter.BindingListAdapter

class OrderCatalogAdapter(private val orderCatalogList: List<OrderCatalogItem>, private val currency: String) :
    BindingListAdapter<OrderCatalogItem, OrderCatalogAdapter.OrderCatalogViewHolder>(object : DiffUtil.ItemCallback<OrderCatalogItem>() {
  override fun areItemsTheSame(oldItem: OrderCatalogItem, newItem: OrderCatalogItem): Boolean =
      oldItem.title == newItem.title

  override fun areContentsTheSame(oldItem: OrderCatalogItem, newItem: OrderCatalogItem): Boolean =
      oldItem.productUrl == newItem.productUrl
}) {
  override fun getItemCount(): Int {
    return orderCatalogList.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderCatalogViewHolder {
    val binding = ItemOrderCatalogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return OrderCatalogViewHolder(binding)
  }

  override fun onBindViewHolder(holder: OrderCatalogViewHolder, position: Int) {
    holder.bind(orderCatalogList[position])
  }

  inner class OrderCatalogViewHolder(val binding: ItemOrderCatalogBinding) : BindingListAdapter.ViewBindingHolder<OrderCatalogItem>(binding) {
    /**
     * The Glide request manager, color and pixel sizes are resolved once per holder and reused on
     * every bind.
     */
    private val glideManager = Glide.with(itemView)
    private val cornerRadiusPx = itemView.resources.getDimensionPixelOffset(R.dimen.dimen_8dp)
    private val grayColor = ContextCompat.getColor(itemView.context, R.color.gray_BBBFD3)
    private val strokeWidthPx = itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_1dp)

    // Hides the sale price again and cancels the pending image load
    override fun afterBind() {
      binding.salePrice.isVisible = false
      glideManager.clear(binding.productImage)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(data: OrderCatalogItem) {
      glideManager
          .load(data.imageUrl)
          .transform(GlideRoundedCornersWithBorder(Glide.get(itemView.context).getBitmapPool(), grayColor, cornerRadiusPx, strokeWidthPx))
          .placeholder(R.drawable.ic_image_error_bg_f8f8fa_corner_8dp_svg)
          .into(binding.productImage)

      binding.title.text = data.title
      // A null or empty discountedPrice means no sale, and the salePrice view is not touched here.
      val isOnSale = !data.discountedPrice.isNullOrEmpty()
      if (isOnSale) {
        binding.salePrice.isVisible = true
        binding.salePrice.run {
          // Adds strikethrough while keeping the view's other paint flags.
          paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
          text = "$currency ${data.price}"
        }
      }
      // isOnSale guarantees discountedPrice is non-null here. Example: currency "Rp", price "100"
      // and discount "80" give salePrice "Rp 100" struck through and regularPrice "Rp 80". Without
      // a discount, regularPrice is "Rp 100".
      val finalPrice: String = if (isOnSale) data.discountedPrice!! else data.price

      val quantity = "x ${data.quantity}"

      binding.regularPrice.text = "$currency $finalPrice"
      binding.quantity.text = quantity
    }
  }
}
