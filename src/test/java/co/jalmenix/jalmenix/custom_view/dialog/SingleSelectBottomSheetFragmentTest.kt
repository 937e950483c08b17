/*
 * Each open() call shows a fresh sheet on a new themed activity. Its select and cancel listeners
 * append to two lists that every sheet in a test shares, and open() fails at once if the dialog is
 * not showing. The tests then act on the sheet, idle the main looper, and read both lists and
 * isAdded.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import co.jalmenix.jalmenix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.themedActivity

/** The single-select sheet: what a tap, the unselect action and a cancel report to its owner. */
@RunWith(RobolectricTestRunner::class)
class SingleSelectBottomSheetFragmentTest {

    private val reported = mutableListOf<Int>()
    private val cancelled = mutableListOf<Int>()

    private fun open(status: SingleSelectBottomSheetFragment.ModelStatus): SingleSelectBottomSheetFragment {
        val activity = themedActivity()
        val sheet = SingleSelectBottomSheetFragment.newInstance(status)
        sheet.setOnItemSelectedListener { reported += it }
        sheet.setOnCancelListener { cancelled += it }
        sheet.showDialog(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        assertTrue(sheet.dialog!!.isShowing)
        return sheet
    }

    /**
     * Builds a Title-style model of three rows with the given preselected index and unselect
     * permission.
     */
    private fun titles(selected: Int, canUnselect: Boolean) = SingleSelectBottomSheetFragment.ModelStatus(
        SingleSelectBottomSheetFragment.ItemStatus.Title, "Tone",
        listOf("Friendly", "Formal", "Casual").map { SingleSelectBottomSheetFragment.RowElement(it) },
        selected, canUnselect
    )

    @Test
    fun tappingARowReportsItsIndexAndCloses() {
        val sheet = open(titles(selected = 1, canUnselect = false))
        sheet.selectRow(2)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(2), reported)
        // isAdded being false shows that the sheet removed itself after reporting the tap.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun unselectReportsMinusOneAndCancelReportsTheOpeningIndex() {
        val sheet = open(titles(selected = 1, canUnselect = true))
        // UnselectClick is invoked directly on the sheet instead of through a view. With
        // canUnselect true it must report -1 and close the sheet.
        UnselectClick(sheet).invoke()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(-1), reported)
        assertFalse(sheet.isAdded)

        val other = open(
            SingleSelectBottomSheetFragment.ModelStatus(
                SingleSelectBottomSheetFragment.ItemStatus.Row2Tick, "Interaction",
                listOf(SingleSelectBottomSheetFragment.Row2TickElement("Last contact", "From customer")), 0, true
            )
        )
        // Cancelling the second sheet reports the index it opened with, 0, to the cancel listener.
        // The select list must still hold only the earlier -1.
        other.dialog!!.cancel()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(0), cancelled)
        assertEquals(listOf(-1), reported)
    }
}
