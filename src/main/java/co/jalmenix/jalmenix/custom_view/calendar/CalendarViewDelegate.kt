package co.jalmenix.jalmenix.custom_view.calendar

import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay

/**
 * How the selection presenter redraws JalmenixCalendarView's cells: rebuild the page, reset cells
 * or one cell, or show cells as inside the selected range.
 */
interface CalendarViewDelegate {
    fun onYearChanged(year: Int)

    fun onMonthChanged(month: Int)

    fun onDaysReset(startIndex: Int, endIndex: Int)

    fun onDayReset(day: CalendarDay, index: Int)

    fun onDaysShowToday(startIndex: Int, endIndex: Int)
}
