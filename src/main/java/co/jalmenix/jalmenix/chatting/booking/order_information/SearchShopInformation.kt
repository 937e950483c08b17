/*
 * Holds a shop's code and title as a Parcelable SelectionElement, so it can be put in a Bundle and
 * rebuilt from a Parcel through CREATOR.
 */
package co.jalmenix.jalmenix.chatting.booking.order_information

import android.os.Parcel
import android.os.Parcelable

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

data class SearchShopInformation(
    val code: String,
    override val title: String
) : SelectionElement {

    /**
     * The write order here must match the read order in createFromParcel: code first, then title.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchShopInformation> {
            override fun createFromParcel(parcel: Parcel): SearchShopInformation {
                // readString()!! throws if a field comes back null; the non-null constructor types
                // mean parcels written by this class always carry both strings.
                return SearchShopInformation(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SearchShopInformation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
