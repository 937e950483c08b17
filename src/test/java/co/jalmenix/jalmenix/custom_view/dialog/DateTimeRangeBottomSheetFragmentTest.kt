/*
 * Shows the sheet on a themed activity with an empty range and records every bundle posted under
 * KEY_DATA_RESULT. It then clicks two days, types an hour into the start field and submits. After
 * each step the main looper is idled, so work the fragment posted runs before the next read.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import android.os.Bundle
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.EditorStatus
import co.jalmenix.jalmenix.custom_view.calendar.JalmenixCalendarView
import co.jalmenix.jalmenix.custom_view.calendar.item.DayViewI
import co.jalmenix.jalmenix.custom_view.dialog.time.DateTimeRangeBottomSheetFragment
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.DataRange
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.themedActivity

/** The date-time range sheet the batch and pick-up filters open: picked days and typed times come back as one range; an hour past 23 is corrected. */
@RunWith(RobolectricTestRunner::class)
class DateTimeRangeBottomSheetFragmentTest {

    @Test
    fun pickedDaysAndTimesComeBackAsTheRange() {
        val activity = themedActivity()
        val results = mutableListOf<Bundle>()
        // The listener is bound to the activity's lifecycle. The single() call below also checks
        // that Submit posted exactly one result.
        activity.supportFragmentManager.setFragmentResultListener(DateTimeRangeBottomSheetFragment.KEY_DATA_RESULT, activity) { _, bundle -> results += bundle }
        val sheet = DateTimeRangeBottomSheetFragment.newInstance(DataRange.empty)
        sheet.show(activity.supportFragmentManager, DateTimeRangeBottomSheetFragment.TAG)
        ShadowLooper.idleMainLooper()
        val root = sheet.requireView()

        fun clickDay(day: Int) {
            val grid = root.findViewById<JalmenixCalendarView>(R.id.jalmenixCalendarView)
            (0 until grid.childCount).map { grid.getChildAt(it) }.filterIsInstance<DayViewI>().first { it.calendarDay.day == day }.performClick()
            ShadowLooper.idleMainLooper()
        }
        clickDay(10)
        clickDay(15)
        // The expected start below has hour 23 and minute 0, so a typed 25 must come back as 23 on
        // the same day, not rolled into the next day.
        root.findViewById<EditorStatus>(R.id.startHourEditText).setText("25")
        root.findViewById<android.view.View>(R.id.submitTextView).performClick()
        ShadowLooper.idleMainLooper()

        @Suppress("DEPRECATION")
        val range = results.single().getParcelable<DataRange>(DateTimeRangeBottomSheetFragment.KEY_DATA_RANGE)!!
        // Both expected times start from today's calendar with only the day and time replaced, so
        // they fall in the current month. The start is day 10 at 23:00:00.000 and the end is day
        // 15 at 23:59:59.000, both with milliseconds zeroed.
        val start = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 10); set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val end = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 15); set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 0) }
        assertEquals(DataRange(start.timeInMillis, end.timeInMillis), range)
    }
}
