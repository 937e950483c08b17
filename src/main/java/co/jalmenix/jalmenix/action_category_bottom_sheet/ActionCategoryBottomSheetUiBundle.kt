/*
 * Holds display options for the action category bottom sheet and carries them across Android
 * Parcels. writeToParcel and ParcelCreator.createFromParcel share one layout made only of ints:
 * first three flags, then a presence marker before each nullable value. Both sides must change
 * together.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt

data class ActionCategoryBottomSheetUiBundle(
    val showCategory: Boolean = true,
    val showBottomLine: Boolean = false,
    val showUnselectAll: Boolean = false,
    @ColorInt val actionTextColor: Int? = null,
    @ColorInt val actionImageTintColor: Int? = null,
    val showCloseIconAnyway: Boolean? = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are written as 1 or 0.
        out.writeInt(if (showCategory) 1 else 0)
        out.writeInt(if (showBottomLine) 1 else 0)
        out.writeInt(if (showUnselectAll) 1 else 0)
        // The presence marker keeps null apart from a real colour value of 0. Null writes [0], and
        // a colour c writes [1, c].
        if (actionTextColor == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(actionTextColor)
        }
        if (actionImageTintColor == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(actionImageTintColor)
        }
        // This nullable Boolean has three states in the parcel: null writes [0], false writes [1,
        // 0] and true writes [1, 1].
        if (showCloseIconAnyway == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (showCloseIconAnyway) 1 else 0)
        }
    }

    class ParcelCreator : Parcelable.Creator<ActionCategoryBottomSheetUiBundle> {

        override fun createFromParcel(parcel: Parcel): ActionCategoryBottomSheetUiBundle =
            ActionCategoryBottomSheetUiBundle(
                showCategory = parcel.readInt() != 0,
                showBottomLine = parcel.readInt() != 0,
                showUnselectAll = parcel.readInt() != 0,
                actionTextColor = parcel.run { if (readInt() == 0) null else readInt() },
                actionImageTintColor = parcel.run { if (readInt() == 0) null else readInt() },
                showCloseIconAnyway = parcel.run { if (readInt() == 0) null else readInt() != 0 },
            )

        override fun newArray(size: Int): Array<ActionCategoryBottomSheetUiBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActionCategoryBottomSheetUiBundle> = ParcelCreator()

    }


}
