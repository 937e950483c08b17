/*
 * Holds a response record made of two strings, an optional nested data record, a count and a
 * success flag, and makes it Parcelable by hand. writeToParcel writes the fields in declaration
 * order, with an int flag before data, and CREATOR reads them back in that same order, so the two
 * must be changed together.
 */
package co.jalmenix.jalmenix.api.struct.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class LoginEmailElement(
    val code: String,
    val message: String,
    val data: LoginEmailDataElement?,
    val count: Int,
    val success: Boolean
) : Parcelable {
    companion object {
        const val CODE_OAUTH2 = "EXTERNAL_OAUTH2_NEEDED"

        @JvmField
        val CREATOR: Parcelable.Creator<LoginEmailElement> = object : Parcelable.Creator<LoginEmailElement> {
            override fun createFromParcel(parcel: Parcel) = LoginEmailElement(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcelableCreator<LoginEmailDataElement>().createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0
            )


            override fun newArray(size: Int): Array<LoginEmailElement?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(message)
        // A 0 flag marks null data, and 1 means the nested record follows. The reader builds that
        // record through parcelize's parcelableCreator.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
        dest.writeInt(count)
        dest.writeInt(if (success) 1 else 0)
    }
}
