/*
 * A mutable model used for both header and item rows, with the adapter telling them apart by type.
 * It is Parcelable through a hand-written writer and reader that must handle fields in the same
 * order. Nullable Ints go through writeValue and readValue so that null survives the trip.
 */
package co.jalmenix.jalmenix.action_icon_bottom_sheet

import android.os.Parcel
import android.os.Parcelable

class ActionIconItem() : ActionIconElement, Parcelable{
    var key: String = ""
    var title: String = ""
    var type: ActionIconItemType = ActionIconItemType.Item
    var iconRes: Int = 0
    var endIconRes: Int? = null
    /**
     * Defaults to "", which the adapter treats as no subtitle.
     */
    var subtitle: String? = ""
    var textColor: Int? = null

    override val stableKey: String
        get() = key
    override val displayTitle: String
        get() = title
    override val iconResId: Int
        get() = iconRes

    /**
     * A marker int followed by every field is parcelled.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes a marker, then key, title, type, icon and the rest, so they are carried across a parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this marker and discards it. Adding or moving a field on one side
        // only would misalign every later read.
        out.writeInt(1)
        out.writeString(key)
        out.writeString(title)
        // Stored by enum name. On read, valueOf throws IllegalArgumentException for an unknown
        // name, and a null name falls back to Item.
        out.writeString(type.name)
        out.writeInt(iconRes)
        out.writeValue(endIconRes)
        out.writeString(subtitle)
        out.writeValue(textColor)
    }

    class ParcelCreator :  Parcelable.Creator<ActionIconItem>{
        override fun createFromParcel(parcel: Parcel): ActionIconItem {
            // Skips the marker written first.
            parcel.readInt()
            // The restored item carries the field values written by writeToParcel.
            return ActionIconItem().apply {
                key = parcel.readString() ?: ""
                title = parcel.readString() ?: ""
                type = ActionIconItemType.valueOf(parcel.readString() ?: ActionIconItemType.Item.name)
                iconRes = parcel.readInt()
                endIconRes = parcel.readValue(Int::class.java.classLoader) as Int?
                subtitle = parcel.readString()
                textColor = parcel.readValue(Int::class.java.classLoader) as Int?
            }
        }
        override fun newArray(size: Int): Array<ActionIconItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionIconItem> = ParcelCreator()
    }
}
