package co.jalmenix.jalmenix.custom_view.calendar

import app.calendar.CalendarModel
import app.calendar2.CalendarDayView
import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay

/**
 * What JalmenixCalendarView asks of its selection presenter (CalendarViewPresenter): day clicks,
 * the select mode, the shown month and the selected range.
 */
interface CalendarView {
    /** Number of cells in the grid, labels included. */
    var weeksInMonth: Int

    val dateUseCase: CalendarViewDateUseCase

    fun onDayClick(calendarDay: CalendarDay, calendarDatesMode: CalendarDatesMode)

    fun reset()

    fun setToday(year: Int, month: Int)

    fun setCalendarSelectMode(calendarSelectMode: CalendarSelectMode)

    fun onDateSelected(calendarDay: CalendarDay, calendarSelectMode: CalendarSelectMode, dateView: CalendarDayView)

    fun setSelectedRange(dayDataProvider: CalendarModel, start: CalendarDay, end: CalendarDay)
}
