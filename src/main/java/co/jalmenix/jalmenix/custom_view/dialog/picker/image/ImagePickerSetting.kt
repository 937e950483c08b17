package co.jalmenix.jalmenix.custom_view.dialog.picker.image

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both lists stay reassignable after construction, and the whole setting can travel in a Bundle.
 */
@Parcelize
data class ImagePickerSetting(
    val maxCount: Int = DEFAULT_MAX_COUNT,
    /**
     * `MimeType` to be excepted
     */
    var exceptArray: List<MimeType> = emptyList(),

    /**
     * List of `path` to be selected
     */
    var selectArray: List<Uri> = emptyList(),
) : Parcelable {
    companion object {
        /**
         * Used as maxCount when the caller gives none.
         */
        const val DEFAULT_MAX_COUNT = 5
    }
}
