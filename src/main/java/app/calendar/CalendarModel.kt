package app.calendar

import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay

/**
 * Interface implemented by the calendar models that supply the entries of a calendar page
 * and navigate between pages.
 */
interface CalendarModel {
    /** The number of weeks in the current month */
    val weeksInMonth: Int

    /** The list of days in the month */
    val daysInMonth: List<CalendarDay>

    /** Today  */
    val today: CalendarDay

    /** The year  */
    var year: Int

    /** The month */
    var month: Int

    /** The day */
    var day: Int

    /** The day that has been selected */
    val selectedDay: CalendarDay

    /**
     * Navigate backwards
     */
    fun previous()

    /**
     * Navigate forwards
     */
    fun next()
}
