/*
 * Carries five strings, username, platform, channelId, avatarUrl and omniCustomerId, between
 * Android components as a Parcelable. The parcel format is written by hand: writeToParcel and
 * createFromParcel must keep the same field order.
 */
package co.jalmenix.jalmenix.chatting.frequency

import android.annotation.SuppressLint
import android.os.Parcelable

data class FrequencyTaggingUiBundle (
    val username: String,
    val platform: String,
    val channelId: String,
    val avatarUrl: String,
    val omniCustomerId: String) : Parcelable {

    companion object {
        @SuppressLint("ParcelCreator")
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<FrequencyTaggingUiBundle> {
            // Reads the strings back in the order writeToParcel writes them, so reordering either
            // side would put values in the wrong fields. The !! relies on each field being written
            // as a non-null String.
            override fun createFromParcel(parcel: android.os.Parcel) =
                FrequencyTaggingUiBundle(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<FrequencyTaggingUiBundle>(size)
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(out: android.os.Parcel, i: Int) {
        out.writeString(username)
        out.writeString(platform)
        out.writeString(channelId)
        out.writeString(avatarUrl)
        out.writeString(omniCustomerId)
    }
}
