/*
 * Models a WhatsApp order message as a format string plus optional content, which holds buttons,
 * products, media, header, body and currency. Product exposes its nullable fields through the
 * non-null OrderCatalogItem properties and writes itself to a Parcel by hand. writeToParcel and
 * CREATOR must handle the same fields in the same order.
 */
package co.jalmenix.jalmenix.data.bean

import android.os.Parcel
import android.os.Parcelable
import co.jalmenix.jalmenix.custom_view.dialog.catalog.OrderCatalogItem

data class WhatsAppOrderElement(
    val messageFormat: String?,
    val messageContent: MessageContent?,
) {
    data class MessageContent(
        val buttons: List<Button>?,
        val product: List<Product>?,
        val mediaURL: String?,
        val header: String?,
        val mediaType: String?,
        val body: String?,
        val currency: String?,
    )

    data class Button(
        val title: String?,
        val type: String?,
    )

    data class Product(
        val productTitle: String?,
        val unitPrice: String?,
        val image: String?,
        val productQuantity: Int?,
        val productId: String?,
        val salePrice: String?,
        val url: String?,
    ) : OrderCatalogItem {
        /**
         * Each getter turns null into an empty string or 0 for catalog display, while
         * writeToParcel still writes the raw nullable values.
         */
        override val title: String get() = productTitle ?: ""

        override val price: String get() = unitPrice ?: ""

        override val imageUrl: String get() = image ?: ""

        override val productUrl: String get() = url ?: ""

        override val quantity: Int get() = productQuantity ?: 0

        override val discountedPrice: String get() = salePrice ?: ""

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            out.writeString(productTitle)
            out.writeString(unitPrice)
            out.writeString(image)
            // A presence flag precedes the nullable quantity
            if (productQuantity == null) {
                // The quantity 3 is written as 1 then 3, and null is written as a single 0, so a
                // null quantity takes one int in the parcel.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(productQuantity)
            }
            out.writeString(productId)
            out.writeString(salePrice)
            out.writeString(url)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
                override fun createFromParcel(parcel: Parcel): Product {
                    // Arguments are read in exactly the order writeToParcel wrote them, so
                    // reordering either side shifts every later value.
                    return Product(
                        productTitle = parcel.readString(),
                        unitPrice = parcel.readString(),
                        image = parcel.readString(),
                        productQuantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                        productId = parcel.readString(),
                        salePrice = parcel.readString(),
                        url = parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
            }
        }
    }
}
