package co.jalmenix.jalmenix.custom_view.dialog.time

import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay

/**
 * Dates chosen on the date-time range sheet: InitData while only a start is picked, RangeData once
 * both ends are, Unset when none is.
 */
sealed class SelectedRangeData {
    data class InitData(val start: CalendarDay) : SelectedRangeData()

    data class RangeData(val start: CalendarDay, val end: CalendarDay) : SelectedRangeData()

    object Unset : SelectedRangeData()
}
