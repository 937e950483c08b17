/*
 * Holds one chatbot record so it can be offered as a selection-dialog item and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must keep the same order:
 * fourteen strings, then the nullable Long and the nullable Boolean, each after an int presence
 * flag.
 */
package co.jalmenix.jalmenix.api.struct.response

import android.os.Parcel
import android.os.Parcelable

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

data class ChatbotElement(
    val id: String?=null,
    val team: String?=null,
    val startMessageBlockID: String?=null,
    val askForHumunBlockID: String?=null,
    val name: String?=null,
    val profile: String?=null,
    val fbPageID: String?=null,
    val lineChannelID: String?=null,
    val starttime: String?=null,
    val endtime: String?=null,
    val creationDate: String?=null,
    val modificationDate: String?=null,
    val pageName: String?=null,
    val channelName: String?=null,
    val chatbotType: Long?=null,
    val websiteActive: Boolean?=null):SelectionElement,Parcelable{
    /**
     * Falls back to an empty title when name is null, so the selection list never gets null.
     */
    override val title: String
        get() = name.orEmpty()

    companion object CREATOR : Parcelable.Creator<ChatbotElement> {
        override fun createFromParcel(parcel: Parcel): ChatbotElement {
            // Arguments are positional and must follow the write order. A written chatbotType of 5
            // reads back as flag 1 then long 5. A flag of 0 gives null without reading a value.
            return ChatbotElement(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ChatbotElement?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel:Parcel,flags:Int){
        parcel.writeString(id)
        parcel.writeString(team)
        parcel.writeString(startMessageBlockID)
        parcel.writeString(askForHumunBlockID)
        parcel.writeString(name)
        parcel.writeString(profile)
        parcel.writeString(fbPageID)
        parcel.writeString(lineChannelID)
        parcel.writeString(starttime)
        parcel.writeString(endtime)
        parcel.writeString(creationDate)
        parcel.writeString(modificationDate)
        parcel.writeString(pageName)
        parcel.writeString(channelName)
        // The flag int marks null or present, because a parcel has no nullable long slot.
        if (chatbotType ==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(chatbotType!!)
        }

        // A present Boolean takes two ints: flag 1, then 1 for true or 0 for false.
        if (websiteActive ==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (websiteActive!!) 1 else 0)
        }
    }

    /**
     * Returns 0, as no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
}
