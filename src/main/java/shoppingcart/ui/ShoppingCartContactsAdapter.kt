/*
 * Lists cart products with quantity, name, a locale-formatted price and a rounded image loaded by
 * Glide. A link icon reports the item to onItemClick only when its decoded URL uses http or https,
 * and reports null otherwise. Rows match by name and count as unchanged while their id is equal.
 * Each holder keeps one Glide request manager tied to its view, and afterBind clears that request
 * and the link listener set in bind.
 */
package shoppingcart.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.adapter.ShoppingCartContactsCartInformationAdapterUiData
import co.jalmenix.jalmenix.databinding.ItemShoppingCartRecordBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ui.adapter.BindingListAdapter
import java.net.URL
import java.net.URLDecoder
import java.text.NumberFormat
import java.util.Locale

class ShoppingCartContactsAdapter : BindingListAdapter<ShoppingCartContactsCartInformationAdapterUiData, ShoppingCartContactsAdapter.ContactsViewHolder>(
    diffCallback = object : DiffUtil.ItemCallback<ShoppingCartContactsCartInformationAdapterUiData>() {
        override fun areItemsTheSame(
            oldItem: ShoppingCartContactsCartInformationAdapterUiData,
            newItem: ShoppingCartContactsCartInformationAdapterUiData
        ): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: ShoppingCartContactsCartInformationAdapterUiData,
            newItem: ShoppingCartContactsCartInformationAdapterUiData
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }
) {


    // Receives the tapped item, or null when its URL is not usable. It is read at tap time.
    var onItemClick: ((ShoppingCartContactsCartInformationAdapterUiData?) -> Unit)? = null


    override fun onBindViewHolder(holder: ContactsViewHolder, position: Int) {
        val contactsCartInformationAdapterUiData = getItem(position)
        if (contactsCartInformationAdapterUiData != null) {
            holder.bind(contactsCartInformationAdapterUiData)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsViewHolder {
        val viewBinding =
            ItemShoppingCartRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactsViewHolder(
            binding = viewBinding
        )
    }


    inner class ContactsViewHolder(
        private val binding: ItemShoppingCartRecordBinding,
    ) :
        BindingListAdapter.ViewBindingHolder<ShoppingCartContactsCartInformationAdapterUiData>(binding) {

        /**
         * Bound to the item view, so its loads follow that view's lifecycle. The same manager
         * clears the image in afterBind.
         */
        private val glideRequests = Glide.with(itemView)
        /**
         * Used as the corner radius in pixels.
         */
        private val imageSize = itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_12dp)

        override fun bind(data: ShoppingCartContactsCartInformationAdapterUiData) {
            // Each text field is written only when its value is non-null; a null leaves the view's
            // current text in place.
            data.quantity?.let { quantity ->
                binding.shoppingCartQuantity.setText(itemView.context.getString(R.string.purchase_order_information_product_quantity_,quantity.toString()))
            }

            data.name?.let { name ->
                binding.shoppingCartTitleTextView.setText(name)
            }

            data.price?.let { price ->
                val priceValue = NumberFormat.getNumberInstance(Locale.getDefault()).format(price)
                binding.shoppingCartPriceTextView.setText("$$priceValue")
            }

            binding.linkExternalImageView.setOnClickListener {
                try {
                    val url = URL(URLDecoder.decode(data.url, "UTF-8"))
                    if (url.protocol == "http" || url.protocol == "https") {
                        onItemClick?.invoke(data)
                    } else {
                        onItemClick?.invoke(null)
                    }
                } catch (exception: Exception) {
                    onItemClick?.invoke(null)
                }
            }

            // The image URL is decoded too. CenterCrop runs before RoundedCorners, so the corners
            // are cut from the cropped bitmap, and the placeholder shows while loading.
            data.image?.let { url ->
                val parseUrl = URLDecoder.decode(url, "UTF-8")
                glideRequests.load(parseUrl)
                    .transform(CenterCrop(), RoundedCorners(imageSize))
                    .placeholder(R.drawable.ic_image_error_bg_f8f8fa_corner_12dp_svg)
                    .into(binding.shoppingCartImageView)
            }
        }

        override fun afterBind() {
            binding.linkExternalImageView.setOnClickListener(null)
            // Cancels any pending load for this view so a late result cannot land on a recycled
            // row.
            glideRequests.clear(binding.shoppingCartImageView)
        }
    }
}
