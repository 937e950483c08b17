/*
 * Pairs an integer role with a title as a selection entry. It is parceled as role, then title,
 * which is the order the nested creator reads back. The title read uses !!, so a null title throws
 * instead of producing an entry.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element

import android.os.Parcel
import android.os.Parcelable

data class IdSelectionElement(
    val role: Int,
    override val title: String
) : Parcelable, SelectionElement {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The role is a fixed-size int ahead of the title, so a reader that skipped it would
            // take the title from the wrong position.
            writeInt(role)
            writeString(title)
        }
    }

    class IdSelectionCreator : Parcelable.Creator<IdSelectionElement> {
        override fun createFromParcel(parcel: Parcel): IdSelectionElement = with(parcel) {
            IdSelectionElement(
                role = readInt(),
                title = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<IdSelectionElement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdSelectionElement> = IdSelectionCreator()
    }
}
