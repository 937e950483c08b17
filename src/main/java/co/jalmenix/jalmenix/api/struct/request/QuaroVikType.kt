/*
 * Lists message kinds that Gson writes and reads as numeric strings, and lets them pass through a
 * Parcel by constant name.
 */
package co.jalmenix.jalmenix.api.struct.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class QuaroVikType: Parcelable {
    @SerializedName("1")
    Text,
    @SerializedName("2")
    Image,
    @SerializedName("11")
    Video,
    @SerializedName("13")
    Document,
    @SerializedName("601")
    WhatsAppHSM,
    @SerializedName("602")
    WhatsAppMedia,
    @SerializedName("603")
    WhatsApp_Template_603,
    @SerializedName("701")
    Chatbot;

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the constant name, not the Gson number, so createFromParcel must read it back
        // with valueOf.
        out.writeString(name)
    }
    companion object CREATOR : Parcelable.Creator<QuaroVikType> {
        override fun createFromParcel(parcel: Parcel): QuaroVikType {
            // Throws if the string read is null or matches no constant name.
            return QuaroVikType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<QuaroVikType?> {
            return arrayOfNulls(size)
        }
    }
}
