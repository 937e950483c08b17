/*
 * Declares what a calendar day cell supports: select, reset, highlight, dim and show-today calls,
 * plus a mutable day and index.
 */
package app.calendar2

import co.jalmenix.jalmenix.custom_view.calendar.CalendarClickStatus
import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay

interface CalendarDayView {
    fun select(calendarClickStatus: CalendarClickStatus)
    fun reset()
    fun highlight()
    fun dim()
    fun showToday()

    var calendarDay: CalendarDay
    var index: Int
}
