/*
 * Holds a media reference, a required url plus optional cover URL, file name and MIME type, and
 * makes it Parcelable for Android parceling. writeToParcel writes the four strings in order.
 * ParcelCreator must read them back in that same order.
 */
package co.jalmenix.jalmenix.chatting.default_reply.repository

import android.os.Parcel
import android.os.Parcelable

data class MediaValueObject(
    var coverUrl: String? = null,
    var url: String,
    var fileName: String? = null,
    var mimeType: String? = null
) : Parcelable {

    class ParcelCreator :
        Parcelable.Creator<MediaValueObject> {

        override fun createFromParcel(parcel: Parcel): MediaValueObject {
            return MediaValueObject(
                coverUrl = parcel.readString(),
                url = parcel.readString()!!,
                fileName = parcel.readString(),
                mimeType = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<MediaValueObject?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(coverUrl)
        out.writeString(url)
        out.writeString(fileName)
        out.writeString(mimeType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaValueObject> = ParcelCreator()
    }
}
