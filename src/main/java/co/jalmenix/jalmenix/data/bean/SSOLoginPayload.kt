/*
 * Holds the details of a single sign-on login (a type, a payload string and a user-change flag)
 * and lets the object be serialized and passed through an Android Parcel by hand-written
 * writeToParcel and CREATOR code that must stay in step.
 */
package co.jalmenix.jalmenix.data.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class SSOLoginPayload : Parcelable {
    var isUserChange: Boolean = false
    var type: String = ""
    var payload: String = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // A leading marker int is written first; createFromParcel reads and discards it, so
            // both sides must keep it or every later field shifts.
            writeInt(1)
            // Field order here (type, payload, flag) is the order createFromParcel reads them
            // back.
            writeString(type)
            writeString(payload)
            writeInt(if (isUserChange) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SSOLoginPayload> = object : Parcelable.Creator<SSOLoginPayload> {
            override fun createFromParcel(parcel: Parcel): SSOLoginPayload {
                parcel.readInt()
                return SSOLoginPayload().apply {
                    // A null string read from the parcel becomes an empty string, keeping the
                    // non-null property contract.
                    type = parcel.readString() ?: ""
                    payload = parcel.readString() ?: ""
                    // Any nonzero int restores true, matching the 1/0 encoding written above.
                    isUserChange = parcel.readInt() != 0
                }
            }

            override fun newArray(size: Int): Array<SSOLoginPayload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
