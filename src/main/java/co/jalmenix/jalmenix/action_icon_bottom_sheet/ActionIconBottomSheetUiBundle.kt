/*
 * Holds two display flags and parcels each one as an int, 1 for true and 0 for false. CREATOR
 * reads them back in the order writeToParcel writes them.
 */
package co.jalmenix.jalmenix.action_icon_bottom_sheet

import android.os.Parcel
import android.os.Parcelable

/**
 * Display options for the action icon bottom sheet dialog.
 */
data class ActionIconBottomSheetUiBundle(val showCategory: Boolean = false, val showItemBottomLine: Boolean = false): Parcelable {

    override fun describeContents() = 0

    /**
     * The order must match createFromParcel: showCategory first, then showItemBottomLine.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showCategory) { 1 } else { 0 })
        dest.writeInt(if (showItemBottomLine) { 1 } else { 0 })

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionIconBottomSheetUiBundle> =
            object  : Parcelable.Creator<ActionIconBottomSheetUiBundle> {
                override fun createFromParcel(parcel: Parcel): ActionIconBottomSheetUiBundle {
                    // Any nonzero int reads as true.
                    return ActionIconBottomSheetUiBundle(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<ActionIconBottomSheetUiBundle?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
