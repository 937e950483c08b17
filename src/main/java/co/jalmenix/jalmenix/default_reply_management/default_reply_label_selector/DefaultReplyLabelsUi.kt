/*
 * Wraps a list of label strings in a hand-written Parcelable UI model so it can travel through
 * Bundles or saved state. The outer class writes only its Content, and Content writes only its
 * label list. Each parcel therefore holds exactly one string list, which both creators read back.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_label_selector

import android.os.Parcel
import android.os.Parcelable

data class DefaultReplyLabelsUi (
    val content: Content
    ) : Parcelable {

    data class Content (
        val labels: List<String>
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(labels)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                // The !! holds for parcels written by writeToParcel, because it always writes the
                // non-null labels list.
                return Content(parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        content.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultReplyLabelsUi> {
        override fun createFromParcel(parcel: Parcel): DefaultReplyLabelsUi {
            // Reads the same layout the outer writeToParcel produced by handing the whole parcel
            // to Content.
            return DefaultReplyLabelsUi(Content.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DefaultReplyLabelsUi?> {
            return arrayOfNulls(size)
        }
    }
}
