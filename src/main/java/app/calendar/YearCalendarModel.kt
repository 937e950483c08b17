package app.calendar

import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay
import java.util.Calendar

/**
 * A calendar model to set up a calendar for a year
 */
class YearCalendarModel(initCalendarDay: CalendarDay) : CalendarModel {

    override val selectedDay: CalendarDay = initCalendarDay

    /** Calendar used to compute the current day  */
    private val calendar = Calendar.getInstance()
    /** The current day  */
    private val initialToday =
            CalendarDay(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.DAY_OF_WEEK) - 1)

    /** The year being displayed  */
    override var year = initialToday.year
    /** The month being displayed  */
    override var month = initialToday.month
    /** The day being displayed  */
    override var day = initialToday.day

    init {

        // The selected day sets the page if present; otherwise the page opens on today.
        if (!selectedDay.isUnset()) {
            year = selectedDay.year
            month = selectedDay.month
            day = selectedDay.day
        }
    }

    /**
     * Fixed at four rows whatever the year.
     */
    override val weeksInMonth: Int
        get() = 4

    override val daysInMonth: List<CalendarDay>
        get() {
            val days = mutableListOf<CalendarDay>()

            (1..12).forEach {
                // A page lists the twelve months of the year; day and weekday are -1 because a
                // month cell has neither.
                days.add(CalendarDay(year, it, -1, -1))
            }

            return days
        }

    override val today: CalendarDay
        get() {
            val now = Calendar.getInstance()

            // Only year and month matter here; -1 fills the unused fields.
            return CalendarDay(now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH) + 1,
                    -1,
                    -1)
        }

    /**
     * Paging moves one whole year.
     */
    override fun previous() {
        --year
    }

    override fun next() {
        ++year
    }
}
