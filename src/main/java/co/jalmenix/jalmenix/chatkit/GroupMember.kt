/*
 * A Realm-stored member of a chat group, keyed by id, with every field supplied through one
 * constructor whose parameters all have defaults. Unlike Author and Group, it writes all seven
 * fields to a Parcel and rebuilds the member from them. The parcel holds six strings and one int,
 * and their order is shared by writeToParcel and createFromParcel.
 */
package co.jalmenix.jalmenix.chatkit

import android.os.Parcel
import android.os.Parcelable
import co.jalmenix.jalmenix.api.struct.response.GroupMemberResponseField
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Because every parameter has a default, Kotlin also generates the no-argument constructor that
 * Realm requires.
 */
open class GroupMember(
    @PrimaryKey
    override var id: String = "",
    override var groupId: String? = null,
    override var name: String? = null,
    override var profilePicture: String? = null,
    override var error: String? = null,
    override var status: Int = GroupMemberResponseField.GroupMemberStatus.NONE.value,
    override var phone: String? = null
) :
    RealmObject(), Parcelable, GroupMemberResponseField {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here (id, groupId, name, profilePicture, error, status, phone) must stay
     * identical to the read order in createFromParcel, or fields are read into the wrong
     * properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(groupId)
        out.writeString(name)
        out.writeString(profilePicture)
        out.writeString(error)
        out.writeInt(status)
        out.writeString(phone)
    }

    class GroupMemberCreator : Parcelable.Creator<GroupMember> {
        override fun createFromParcel(parcel: Parcel): GroupMember {
            return GroupMember(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GroupMember?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupMember> = GroupMemberCreator()

    }
}
