/*
 * Describes how a calendar tap is read: as one chosen day, or as one end of a range that can
 * report every change.
 */
package co.jalmenix.jalmenix.custom_view.calendar

import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay

sealed class CalendarSelectMode {
    data class SingleDate(val selectedDay: CalendarDay) : CalendarSelectMode()

    data class RangeDate(val isStart: Boolean, val notifySelected: Boolean = false)
        : CalendarSelectMode()

}
