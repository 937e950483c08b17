package co.jalmenix.jalmenix.default_reply_management.default_reply_edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModel
import com.sangcomz.fishbun.FishBun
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
import testing.findByText
import testing.show
import testing.themedActivity

/**
 * Job 77 (write a saved reply's content): the message counts as one of the reply's five items, and
 * leaving with unsaved text asks first (its title and message), while an untouched page closes at once; picked media join the reply
 * unless they are over the 8 MB limit.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultReplyEditTest {

    @Test
    fun typedMessageTakesASlotAndLeavingAsksBeforeDroppingIt() {
        val activity = themedActivity()
        val page = DefaultReplyEditFragment.createWithImages(title = "", message = "", uiStatus = Status.Create)
        activity.show(page)
        val view = page.requireView()

        assertTrue(page.canDismiss())
        assertNull(ShadowDialog.getLatestDialog())

        view.findViewById<EditText>(R.id.messageContextEditText).setText("See you at the shop")
        ShadowLooper.idleMainLooper()
        assertEquals("1/5", view.findViewById<TextView>(R.id.messageCountAppCompatTextView).text.toString())

        assertFalse(page.canDismiss())
        val leave = ShadowDialog.getLatestDialog().window!!.decorView
        assertNotNull(findByText(leave, activity.getString(R.string.send_message_batch_discard_title)))
        assertNotNull(findByText(leave, activity.getString(R.string.send_message_batch_discard_message)))
    }

    @Test
    fun pickedMediaJoinTheReplyAndAnOversizedFileIsLeftOut() {
        val activity = themedActivity()
        val page = DefaultReplyEditFragment.createWithImages(title = "", message = "", uiStatus = Status.Create)
        activity.show(page)
        val small = File(activity.cacheDir, "menu.png").apply { writeBytes(ByteArray(1024)) }
        val big = File(activity.cacheDir, "film.mp4").apply { writeBytes(ByteArray(9 * 1024 * 1024)) }
        val picked = Intent().putParcelableArrayListExtra(FishBun.INTENT_PATH, arrayListOf(Uri.fromFile(small), Uri.fromFile(big)))

        @Suppress("DEPRECATION")
        page.onActivityResult(11, Activity.RESULT_OK, picked)

        val media = ViewModelProvider(page)[DefaultReplyEditAdapterViewModel::class.java].currentImages().filterNotNull()
        assertEquals(listOf(Uri.fromFile(small).toString()), media.map { it.url })
    }
}
