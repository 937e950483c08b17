/*
 * Carries the dialog's title, hint and optional prefilled text, and makes them Parcelable by hand.
 * writeToParcel and ParcelCreator must read and write the same fields in the same order: title,
 * hint, then text.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import android.os.Parcel
import android.os.Parcelable

data class EditDialogUiSetting(
    val title: String,
    private val hintEdit: String,
    private val text: String? = null
) : Parcelable {
    val hint
        get() = hintEdit
    val textValue
        get() = text

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(hintEdit)
        out.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditDialogUiSetting> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<EditDialogUiSetting> {
        /**
         * Title and hint are always written from non-null values, so they are read with !!. The
         * text stays nullable, matching its default of null.
         */
        override fun createFromParcel(parcel: Parcel) = EditDialogUiSetting(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<EditDialogUiSetting>(size)
    }
}
