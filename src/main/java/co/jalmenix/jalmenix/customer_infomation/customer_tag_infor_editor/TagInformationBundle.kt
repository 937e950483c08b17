/*
 * Carries the same four identifying strings plus the customer's tag list through a Parcel, so the
 * tag editor can receive them in an Android Bundle or Intent. writeToParcel stores the values in a
 * fixed order, and CREATOR reads them back in that same order. Adding or reordering a field means
 * changing both sides together.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_tag_infor_editor

import android.os.Parcel
import android.os.Parcelable

data class TagInformationBundle(
    val platform: String,
    val channelId: String,
    val userName: String,
    val caseId: String,
    val tags: ArrayList<String>,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(platform)
        out.writeString(channelId)
        out.writeString(userName)
        out.writeString(caseId)
        // Writes the list's element count and then each string, which createStringArrayList reads
        // back into a new ArrayList.
        out.writeStringList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagInformationBundle> = object : Parcelable.Creator<TagInformationBundle> {
            override fun createFromParcel(parcel: Parcel): TagInformationBundle {
                val platform = parcel.readString()!!
                val channelId = parcel.readString()!!
                val userName = parcel.readString()!!
                val caseId = parcel.readString()!!
                // !! throws only if a null list had been written, which the non-null tags field
                // rules out.
                val tags = parcel.createStringArrayList()!!
                return TagInformationBundle(platform, channelId, userName, caseId, tags)
            }

            override fun newArray(size: Int): Array<TagInformationBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
