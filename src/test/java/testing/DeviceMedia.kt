package testing

import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.ImagePickerBottomSheetFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import run.RunMediaStore

/**
 * Puts a small picture named [name] on the device's MediaStore (the run's stand-in, run.RunMediaStore, which the
 * app's media picker reads), as the run's `media FILE` does; its content Uri.
 */
fun devicePicture(name: String): Uri {
    Robolectric.setupContentProvider(RunMediaStore::class.java, MediaStore.AUTHORITY)
    val resolver = RuntimeEnvironment.getApplication().contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
    })!!
    resolver.openOutputStream(uri)!!.use { it.write(ByteArray(256) { i -> i.toByte() }) }
    return uri
}

/** The list measured and laid out on a phone-sized area, so it binds its rows (a sheet's list is not laid out by itself). */
fun RecyclerView.laidOut(): RecyclerView = apply {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/**
 * Taps the add cell (the last row) of a media editor's list [media] on [host], ticks the newest [count] of the
 * device's media in the picker that opens and presses its done.
 */
fun pickFromDevice(host: Fragment, media: RecyclerView, count: Int = 1) {
    media.laidOut().getChildAt(media.childCount - 1).performClick()
    var picker: View? = null
    idleMainUntil("the device's media in the picker") {
        picker = host.childFragmentManager.findFragmentByTag(ImagePickerBottomSheetFragment.FRAGMENT_TAG)?.view
        (picker?.findViewById<RecyclerView>(R.id.recyclerView)?.laidOut()?.childCount ?: 0) >= count
    }
    val grid = picker!!.findViewById<RecyclerView>(R.id.recyclerView)
    repeat(count) { grid.getChildAt(it).findViewById<View>(R.id.appCompatCheckBox).performClick() }
    picker!!.findViewById<View>(R.id.rightAppCompatTextView).performClick()
}
