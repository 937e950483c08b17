/*
 * Tests ConfirmDialogFragment as set up through ConfirmDialogPresenter: a key picks the dialog,
 * the listener's onConfirm or onCancel receives the button clicks, and the optional listener
 * interfaces TitleProvider, DetailProvider and MessageListener replace the title or the message.
 * Each show builds a new activity, and the activity field keeps only the last one.
 */
package co.jalmenix.jalmenix.confirm_dialog

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import co.jalmenix.jalmenix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The confirm dialog every screen asks through: which listener method each button reaches, and
 * when the listener's own text replaces the dialog's resource text.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmDialogFragmentTest {

    /**
     * Shared by every Recorder in a test, so calls from several dialogs land in one ordered list.
     */
    private val calls = mutableListOf<String>()
    private lateinit var activity: FragmentActivity

    /**
     * Inner so it can write to calls; open so tests can subclass it together with the provider
     * interfaces.
     */
    private open inner class Recorder : ConfirmDialog.ConfirmDialogListener {
        override fun onConfirm() { calls += "confirm" }
        override fun onCancel() { calls += "cancel" }
    }

    /** Hands key and listener over through the presenter, as FragmentNavigator.showConfirmDialog does. */
    private fun show(key: String, listener: ConfirmDialog.ConfirmDialogListener): AlertDialog {
        // A new, fully set-up activity for each dialog; activity then points to it for string
        // lookups.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ConfirmDialogFragment.newInstance()
        // The key and the listener reach the fragment through the presenter before it is shown.
        ConfirmDialogPresenter(fragment).showConfirm(key, listener)
        fragment.show(activity.supportFragmentManager, "CONFIRM_DIALOG")
        // Runs the show transaction at once so that fragment.dialog exists.
        activity.supportFragmentManager.executePendingTransactions()
        return fragment.dialog as AlertDialog
    }

    @Test
    fun positiveButtonConfirmsAndNegativeButtonCancels() {
        // Three keys: the positive button confirms and the negative button cancels.
        show(ConfirmDialogFragment.LOGOUT, Recorder()).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        show(ConfirmDialogFragment.CLOSE, Recorder()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        show(ConfirmDialogFragment.FAILED_GENERAL, Recorder()).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs any posted click work before calls is read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("confirm", "cancel", "confirm"), calls)
    }

    @Test
    fun aDialogRebuiltByTheSystemCloses() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = ConfirmDialogFragment.newInstance()
        ConfirmDialogPresenter(fragment).showConfirm(ConfirmDialogFragment.LOGOUT, Recorder())
        fragment.show(controller.get().supportFragmentManager, "CONFIRM_DIALOG")
        controller.get().supportFragmentManager.executePendingTransactions()
        // Recreates the activity, which rebuilds its fragments.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        // After recreation, no fragment is left under the tag.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("CONFIRM_DIALOG"))
    }

    @Test
    fun listenerTextReplacesTheResourceTextWhereTheDialogAllowsIt() {
        // Both the title and the message come from the listener.
        val titled = show(ConfirmDialogFragment.PASSCASE, object : Recorder(), ConfirmDialog.TitleProvider {
            override fun getMessage() = "Pass to Amy with her shop"
            override fun getTitle() = "Pass to Amy?"
        })
        assertEquals("Pass to Amy?", shadowOf(titled).title)
        assertEquals("Pass to Amy with her shop", shadowOf(titled).message)

        // AlneDorFragment's pass-case listener gives only the message: the title stays the default.
        val detailed = show(ConfirmDialogFragment.PASSCASE, object : Recorder(), ConfirmDialog.DetailProvider {
            override fun getMessage() = "Pass to Ben"
        })
        assertEquals(activity.getString(R.string.pass_case_dialog_title), shadowOf(detailed).title)
        assertEquals("Pass to Ben", shadowOf(detailed).message)

        // The server's text is shown only for the channel's generic 4xx/5xx failure.
        val serverText = object : Recorder(), ConfirmDialog.MessageListener {
            override fun getMessage() = "Quota reached"
        }
        // The generic 4xx/5xx key shows the listener's text.
        assertEquals("Quota reached",
            shadowOf(show(ConfirmDialogFragment.FAILED_SEND_MESSAGE_4XX_5XX_LINE, serverText)).message)
        // The 403 key keeps its resource text.
        assertEquals(activity.getString(R.string.failed_send_message_403_line),
            shadowOf(show(ConfirmDialogFragment.FAILED_SEND_MESSAGE_403_LINE, serverText)).message)
    }
}
