/*
 * Three minimal subclasses, of BaseFragment, IPickUpFragment and BaseBottomSheetDialogFragment,
 * each return an empty FrameLayout. Any dialog or overlay the tests find therefore comes from the
 * base class. Error dialogs are looked up as a ConfirmDialogFragment tagged with the subclass's
 * class name, and their dialogKey is compared with ErrorMessages keys. Pending fragment
 * transactions are run before every lookup, because commits made by the base class are not applied
 * at once.
 */
package co.jalmenix.jalmenix.util

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialogFragment
import co.jalmenix.jalmenix.pick_up.IPickUpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.fragmentHost
import testing.show

/**
 * What the base screens do for every screen built on them: a channel error becomes a confirm
 * dialog keyed by ErrorMessages, and onRefresh / onComplete show and hide the progress overlay.
 */
@RunWith(RobolectricTestRunner::class)
class BaseFragmentsTest {

    /**
     * Only a FrameLayout is inflated, so any other child found in the screen's view was added by
     * BaseFragment.
     */
    class Screen : BaseFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(requireContext())
    }

    class PickUpScreen : IPickUpFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(requireContext())
    }

    class Sheet : BaseBottomSheetDialogFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(requireContext())
    }

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = fragmentHost()
    }

    /**
     * Returns the same fragment so the test can call its base-class methods.
     */
    private fun <T : androidx.fragment.app.Fragment> add(fragment: T): T {
        activity.show(fragment, R.id.layout_main_container)
        return fragment
    }

    /**
     * The cast to a non-null type fails the test if no fragment has the tag.
     */
    private fun errorDialog(manager: androidx.fragment.app.FragmentManager, tag: String): ConfirmDialogFragment {
        manager.executePendingTransactions()
        return manager.findFragmentByTag(tag) as ConfirmDialogFragment
    }

    @Test
    fun channelErrorsOpenTheConfirmDialogThatErrorMessagesNames() {
        val screen = add(Screen())
        // Status 400 with code 60 gives FAILED_CLOSE_CASE_400_60, the same key ErrorMessages
        // returns without a room.
        screen.onChannelError(JalmenixChannelException("closed already", 400, 60))
        val closeFailed = errorDialog(screen.childFragmentManager, Screen::class.java.name)
        assertEquals("FAILED_CLOSE_CASE_400_60", closeFailed.dialogKey)
        val alert = closeFailed.dialog as AlertDialog
        // The dialog's message is the string resource whose name is the key in lower case.
        assertEquals(activity.getString(R.string.failed_close_case_400_60), shadowOf(alert).message)
        // The positive button dismisses the dialog, and after the main looper idles the fragment
        // is gone from the manager.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(screen.childFragmentManager.findFragmentByTag(Screen::class.java.name))

        // With the case at hand the channel picks the text.
        val lineRoom = EasychatDialog().apply { setIsLineRoom(true) }
        screen.onChannelErrorWithResult(JalmenixChannelException("blocked", 403, 0), lineRoom)
        assertEquals("FAILED_SEND_MESSAGE_403_LINE",
            errorDialog(screen.childFragmentManager, Screen::class.java.name).dialogKey)

        // Pick-up screens put the dialog on their parent's manager; a sheet shows nothing itself.
        val pickUp = add(PickUpScreen())
        // Status 500 with code -5008 gives FAILED_SEND_MESSAGE_500_5008. The dialog is found in
        // the activity's manager, not in the pick-up screen's child manager.
        pickUp.onChannelError(JalmenixChannelException("server", 500, -5008))
        assertEquals("FAILED_SEND_MESSAGE_500_5008",
            errorDialog(activity.supportFragmentManager, PickUpScreen::class.java.name).dialogKey)

        val sheet = Sheet()
        sheet.show(activity.supportFragmentManager, "SHEET")
        activity.supportFragmentManager.executePendingTransactions()
        sheet.onChannelError(JalmenixChannelException("server", 500, -5008))
        sheet.childFragmentManager.executePendingTransactions()
        // The sheet's child manager stays empty after the error; no other manager is checked for
        // the sheet.
        assertTrue(sheet.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun refreshShowsTheProgressOverlayAndCompleteHidesIt() {
        val screen = add(Screen())
        screen.onRefresh()
        // The overlay is the first child of the root view the base class returns.
        val overlay = (screen.requireView() as ViewGroup).getChildAt(0)
        assertEquals(View.VISIBLE, overlay.visibility)
        screen.onComplete()
        assertEquals(View.GONE, overlay.visibility)

        val sheet = Sheet()
        sheet.show(activity.supportFragmentManager, "SHEET")
        activity.supportFragmentManager.executePendingTransactions()
        sheet.onRefresh()
        assertTrue(sheet.progressBar.isShown)
        sheet.onComplete()
        assertFalse(sheet.progressBar.isShown)
        // After one refresh and complete cycle, the sheet's root holds exactly one child.
        assertEquals(1, (sheet.requireView() as ViewGroup).childCount)
    }
}
