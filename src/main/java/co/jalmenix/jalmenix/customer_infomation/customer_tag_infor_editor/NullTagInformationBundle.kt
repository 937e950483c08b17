/*
 * Packs four strings (platform, channel id, user name, case id) into a Parcel so they can travel
 * in an Android Bundle or Intent, and rebuilds them through CREATOR. The write order in
 * writeToParcel and the read order in createFromParcel must stay identical, since a Parcel holds
 * values by position, not by name.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_tag_infor_editor

import android.os.Parcel
import android.os.Parcelable

data class NullTagInformationBundle(
    val platform: String,
    val channelId: String,
    val userName: String,
    val caseId: String,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(platform)
        out.writeString(channelId)
        out.writeString(userName)
        out.writeString(caseId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NullTagInformationBundle> =
            object : Parcelable.Creator<NullTagInformationBundle> {
                // Each read takes the next string in the order writeToParcel wrote them; a null
                // read would throw at !!, but the non-null fields mean the writes are never null.
                override fun createFromParcel(parcel: Parcel): NullTagInformationBundle {
                    return NullTagInformationBundle(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                // Returns an array of the requested size filled with nulls.
                override fun newArray(size: Int): Array<NullTagInformationBundle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
