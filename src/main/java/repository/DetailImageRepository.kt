package repository

import android.net.Uri

/**
 * The images of a detail screen and which of them are selected, in selection order, up to a
 * selection limit.
 */
interface DetailImageRepository {
    /** The image at this page, or null past the end. */
    fun getUri(position: Int): Uri?
    fun getUris(): List<Uri>
    fun isSelected(uri: Uri): Boolean
    fun select(uri: Uri)
    fun unselect(uri: Uri)
    fun hasSelection(): Boolean
    fun isSelectionFull(): Boolean
    /** Position of the image among the selected ones, or -1. */
    fun indexOfSelection(uri: Uri): Int
    fun getSelectionLimit(): Int
    fun getLimitMessage(): String
    fun getDetail(): Any?
    fun getTitle(): String
}
