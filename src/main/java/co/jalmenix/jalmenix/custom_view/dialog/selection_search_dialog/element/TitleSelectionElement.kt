/*
 * A selection entry that carries only a title. It is parceled as a single string and rebuilt by
 * the nested creator, which throws on a null title.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element

import android.os.Parcel
import android.os.Parcelable

data class TitleSelectionElement(
    override val title: String
) : Parcelable, SelectionElement {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(title)
        }
    }

    class TitleSelectionCreator : Parcelable.Creator<TitleSelectionElement> {
        override fun createFromParcel(parcel: Parcel): TitleSelectionElement = with(parcel) {
            TitleSelectionElement(
                title = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TitleSelectionElement?> {
            // The array starts with all elements null and is filled in by whoever requested it.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleSelectionElement> = TitleSelectionCreator()
    }
}
