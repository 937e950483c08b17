package co.jalmenix.jalmenix.custom_view.dialog.picker.image

import android.net.Uri
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The picker's photo grid diff: a photo is the same row by its id, and a tick changes its content. */
@RunWith(RobolectricTestRunner::class)
class ImagePickerAdapterTest {

    private fun photo(id: Long, ticked: Boolean) =
        AlbumItem(Album(id, "IMG_$id.jpg", null, MimeType.JPEG, null, null, Uri.parse("content://media/$id")), ticked)

    @Test
    fun twoPhotosAreTwoRowsAndATickChangesOne() {
        val diff = ImagePickerAdapter.ItemDiffCallback()
        assertFalse(diff.areItemsTheSame(photo(1, false), photo(2, false)))
        assertTrue(diff.areItemsTheSame(photo(1, false), photo(1, true)))
        assertFalse(diff.areContentsTheSame(photo(1, false), photo(1, true)))
    }
}
