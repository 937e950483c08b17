/*
 * Holds one cart item's display fields and turns them into an Android Parcel so the item can be
 * passed in Intents or Bundles. writeToParcel writes the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order. The nullable price, quantity and
 * lastUpdated are each written after an int presence flag, while strings are written directly
 * because a Parcel string can hold null. Adding, removing or reordering a field means changing
 * both methods together.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart.adapter

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to an empty string or zero, except originalPrice and promotionId, which
 * default to null.
 */
data class ShoppingCartContactsCartInformationAdapterUiData(
    val id:String? = "",
    val name:String? = "",
    val url:String? = "",
    val image:String? = "",
    val brand:String? = "",
    val category:String? = "",
    val variant:String? = "",
    val price:Double? = 0.0,
    val quantity:Int? = 0,
    val displayName:String?= "",
    val lastUpdated: Long? = 0,
    val nameWithVariant:String? = "",
    val originalPrice:String? = null,
    val promotionId:String? = null
) :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(image)
        parcel.writeString(brand)
        parcel.writeString(category)
        parcel.writeString(variant)
        // A null price writes only the flag 0, while a price of 12.5 writes 1 and then 12.5, so
        // the reader must check the flag before reading the double.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        parcel.writeString(displayName)
        if (lastUpdated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastUpdated)
        }
        parcel.writeString(nameWithVariant)
        parcel.writeString(originalPrice)
        parcel.writeString(promotionId)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShoppingCartContactsCartInformationAdapterUiData> {
            // The arguments are positional, so their order must match both the constructor and
            // writeToParcel; one mismatch shifts every read that follows it.
            override fun createFromParcel(parcel: Parcel): ShoppingCartContactsCartInformationAdapterUiData {
                // Nullable numbers are preceded by a presence flag (0 = null)
                return ShoppingCartContactsCartInformationAdapterUiData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Gives a null-filled array of the requested size for the Parcelable framework to
            // fill.
            override fun newArray(size: Int): Array<ShoppingCartContactsCartInformationAdapterUiData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
