/*
 * Holds six channel strings in Parcelable form. fromChannel builds it from a Channel, and CREATOR
 * rebuilds it from a Parcel. writeToParcel and createFromParcel both rely on the same field order,
 * so reordering or adding a field means changing both.
 */
package co.jalmenix.jalmenix.data.bean

import android.os.Parcel
import android.os.Parcelable

data class ChannelParcelize(
    var channelName: String = "",
    var channelId: String = "",
    var channelPlatform: String = "",
    var oaId : String = "",
    var qrCodeImageUrl: String = "",
    var link: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelName)
        out.writeString(channelId)
        out.writeString(channelPlatform)
        out.writeString(oaId)
        out.writeString(qrCodeImageUrl)
        out.writeString(link)
    }

    companion object {

        /**
         * Arguments are positional and all Strings, so swapping two Channel properties here would
         * still compile yet store values under the wrong names.
         */
        fun fromChannel(channel: Channel): ChannelParcelize {
            return ChannelParcelize(
                channel.channelName,
                channel.channelId,
                channel.channelPlatform,
                channel.oaId,
                channel.qrCodeImageUrl,
                channel.link
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ChannelParcelize> = object : Parcelable.Creator<ChannelParcelize> {
            override fun createFromParcel(parcel: Parcel): ChannelParcelize {
                // Each read is asserted non-null because writeToParcel writes only the non-null
                // properties, and a null here would throw NullPointerException.
                return ChannelParcelize(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ChannelParcelize?> {
                return arrayOfNulls(size)
            }
        }
    }
}
