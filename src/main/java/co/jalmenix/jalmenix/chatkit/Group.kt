/*
 * A Realm-stored chat group, keyed by id, whose members are held as a RealmList of GroupMember. It
 * implements GroupResponseField, so the same type carries group data from responses. Nullable text
 * fields default to empty strings, but roomId starts as null. Parcelling writes no field values.
 */
package co.jalmenix.jalmenix.chatkit

import android.os.Parcel
import android.os.Parcelable
import co.jalmenix.jalmenix.api.struct.response.GroupResponseField
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Group : RealmObject(), Parcelable, GroupResponseField<RealmList<GroupMember>, GroupMember> {
    @PrimaryKey
    override var id: String = ""
    override var creator: String? = ""
    /**
     * A new group starts with the NONE status value until a real status is set.
     */
    override var status: Int? = GroupResponseField.GroupStatus.NONE.value
    override var profilePicture: String? = ""
    override var roomId: String? = null
    override var subject: String? = ""
    override var description: String? = ""
    override var error: String? = ""
    override var members: RealmList<GroupMember> = RealmList()

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is parcelled; the receiving side builds a fresh, empty Group.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class GroupCreator : Parcelable.Creator<Group> {
        override fun createFromParcel(parcel: Parcel): Group {
            // Consumes the marker int written by writeToParcel and ignores its value.
            parcel.readInt()
            return Group()
        }

        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Group> = GroupCreator()
    }

}
