/*
 * Carries the previewed album item, the current selection list, that item's selection index and
 * the selection cap through a Parcel. writeToParcel writes the fields in a fixed order, and
 * createFromParcel must read them back in exactly that order.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.image

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class MediaSetting(
    val albumItem: AlbumItem,
    val selectList: List<AlbumItem>,
    val selectNumber: Int?= null,
    val maxCount: Int? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        albumItem.writeToParcel(out, flags)
        val list = selectList
        // The size comes before the items so the reader knows how many to read back; an empty list
        // writes only 0.
        out.writeInt(list.size)
        for (item in list) item.writeToParcel(out, flags)
        val number = selectNumber
        // A nullable Int is written as a presence flag and then the value: 2 becomes 1, 2, while
        // null becomes just 0.
        if (number == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(number)
        }
        val count = maxCount
        if (count == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(count)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaSetting> =
            object : Parcelable.Creator<MediaSetting> {
                override fun createFromParcel(parcel: Parcel): MediaSetting {
                    val item = parcelableCreator<AlbumItem>().createFromParcel(parcel)
                    val size = parcel.readInt()
                    val list = ArrayList<AlbumItem>(size)
                    repeat(size) {
                        val child = parcelableCreator<AlbumItem>().createFromParcel(parcel)
                        list.add(child)
                    }
                    // The flag read comes first, so a second read happens only when the value was
                    // written.
                    val selectNumber = if (parcel.readInt() == 0) null else parcel.readInt()
                    val maxCount = if (parcel.readInt() == 0) null else parcel.readInt()
                    return MediaSetting(item, list, selectNumber, maxCount)
                }

                override fun newArray(size: Int) = arrayOfNulls<MediaSetting>(size)
            }
    }
}
