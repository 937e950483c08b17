/*
 * Role entry for the selection-search dialog: it shows roleString as its title and carries the
 * numeric role. It is Parcelable, so it can be written to a Parcel and rebuilt from one.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_settings

import android.os.Parcel
import android.os.Parcelable

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

class RoleSelectionElement(val role: Int, val roleString: String): SelectionElement, Parcelable {
    override val title: String
        get() = roleString

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(role)
        out.writeString(roleString)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoleSelectionElement> = object : Parcelable.Creator<RoleSelectionElement> {
            // Reads the fields in the order writeToParcel wrote them; the non-null assertion
            // throws if the string comes back null.
            override fun createFromParcel(parcel: Parcel): RoleSelectionElement = RoleSelectionElement(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<RoleSelectionElement?> = arrayOfNulls(size)
        }
    }
}
