/*
 * Holds three waiting-time tier values as Longs, for kotlinx.serialization and Android Parcel
 * transport.
 */
package co.jalmenix.jalmenix.data.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class CustomerWaitingTimeTier(
    val tier1: Long,
    val tier2: Long,
    val tier3: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(tier1)
        out.writeLong(tier2)
        out.writeLong(tier3)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerWaitingTimeTier> = object : Parcelable.Creator<CustomerWaitingTimeTier> {
            override fun createFromParcel(parcel: Parcel): CustomerWaitingTimeTier {
                // Kotlin evaluates arguments left to right, so the three reads take values in the
                // tier1, tier2, tier3 order that writeToParcel wrote.
                return CustomerWaitingTimeTier(parcel.readLong(), parcel.readLong(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<CustomerWaitingTimeTier?> {
                return arrayOfNulls(size)
            }
        }
    }
}
