/*
 * Builds the dialog bundle with two fixed ranges, a custom-range row and a chosen preselection,
 * then reads the rows that createDialogDataList returns. The second test collects the first value
 * of the valid flow in a coroutine started undispatched, so collection begins before selectItem
 * runs. It then idles the main looper around the selection.
 */
package co.jalmenix.jalmenix.custom_view.dialog.time

import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectCustomTimeElements
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectTimeElements
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The select-time dialog's rows: which is ticked, and when a choice counts as usable. */
@RunWith(RobolectricTestRunner::class)
class SelectTimeViewModelTest {

    /**
     * A null selection falls back to Less1Month. The hint text is expected to reach the custom
     * row.
     */
    private fun bundle(selected: SelectCustomTimeElements?) = SelectTimeDialogUiBundle(
        title = "Time",
        selectTimeList = listOf(SelectTimeElements.Less7Days, SelectTimeElements.Less1Month, SelectCustomTimeElements()),
        selectedTime = selected ?: SelectTimeElements.Less1Month,
        hintText = "kept 90 days"
    )

    @Test
    fun rowsTickThePreselectionAndACustomRangeNeedsBothEnds() {
        // A custom range with only a start ticks no row at all, not even the custom one.
        val half = SelectTimeViewModel(bundle(SelectCustomTimeElements(startText = "2024/1/1"))).createDialogDataList()
        assertEquals(listOf(false, false, false), half.map { it.isSelected })

        val rows = SelectTimeViewModel(bundle(SelectCustomTimeElements(startText = "2024/1/1", endText = "2024/1/9"))).createDialogDataList()
        // With both ends given, the custom row is ticked and carries the given end text and the
        // bundle's hint.
        assertEquals(listOf(false, false, true), rows.map { it.isSelected })
        assertEquals("2024/1/9", (rows[2].selectTime as SelectCustomTimeElements).endText)
        assertEquals("kept 90 days", rows[2].hintText)

        // Without a custom selection, the preselected Less1Month ticks the second row.
        assertEquals(listOf(false, true, false), SelectTimeViewModel(bundle(null)).createDialogDataList().map { it.isSelected })
    }

    @Test
    fun selectingARowClearsTheOthersAndReportsValidity() = runBlocking {
        val viewModel = SelectTimeViewModel(bundle(null))
        val rows = viewModel.createDialogDataList()
        val reports = mutableListOf<Boolean>()
        val job = launch(start = CoroutineStart.UNDISPATCHED) { reports += viewModel.valid.first() }
        ShadowLooper.idleMainLooper()

        // Selecting the custom row, which has no dates, moves the tick to it. The collected
        // validity must be false, and selectedTime becomes the custom element.
        viewModel.selectItem(rows[2], 2)
        ShadowLooper.idleMainLooper()
        job.join()
        assertEquals(listOf(false, false, true), rows.map { it.isSelected })
        // first() stops after one value, so single() checks that exactly one report was collected.
        assertFalse(reports.single())
        assertTrue(viewModel.selectedTime is SelectCustomTimeElements)
    }
}
