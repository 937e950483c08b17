/*
 * Inflates the range-picker layout into a frame and hands it to CalendarController with a callback
 * that records each reported pair. Days are picked by clicking the grid's day cells, found by
 * their day number.
 */
package co.jalmenix.jalmenix.custom_view.calendar

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.calendar.item.DayViewI
import co.jalmenix.jalmenix.util.DateFormat
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Picking a date range on the calendar the filter sheets use: start then end is reported, an end before the start is refused. */
@RunWith(RobolectricTestRunner::class)
class CalendarControllerTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val mainView = FrameLayout(context).also {
        LayoutInflater.from(context).inflate(R.layout.custom_select_times_range, it, true)
    }
    private val ranges = mutableListOf<Pair<String?, String?>>()
    /**
     * Each callback call appends a (from, to) pair. The test reads a null second value as a start
     * without a completed range.
     */
    private val controller = CalendarController(mainView, context, hasSelectTimesRange = { from, to -> ranges.add(from to to) })

    private fun clickDay(day: Int) {
        val grid = mainView.findViewById<JalmenixCalendarView>(R.id.jalmenixCalendarView)
        // Only DayViewI children are considered. first() takes the first one with a matching day
        // number and throws if none has it.
        val cell = (0 until grid.childCount).map { grid.getChildAt(it) }
            .filterIsInstance<DayViewI>().first { it.calendarDay.day == day }
        cell.performClick()
    }

    @Test
    fun startThenEndIsReportedAsTheRange_endBeforeStartIsRefused() {
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so one is added. The expected dates are formatted from the
        // year, the 1-based month and the day.
        val month = today.get(Calendar.MONTH) + 1
        controller.setSelectMode(CalendarSelectMode.RangeDate(isStart = true))

        clickDay(10)
        clickDay(5)
        // After day 10 then day 5, no recorded pair may carry an end yet.
        assertTrue("an end before the start is no range: $ranges", ranges.none { it.second != null })

        clickDay(15)
        val format = DateFormat()
        // Day 15 completes the range that still starts on day 10. The last pair must be both dates
        // of this month, formatted by DateFormat.
        assertEquals(format.formatDate(year, month, 10) to format.formatDate(year, month, 15), ranges.last())
    }
}
