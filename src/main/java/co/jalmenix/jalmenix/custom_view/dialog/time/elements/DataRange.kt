/*
 * Carries a start and end timestamp pair as a Parcelable, written and read as two longs.
 */
package co.jalmenix.jalmenix.custom_view.dialog.time.elements

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DataRange(
    val startTimestamp: Long,
    val endTimestamp: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Start goes out before end, and createFromParcel reads in the same order; changing one
        // order without the other swaps the fields.
        out.writeLong(startTimestamp)
        out.writeLong(endTimestamp)
    }

    companion object {
        private const val UNSET_TIMESTAMP = -1L

        /**
         * Returns a new instance on every access with both timestamps -1, and data class equality
         * makes it equal any other unset range.
         */
        val empty: DataRange
            get() = DataRange(UNSET_TIMESTAMP, UNSET_TIMESTAMP)

        @JvmField
        val CREATOR: Parcelable.Creator<DataRange> = object : Parcelable.Creator<DataRange> {
            override fun createFromParcel(parcel: Parcel): DataRange {
                return DataRange(
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<DataRange?> {
                return arrayOfNulls(size)
            }
        }
    }
}
