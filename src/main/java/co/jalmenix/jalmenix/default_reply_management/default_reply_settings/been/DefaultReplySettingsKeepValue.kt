/*
 * Packs a default reply's title, optional target, role ids, location codes and labels into an
 * Android Parcel so it can travel between screens, and rebuilds it from that Parcel. The write and
 * read sides must handle fields in the same order.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_settings.been

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent

@StabilityInferred(parameters = 0)
data class DefaultReplySettingsKeepValue(
    val title: String,
    val target: DefaultReplyContent.Target? = null,
    val targetRoles: List<Int>? = null,
    val targetLocationCodes: List<String>? = null,
    val labels: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // A 0/1 flag comes before the target so null can be told apart. The target is stored by
        // its enum name and restored with valueOf, so renaming a constant breaks reading.
        if (target == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(target.name)
        }
        // For example, roles [3, 5] are written as 1, 2, 3, 5, and null as a single 0.
        if (targetRoles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(targetRoles.size)
            targetRoles.forEach { role ->
                out.writeInt(role)
            }
        }
        // writeStringList accepts null, and createStringArrayList returns it as null.
        out.writeStringList(targetLocationCodes)
        out.writeStringList(labels)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultReplySettingsKeepValue> =
            object : Parcelable.Creator<DefaultReplySettingsKeepValue> {
                override fun createFromParcel(parcel: Parcel): DefaultReplySettingsKeepValue {
                    // Each read consumes the values in write order. A missing title throws.
                    return DefaultReplySettingsKeepValue(
                        title = parcel.readString()!!,
                        target = if (parcel.readInt() == 0) null else DefaultReplyContent.Target.valueOf(
                            parcel.readString()!!
                        ),
                        targetRoles = if (parcel.readInt() == 0) null else parcel.readInt()
                            .let { size ->
                                MutableList(size) {
                                    parcel.readInt()
                                }
                            },
                        targetLocationCodes = parcel.createStringArrayList(),
                        labels = parcel.createStringArrayList()
                    )
                }

                override fun newArray(size: Int): Array<DefaultReplySettingsKeepValue?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
