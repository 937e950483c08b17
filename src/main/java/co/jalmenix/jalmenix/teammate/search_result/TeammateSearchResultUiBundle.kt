/*
 * Carries teammate search results, the author list, the filter mode and the keyword between
 * Android components as a Parcelable. writeToParcel writes each list as a count followed by its
 * items, then the enum name and the keyword. BundleCreator reads them back in that same order, so
 * both sides must change together.
 */
package co.jalmenix.jalmenix.teammate.search_result

import android.os.Parcel
import android.os.Parcelable
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.teammate.TeammateItem
import co.jalmenix.jalmenix.teammate.search.TeammateSearchFilterStatus

data class TeammateSearchResultUiBundle(
    val arrayList: List<TeammateItem>,
    val old: List<Author>,
    val teammateSearchFilterStatus: TeammateSearchFilterStatus,
    val searKeyword: String
) : Parcelable {

    // Parcelling part
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = with(parcel) {
        // The count tells createFromParcel how many items to read before the next field.
        writeInt(arrayList.size)
        arrayList.forEach { writeParcelable(it,flags) }
        writeInt(old.size)
        old.forEach { writeParcelable(it,flags) }
        // The enum is stored by name; on read, valueOf throws IllegalArgumentException for a name
        // that is not a constant.
        writeString(teammateSearchFilterStatus.name)
        writeString(searKeyword)
    }

    override fun describeContents() = 0

    class BundleCreator : Parcelable.Creator<TeammateSearchResultUiBundle> {
        // Entries are kept exactly as read, including null ones
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TeammateSearchResultUiBundle {
            val itemCount = parcel.readInt()
            val tempList = mutableListOf<TeammateItem?>()
            repeat(itemCount){
                // Items are read with this class's class loader.
                tempList.add(parcel.readParcelable(TeammateSearchResultUiBundle::class.java.classLoader))
            }

            val authorCount = parcel.readInt()
            val tempAuthor = mutableListOf<Author?>()
            repeat(authorCount){
                tempAuthor.add(parcel.readParcelable(TeammateSearchResultUiBundle::class.java.classLoader))
            }
            return TeammateSearchResultUiBundle(
                tempList as List<TeammateItem>,
                tempAuthor as List<Author>,
                TeammateSearchFilterStatus.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TeammateSearchResultUiBundle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TeammateSearchResultUiBundle> = BundleCreator()
    }

}
