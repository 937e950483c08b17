/*
 * Wraps one Parcelable payload with a display title as a selection entry and moves it through a
 * Parcel. writeToParcel writes the payload, then the title. The nested creator reads them in that
 * order and throws NullPointerException if either comes back null. CREATOR publishes that creator.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element

import android.os.Parcel
import android.os.Parcelable

data class GenericSelectionElement<out T : Parcelable>(
    val data: T,
    override val title: String
) : Parcelable, SelectionElement {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The caller's flags are passed on, so the nested payload is written under the same
            // write flags.
            writeParcelable(data, flags)
            writeString(title)
        }
    }

    class GenericSelectionCreator : Parcelable.Creator<GenericSelectionElement<*>> {
        override fun createFromParcel(parcel: Parcel): GenericSelectionElement<*> = with(parcel) {
            GenericSelectionElement(
                data = readParcelable<Parcelable>(GenericSelectionElement::class.java.classLoader)!!,
                title = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<GenericSelectionElement<*>?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericSelectionElement<*>> = GenericSelectionCreator()
    }
}
