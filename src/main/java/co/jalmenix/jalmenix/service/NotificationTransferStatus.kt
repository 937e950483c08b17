/*
 * Holds the three case-transfer notification kinds as a sealed Parcelable hierarchy, so a value
 * can travel in an Intent or Bundle and be rebuilt on the other side. Each subclass writes its
 * fields to a Parcel in a fixed order. Its CREATOR reads them back in exactly that order, so
 * changing one side without the other scrambles or breaks unparcelling. Only FollowupYourCase
 * carries an extra agent name after the case id.
 */
package co.jalmenix.jalmenix.service

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

/**
 * Because the class is sealed, a when over its values can list these three subclasses without an
 * else branch.
 */
sealed class NotificationTransferStatus : Parcelable {
    data class FollowupYourCase(
        @StringRes val titleRid: Int,
        @StringRes val contentTextRid: Int,
        val caseId: String,
        val newAgentName: String
    ) : NotificationTransferStatus() {
        /**
         * Zero tells Parcel that none of the written fields is a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is two resource ids as ints, then caseId, then newAgentName, and
         * createFromParcel below relies on this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(titleRid)
                writeInt(contentTextRid)
                writeString(caseId)
                writeString(newAgentName)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FollowupYourCase> =
                object : Parcelable.Creator<FollowupYourCase> {
                    override fun createFromParcel(source: Parcel): FollowupYourCase {
                        val titleRid = source.readInt()
                        val contentTextRid = source.readInt()
                        // The !! throws if a null string is read, for instance when the bytes were
                        // written with a different field layout; writeToParcel above only writes
                        // non-null strings.
                        val caseId = source.readString()!!
                        val newAgentName = source.readString()!!

                        return FollowupYourCase(titleRid, contentTextRid, caseId, newAgentName)
                    }

                    // Only allocates the array; every slot starts as null.
                    override fun newArray(size: Int): Array<FollowupYourCase?> {
                        return arrayOfNulls(size)
                    }

                }
        }
    }

    data class InviteFollowupCase(
        @StringRes val titleRid: Int,
        @StringRes val contentTextRid: Int,
        val caseId: String
    ) : NotificationTransferStatus() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Same layout as FollowupYourCase minus the agent name: two ints, then caseId.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(titleRid)
                writeInt(contentTextRid)
                writeString(caseId)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InviteFollowupCase> =
                object : Parcelable.Creator<InviteFollowupCase> {
                    override fun createFromParcel(source: Parcel): InviteFollowupCase {
                        val titleRid = source.readInt()
                        val contentTextRid = source.readInt()
                        // The read order mirrors writeToParcel: both ints first, then the case id.
                        val caseId = source.readString()!!

                        return InviteFollowupCase(titleRid, contentTextRid, caseId)
                    }

                    override fun newArray(size: Int): Array<InviteFollowupCase?> {
                        return arrayOfNulls(size)
                    }

                }
        }
    }

    data class NewOpenCase(
        @StringRes val titleRid: Int,
        @StringRes val contentTextRid: Int,
        val caseId: String
    ) : NotificationTransferStatus() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The byte layout matches InviteFollowupCase, but each class has its own CREATOR, so a
         * parcel has to be read back through the class that wrote it.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(titleRid)
                writeInt(contentTextRid)
                writeString(caseId)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NewOpenCase> = object : Parcelable.Creator<NewOpenCase> {
                override fun createFromParcel(source: Parcel): NewOpenCase {
                    val titleRid = source.readInt()
                    val contentTextRid = source.readInt()
                    // As in the other subclasses, a null here means the parcel layout did not
                    // match, and !! turns that into an exception.
                    val caseId = source.readString()!!

                    return NewOpenCase(titleRid, contentTextRid, caseId)
                }

                override fun newArray(size: Int): Array<NewOpenCase?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }
}
