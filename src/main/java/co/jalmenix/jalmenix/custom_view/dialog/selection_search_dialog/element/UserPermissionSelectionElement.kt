/*
 * Pairs an integer role with a title as a selection entry. It is parceled as role, then title, and
 * the nested creator reads them in that order. A null title read back throws NullPointerException
 * through !!.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element

import android.os.Parcel
import android.os.Parcelable

data class UserPermissionSelectionElement(
    val role: Int,
    override val title: String
) : Parcelable, SelectionElement {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(role)
            writeString(title)
        }
    }

    class UserPermissionSelectionCreator : Parcelable.Creator<UserPermissionSelectionElement> {
        override fun createFromParcel(parcel: Parcel): UserPermissionSelectionElement = with(parcel) {
            UserPermissionSelectionElement(
                role = readInt(),
                title = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<UserPermissionSelectionElement?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPermissionSelectionElement> = UserPermissionSelectionCreator()
    }
}
