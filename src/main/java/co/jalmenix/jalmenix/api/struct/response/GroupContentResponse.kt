/*
 * Holds one group's data (ids, text fields, a status code and its members) and can be sent both
 * through serialization and through Android's Parcel. The nonNull getters give empty-string views
 * of nullable fields. writeToParcel and Creator.createFromParcel must handle fields in the same
 * order: seven strings, then status, then members. CREATOR is how Android rebuilds instances.
 */
package co.jalmenix.jalmenix.api.struct.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class GroupContentResponse(
    override var id: String = "",
    override var roomId: String? = null,
    override var subject: String? = "",
    override var description: String? = "",
    override var profilePicture: String? = "",
    override var creator: String? = "",
    override var error: String? = "",
    override var status: Int? = -1,
    override var members: ArrayList<GroupMemberResponse> = arrayListOf()
) : Parcelable, GroupResponseField<ArrayList<GroupMemberResponse>, GroupMemberResponse> {

    /**
     * The nonNull getters return "" for null but leave the stored field unchanged.
     */
    val nonNullRoomId: String get() = roomId ?: ""

    val nonNullSubject: String get() = subject ?: ""

    val nonNullDescription: String get() = description ?: ""

    val nonNullProfilePicture: String get() = profilePicture ?: ""

    val nonNullCreator: String get() = creator ?: ""

    val nonNullError: String get() = error ?: ""

    val nonNullMembers: List<GroupMemberResponse> get() = members

    // Maps the raw status code to its GroupStatus entry, NONE when nothing matches.
    val groupStatus: GroupResponseField.GroupStatus
        get() = GroupResponseField.GroupStatus.entries.firstOrNull { status != null && it.value == status } ?: GroupResponseField.GroupStatus.NONE

    override fun describeContents(): Int = 0

    /**
     * Reordering any write here shifts every later read in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(roomId)
        out.writeString(subject)
        out.writeString(description)
        out.writeString(profilePicture)
        out.writeString(creator)
        out.writeString(error)
        // A flag comes before the status value so the reader can restore null: null writes only 0,
        // while 7 writes 1 then 7.
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status!!)
        }
        // The count goes first so the reader knows how many member records follow.
        out.writeInt(members.size)
        for (element in members) {
            element.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<GroupContentResponse> {
        /**
         * id is read with !!, so a parcel whose first string is null throws here.
         */
        override fun createFromParcel(parcel: Parcel) = GroupContentResponse(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            (0 until parcel.readInt()).mapTo(ArrayList()) {
                // GroupMemberResponse's own creator reads back each record that
                // element.writeToParcel wrote.
                parcelableCreator<GroupMemberResponse>().createFromParcel(
                    parcel
                )
            }
        )

        override fun newArray(size: Int): Array<GroupContentResponse?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GroupContentResponse> = Creator()
    }
}
