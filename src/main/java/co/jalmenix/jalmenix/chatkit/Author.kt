/*
 * A Realm-stored chat user record that also acts as a ChatKit IUser, an AgentField carrying a
 * RealmList of ShopInformation, and a TeammateItem. The interface properties id, name and avatar
 * read and write private backing fields, with mId as the Realm primary key. Every other field
 * starts at an empty string, false, -1 or an empty list. Passing an Author through a Parcel keeps
 * none of these values.
 */
package co.jalmenix.jalmenix.chatkit

import android.os.Parcel
import android.os.Parcelable
import co.jalmenix.jalmenix.api.struct.response.AgentField
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.teammate.TeammateItem
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import com.stfalcon.chatkit.commons.models.IUser

open class Author : RealmObject, AgentField<RealmList<ShopInformation>,ShopInformation>,
    IUser, Parcelable, TeammateItem {
    /**
     * Because id reads and writes mId, setting id changes the primary key, which Realm does not
     * allow on an object it already manages.
     */
    @PrimaryKey
    private var mId: String = ""
    private var mName: String = ""
    private var mAvatar: String = ""
    override var email: String = ""
    override var phone: String = ""
    override var country: String = ""
    override var city: String = ""
    override var memberId: String = ""
    override var shopLocation: String = ""
    override var employCode: String = ""
    /**
     * -1 is the value a role keeps until one is assigned.
     */
    override var role: Int = -1
    override var isActive = false
    override var isDeactivated = false
    override var isAvailable = false
    override var shopInformations: RealmList<ShopInformation> = RealmList()
    override var authorType: String = ""
    override var id: String
        get() = mId
        set(value) {
        mId = value
    }
    override var avatar: String
        get() = mAvatar
        set(value) {
        mAvatar = value
    }
    override var name: String
        get() = mName
        set(value) {
        mName = value
    }
    /**
     * Realm needs a no-argument constructor; these assignments repeat the initializer defaults,
     * and the Boolean flags keep their false initializers.
     */
    constructor() : super() {
        mId = ""
        mName = ""
        mAvatar = ""
        email = ""
        phone = ""
        country = ""
        city = ""
        memberId = ""
        shopLocation = ""
        employCode = ""
        role = -1
        shopInformations = RealmList()
        authorType = ""
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is parcelled; the receiving side builds a fresh, empty Author.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class AuthorCreator : Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            // The marker is read and discarded so that the parcel position moves past the int that
            // writeToParcel wrote.
            parcel.readInt()
            return Author()
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Author> = AuthorCreator()
    }
}
