/*
 * Exercises DefaultReplyEditFragment in a themed activity. The first test types a message, checks
 * the item count, and checks the dialog raised by a refused dismissal. The second adds two
 * pictures to the device, picks both through the media list, compares the page with the adapter
 * view model's images, and then deletes one. The third builds a DefaultReplyEditAdapterViewModel
 * directly and checks how buildContent sorts a document and a video into the saved content.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_edit

import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModel
import java.io.File
import android.widget.TextView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatting.default_reply.edit.BaseDefaultReplyEditWidgetView.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.devicePicture
import testing.findByText
import testing.idleMainUntil
import testing.laidOut
import testing.pickFromDevice
import testing.show
import testing.themedActivity

/**
 * Write a saved reply's content: the message counts as one of the reply's five items, and
 * leaving with unsaved text asks first (its title and message), while an untouched page closes at once; the add cell opens
 * the media picker on the device's pictures, the ticked ones join the reply's media, and a medium's delete icon drops it.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultReplyEditTest {

    @Test
    fun typedMessageTakesASlotAndLeavingAsksBeforeDroppingIt() {
        val activity = themedActivity()
        val page = DefaultReplyEditFragment.createWithImages(title = "", message = "", uiStatus = Status.Create)
        activity.show(page)
        val view = page.requireView()

        // An untouched page may close, and asking does not raise a dialog.
        assertTrue(page.canDismiss())
        assertNull(ShadowDialog.getLatestDialog())

        view.findViewById<EditText>(R.id.messageContextEditText).setText("See you at the shop")
        ShadowLooper.idleMainLooper()
        // The typed message counts as one of the five items.
        assertEquals("1/5", view.findViewById<TextView>(R.id.messageCountAppCompatTextView).text.toString())

        // Refusing to dismiss also raises the discard dialog, whose view is read next.
        assertFalse(page.canDismiss())
        val leave = ShadowDialog.getLatestDialog().window!!.decorView
        assertNotNull(findByText(leave, activity.getString(R.string.send_message_batch_discard_title)))
        assertNotNull(findByText(leave, activity.getString(R.string.send_message_batch_discard_message)))
    }

    @Test
    fun theAddCellOpensThePickerWhosePicturesJoinTheReplyAndDeleteDropsOne() {
        // Two pictures are placed on the device; the picker lists the newer one, tea, first.
        devicePicture("menu.png")
        devicePicture("tea.png")
        val activity = themedActivity()
        val page = DefaultReplyEditFragment.createWithImages(title = "", message = "", uiStatus = Status.Create)
        activity.show(page)
        val media = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        // the newest first: tea, then menu
        pickFromDevice(page, media, 2)

        val reply = ViewModelProvider(page)[DefaultReplyEditAdapterViewModel::class.java]
        // Three children: the two picked pictures plus one more cell.
        idleMainUntil("the picked pictures in the reply") { media.laidOut().childCount == 3 }
        // The picked images keep the picker's order, newest first.
        assertEquals(listOf("tea.png", "menu.png"), reply.currentImages().filterNotNull().map { File(it.url).name })
        // With no message, the two pictures alone make the count 2.
        assertEquals("2/5", page.requireView().findViewById<TextView>(R.id.messageCountAppCompatTextView).text.toString())

        // The first child is tea, so deleting it leaves menu as the only picture.
        media.getChildAt(0).findViewById<View>(R.id.deleteAppCompatImageView).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, media.laidOut().childCount)
        assertEquals(listOf("menu.png"), reply.currentImages().filterNotNull().map { File(it.url).name })
    }

    @Test
    fun aDocumentWhoseNameHoldsMp4IsSavedAsAFileAndAnMp4AsAVideo() {
        // A PDF whose name contains "mp4", and a video with a cover image and an mp4 URL.
        val guide = MediaValueObject(url = "https://cdn.example/docs/mp4-guide.pdf", fileName = "mp4-guide.pdf", mimeType = "application/pdf")
        val clip = MediaValueObject(coverUrl = "https://cdn.example/clip.jpg", url = "https://cdn.example/clip.mp4")
        val reply = DefaultReplyEditAdapterViewModel(5, "", arrayOf(guide, clip))

        // buildContent puts the held media into the given content.
        val saved = reply.buildContent(DefaultReplyContent("r1", "Title", "", null, listOf(1), null, null, 1, 2, listOf(), listOf()))

        // The PDF is sorted by its type into the file list, despite the "mp4" in its name.
        assertEquals(listOf("mp4-guide.pdf"), saved.filesList.map { it.fileName })
        // Only the clip lands in the video list.
        assertEquals(listOf("https://cdn.example/clip.mp4"), saved.videos.map { it.videoUrl })
    }
}
