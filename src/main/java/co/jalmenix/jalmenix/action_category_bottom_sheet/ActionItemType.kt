package co.jalmenix.jalmenix.action_category_bottom_sheet

import android.os.Parcel
import android.os.Parcelable

/**
 * Kind of row in the action category sheet; parcelled by name so elements can carry it through a Bundle.
 */
enum class ActionItemType : Parcelable {
    Header,
    Item,
    Warning;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionItemType> = object : Parcelable.Creator<ActionItemType> {
            override fun createFromParcel(parcel: Parcel): ActionItemType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ActionItemType?> = arrayOfNulls(size)
        }
    }
}
