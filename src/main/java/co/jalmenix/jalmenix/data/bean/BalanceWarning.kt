/*
 * Carries an insufficient-balance flag with its threshold text, serializable through
 * kotlinx.serialization and passable through Android Parcels, where writeToParcel and CREATOR must
 * handle the two fields in the same order.
 */
package co.jalmenix.jalmenix.data.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class BalanceWarning(
    val insufficient: Boolean,
    val threshold: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is stored as an int, 1 for true and 0 for false, and createFromParcel reads any
        // nonzero value back as true.
        out.writeInt(if (insufficient) 1 else 0)
        out.writeString(threshold)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BalanceWarning> = object : Parcelable.Creator<BalanceWarning> {
            override fun createFromParcel(parcel: Parcel): BalanceWarning {
                return BalanceWarning(parcel.readInt() != 0, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BalanceWarning?> {
                return arrayOfNulls(size)
            }
        }
    }

}
