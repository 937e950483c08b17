/*
 * Models one calendar page of twelve consecutive years that ends at the year field. Each entry
 * carries -1 for month, day and weekday. previous and next move year by a whole page, so page
 * boundaries depend on the starting year. Month and day come from the current date and nothing
 * here changes them.
 */
package app.calendar

import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay
import java.util.Calendar

/**
 * A calendar model to set up a calendar for 12 years
 */
class DecadeCalendarModel(initCalendarDay: CalendarDay) : CalendarModel {

    override val selectedDay: CalendarDay = initCalendarDay

    private val calendar = Calendar.getInstance()
    /**
     * Calendar.MONTH is zero-based, hence +1, and DAY_OF_WEEK runs 1..7, so -1 gives 0..6.
     */
    private val initialToday =
            CalendarDay(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.DAY_OF_WEEK) - 1)

    /**
     * An unset initial day falls back to the current year.
     */
    override var year = if (initCalendarDay.isUnset()) initialToday.year else initCalendarDay.year
    override var month = initialToday.month
    override var day = initialToday.day

    /**
     * Fixed at 4 for any year.
     */
    override val weeksInMonth: Int
        get() = 4

    override val daysInMonth: List<CalendarDay>
        get() {
            val days = mutableListOf<CalendarDay>()

            (0 until yearsPerPage).forEach {
                days.add(CalendarDay(year - it, -1, -1, -1))
            }

            // The list is built from year downward, so reversing it makes it ascending: year 100
            // yields 89 through 100.
            return days.reversed()
        }

    override val today: CalendarDay
        get() {
            val calendar = Calendar.getInstance()

            // Only the year is meaningful at this level, so the other fields are -1.
            return CalendarDay(calendar.get(Calendar.YEAR),
                    -1, -1, -1)
        }

    override fun previous() {
        year -= yearsPerPage
    }

    override fun next() {
        year += yearsPerPage
    }

    companion object {
        /** The amount of years being displayed on the calendar  */
        const val yearsPerPage = 12
    }
}
