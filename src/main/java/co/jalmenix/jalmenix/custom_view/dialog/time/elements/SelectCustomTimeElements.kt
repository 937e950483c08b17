/*
 * Represents the custom option of the time dialog: a string resource for its label plus optional
 * start and end texts, left mutable so the view model can fill them in; equality includes both
 * texts.
 */
package co.jalmenix.jalmenix.custom_view.dialog.time.elements

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes
import co.jalmenix.jalmenix.R

@Keep
data class SelectCustomTimeElements(
    @StringRes val rId: Int = R.string.frequency_tagging_customised,
    var startText: String? = null,
    var endText: String? = null
) : SelectTimeImpl {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields go out as label resource, start, end, matching createFromParcel's read order;
        // writeString accepts null, so unset texts come back as null.
        out.writeInt(rId)
        out.writeString(startText)
        out.writeString(endText)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SelectCustomTimeElements> = object : Parcelable.Creator<SelectCustomTimeElements> {
            override fun createFromParcel(parcel: Parcel): SelectCustomTimeElements {
                return SelectCustomTimeElements(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SelectCustomTimeElements?> {
                return arrayOfNulls(size)
            }
        }
    }

}
