package co.jalmenix.jalmenix.action_icon_bottom_sheet

import android.os.Parcel
import android.os.Parcelable

class ActionIconItem() : ActionIconElement, Parcelable{
    var key: String = ""
    var title: String = ""
    var type: ActionIconItemType = ActionIconItemType.Item
    var iconRes: Int = 0
    var endIconRes: Int? = null
    var subtitle: String? = ""
    var textColor: Int? = null

    override val stableKey: String
        get() = key
    override val displayTitle: String
        get() = title
    override val iconResId: Int
        get() = iconRes

    /**
     * Only the single int written below is parcelled; no field is.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes just a marker, so key, title, icon and the rest are not carried across a parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) =
            out.writeInt(1)

    class ParcelCreator :  Parcelable.Creator<ActionIconItem>{
        override fun createFromParcel(parcel: Parcel): ActionIconItem {
            // Consumes the marker written by writeToParcel to keep the parcel position in step.
            parcel.readInt()
            // The restored item has only default field values.
            return ActionIconItem()
        }
        override fun newArray(size: Int): Array<ActionIconItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionIconItem> = ParcelCreator()
    }
}
