/*
 * Carries a list of Parcelable payloads under one title and flattens it into a Parcel as a count,
 * then each entry, then the title. The nested creator reads in that order and relies on the count
 * to know how many entries come before the title. If either side changes the order, every later
 * read lands on the wrong value. CREATOR publishes the creator.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element

import android.os.Parcel
import android.os.Parcelable

data class GenericListSelectionElement<out T : Parcelable>(
    val data: List<T>,
    override val title: String
) : SelectionElement, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The count must come first. For a list of three, the parcel holds 3, then three
            // entries, then the title.
            writeInt(data.size)
            data.forEach {
                writeParcelable(it, flags)
            }
            writeString(title)
        }
    }

    class GenericListSelectionCreator : Parcelable.Creator<GenericListSelectionElement<*>> {
        /**
         * The cast below only changes the static type and checks no entry, so this suppression
         * stops the compiler warning about it.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GenericListSelectionElement<*> = with(parcel) {
            val size = readInt()
            // Entries are kept as read, so an entry that could not be read stays null
            val list = ArrayList<Parcelable?>(size)
            // With a size of 0 the loop does not run, and the element gets an empty list.
            for (i in 0 until size) {
                list.add(readParcelable(GenericListSelectionElement::class.java.classLoader))
            }
            GenericListSelectionElement(
                data = list as List<Parcelable>,
                title = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<GenericListSelectionElement<*>?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericListSelectionElement<*>> = GenericListSelectionCreator()
    }
}
