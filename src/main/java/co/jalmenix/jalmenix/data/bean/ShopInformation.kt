/*
 * Models a shop (code, name, category list) stored by Realm, passed between Android components
 * through a Parcel, and converted to JSON by ShopInformationSerializer. It also serves as an entry
 * in a selection/search dialog, where its name is the displayed title. The parcel writer and
 * CREATOR must write and read fields in the same order.
 */
package co.jalmenix.jalmenix.data.bean

import android.os.Parcel
import android.os.Parcelable
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import io.realm.RealmList
import io.realm.RealmObject
import kotlinx.serialization.Serializable

@Serializable(with = ShopInformationSerializer::class)
open class ShopInformation : RealmObject(), Parcelable, SelectionElement {
    var code: String = ""
    var name: String = ""
    var categories: RealmList<String> = RealmList<String>()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The selection dialog shows the shop's name as the element title.
     */
    override val title: String
        get() = name

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Marker int that createFromParcel reads and ignores; keep both in step.
            writeInt(1)
            writeString(code)
            writeString(name)
            // Categories go last, after code and name, matching the read order below.
            writeStringList(categories)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopInformation> = object : Parcelable.Creator<ShopInformation> {
            override fun createFromParcel(parcel: Parcel): ShopInformation {
                parcel.readInt()
                return ShopInformation().apply {
                    code = parcel.readString() ?: ""
                    name = parcel.readString() ?: ""
                    // readStringList fills the existing list in place, which is empty on a freshly
                    // built ShopInformation, so the result holds only the parcelled categories.
                    parcel.readStringList(categories)
                }
            }

            override fun newArray(size: Int): Array<ShopInformation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
