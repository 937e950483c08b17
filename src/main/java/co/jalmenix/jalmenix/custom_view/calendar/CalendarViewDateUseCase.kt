/*
 * Contract for date state shared by the calendar presenter: min and max limits, the chosen start
 * and end days, a selectedIndex that the implementation uses as a day-count cap, and queries that
 * check one day against these values.
 */
package co.jalmenix.jalmenix.custom_view.calendar

import app.calendar.CalendarModel
import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay

interface CalendarViewDateUseCase {
    var listener: CalendarController.OnCalendarChangeListener?
    var dayDataProvider: CalendarModel?
    var minDate: CalendarDay
    var maxDate: CalendarDay
    var selectedIndex: Int
    var startDate: CalendarDay
    var endDate: CalendarDay
    fun isSelectable(calendarDay: CalendarDay, calendarSelectMode: CalendarSelectMode): Boolean
    /**
     * The first flag marks either endpoint and the second marks the start.
     */
    fun getSelectedFlags(date: CalendarDay): Pair<Boolean, Boolean>
    fun reset()
    fun isSelectionBlocked(calendarDay: CalendarDay, calendarSelectMode: CalendarSelectMode): Boolean
    fun isAfterMaxDate(date: CalendarDay): Boolean
    fun isBeforeMinDate(date: CalendarDay): Boolean
    fun isInRange(calendarDay: CalendarDay): Boolean
}
