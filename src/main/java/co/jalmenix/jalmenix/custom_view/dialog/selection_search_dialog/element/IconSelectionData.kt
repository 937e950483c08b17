/*
 * Keeps an icon resource id and a text in private fields and exposes them through the icon and
 * title properties that an icon selection entry needs. The parcel holds the id and then the text,
 * and the nested creator reads them in that same order.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.AnyRes

data class IconSelectionData(
    @AnyRes private val rImage: Int,
    private val txt: String
) : Parcelable, IconSelectionElement {

    /**
     * Both getters return the private fields unchanged. Equality of this data class therefore
     * compares rImage and txt, which are exactly the icon and title.
     */
    @get:AnyRes
    override val icon: Int
        get() = rImage

    override val title: String
        get() = txt

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The int is written before the string, so the creator must read the int first.
            writeInt(rImage)
            writeString(txt)
        }
    }

    class IconSelectionDataCreator : Parcelable.Creator<IconSelectionData> {
        override fun createFromParcel(parcel: Parcel): IconSelectionData = with(parcel) {
            IconSelectionData(
                rImage = readInt(),
                txt = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<IconSelectionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconSelectionData> = IconSelectionDataCreator()
    }
}
