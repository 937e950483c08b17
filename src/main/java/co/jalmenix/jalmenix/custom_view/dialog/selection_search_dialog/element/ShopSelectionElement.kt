/*
 * Holds a code and a name as a selection entry, exposing the private name as the title. Both
 * strings are parceled as code, then name, and the nested creator reads them in that order. It
 * throws if either one comes back null.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element

import android.os.Parcel
import android.os.Parcelable

data class ShopSelectionElement(
    val code: String,
    private val name: String
) : Parcelable, SelectionElement {

    override val title: String
        get() = name

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Both fields are strings. Swapping the write or read order would not fail when
            // reading; it would silently exchange the code and the name.
            writeString(code)
            writeString(name)
        }
    }

    class ShopSelectionCreator : Parcelable.Creator<ShopSelectionElement> {
        override fun createFromParcel(parcel: Parcel): ShopSelectionElement = with(parcel) {
            ShopSelectionElement(
                code = readString()!!,
                name = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ShopSelectionElement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopSelectionElement> = ShopSelectionCreator()
    }
}
