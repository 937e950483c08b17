/*
 * Holds a page of history records: the Datum list plus a totalCount, where only Datum and its
 * Message entries are Parcelable. Each writeToParcel writes its fields in a fixed order and the
 * matching CREATOR reads them back in that order, so each pair must change together. Datum writes
 * its messages as a count followed by each Message record, and Status carries the Gson mapping
 * from the JSON values "0" and "1".
 */
package co.jalmenix.jalmenix.api.struct.response

import android.os.Parcel
import android.os.Parcelable

import co.jalmenix.jalmenix.api.struct.request.QuaroVikType

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class QuaroVikHistoryElement(
    val data: List<Datum>,
    val totalCount: Int
) {
    data class Datum(
        val id: String,
        val createdAt: Long,
        val status: Status?,
        val platform: List<String>,
        val recipientsCount: Long,
        val receivedRecipientCount: Long,
        val unsubscribeRate: Float,
        val unsubscribeCount: Int,
        val senderName: String,
        val failedCount: Long,
        val sentCount: Long,
        val messages: List<Message>
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Datum> {
                // Status.valueOf throws IllegalArgumentException if the parcel holds a name that
                // no constant has. The message list is rebuilt from the leading count.
                override fun createFromParcel(parcel: Parcel) = Datum(
                    parcel.readString()!!,
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!),
                    parcel.createStringArrayList()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt().let { len -> ArrayList<Message>(len).apply {
                        for (i in 0 until len) {
                            add(Message.CREATOR.createFromParcel(parcel))
                        }
                    } }
                )
                override fun newArray(size: Int) = arrayOfNulls<Datum>(size)
            }
        }

        data class Message(
            val type: QuaroVikType?,
            val body: String
        ) : Parcelable {
            companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<Message> {
                    // A 0 flag means no type; otherwise the QuaroVikType record precedes the
                    // body.
                    override fun createFromParcel(parcel: Parcel) = Message(
                        if (parcel.readInt() == 0) null else QuaroVikType.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!
                    )
                    override fun newArray(size: Int) = arrayOfNulls<Message>(size)
                }
            }

            override fun describeContents() = 0
            /**
             * Unlike Datum's status, the type is written as its own nested record rather than as a
             * name.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (type == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    type.writeToParcel(dest, flags)
                }
                dest.writeString(body)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeLong(createdAt)
            if (status == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Status is stored by name, not ordinal, so reordering the constants keeps a
                // written parcel readable while renaming one breaks it.
                dest.writeString(status.name)
            }
            dest.writeStringList(platform)
            dest.writeLong(recipientsCount)
            dest.writeLong(receivedRecipientCount)
            dest.writeFloat(unsubscribeRate)
            dest.writeInt(unsubscribeCount)
            dest.writeString(senderName)
            dest.writeLong(failedCount)
            dest.writeLong(sentCount)
            // The count prefix lets CREATOR size the list and loop over it. For example, two
            // messages become the int 2 followed by two Message records.
            dest.writeInt(messages.size)
            messages.forEach { it.writeToParcel(dest, flags) }
        }
    }

    enum class Status {
        /**
         * Gson maps the JSON string "0" to Pending and "1" to Completed. Parceling ignores these
         * values and uses the constant names instead.
         */
        @SerializedName("0")
        Pending,

        @SerializedName("1")
        Completed
    }
}
