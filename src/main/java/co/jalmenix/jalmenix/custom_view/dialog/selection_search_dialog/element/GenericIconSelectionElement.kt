/*
 * Wraps a Parcelable payload with a display title and an icon resource id, so it can serve as an
 * icon selection entry and travel through a Parcel. writeToParcel writes the payload, then the
 * title, then the icon. The nested creator reads them back in that same order. CREATOR exposes
 * that creator to the platform.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.AnyRes

data class GenericIconSelectionElement<out T : Parcelable>(
    val data: T,
    override val title: String,
    @AnyRes override val icon: Int
) : Parcelable, IconSelectionElement {

    /**
     * Returning 0 declares that none of the written contents are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // writeParcelable records the payload's class name ahead of its fields, so the reader
            // can rebuild the concrete type with the class loader it supplies.
            writeParcelable(data, flags)
            writeString(title)
            writeInt(icon)
        }
    }

    class GenericIconSelectionCreator : Parcelable.Creator<GenericIconSelectionElement<*>> {
        override fun createFromParcel(parcel: Parcel): GenericIconSelectionElement<*> = with(parcel) {
            // The two !! mean that a payload or title read back as null throws
            // NullPointerException instead of building an element.
            GenericIconSelectionElement(
                data = readParcelable<Parcelable>(GenericIconSelectionElement::class.java.classLoader)!!,
                title = readString()!!,
                icon = readInt(),
            )
        }

        override fun newArray(size: Int): Array<GenericIconSelectionElement<*>?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericIconSelectionElement<*>> = GenericIconSelectionCreator()
    }
}
