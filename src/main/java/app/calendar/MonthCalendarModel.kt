/*
 * Models a single month page. The displayed year, 1-based month and day start at the supplied
 * calendar's date, and a set calendarDay replaces them. weeksInMonth and daysInMonth both move the
 * shared calendar to the displayed month, so every read changes its state. previous and next step
 * the month and roll the year over at the ends.
 */
package app.calendar

import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay
import java.util.Calendar

/**
 * A calendar model to set up a calendar for a month
 */
class MonthCalendarModel(private val calendar: Calendar = Calendar.getInstance(),
                         calendarDay: CalendarDay = CalendarDay())
    : CalendarModel {

    override val selectedDay: CalendarDay = calendarDay

    /**
     * Month is shifted to 1..12, and weekday to 0..6.
     */
    private val initialToday: CalendarDay =
            CalendarDay(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.DAY_OF_WEEK) - 1)

    /** The year to display */
    override var year = initialToday.year
    /** The month to display */
    override var month = initialToday.month
    /** The day to display */
    override var day = initialToday.day

    /**
     * Runs after the property initializers, so a set calendarDay overrides today's values.
     */
    init {

        if (!calendarDay.isUnset()) {
            year = calendarDay.year
            month = calendarDay.month
            day = calendarDay.day
        }
    }

    override val weeksInMonth: Int
        get() {
            calendar.set(Calendar.YEAR, year)
            // Calendar.MONTH is zero-based, so month 1 maps to 0.
            calendar.set(Calendar.MONTH, month - 1)
            // Resetting to day 1 stops a leftover day such as 31 from rolling a shorter month over
            // into the next one.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // The count depends on the calendar's first-day-of-week setting, so a 31-day month can
            // span 5 or 6 weeks.
            return calendar.getActualMaximum(Calendar.WEEK_OF_MONTH)
        }

    override val daysInMonth: List<CalendarDay>
        get() {
            val calendarDays = mutableListOf<CalendarDay>()

            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // For example 28 or 29 for February, depending on year.
            val maximumDaysInMonth = calendar.getActualMaximum(Calendar.DATE)

            (1..maximumDaysInMonth).forEach {
                // Year and month are read back from the calendar, not taken from the fields.
                calendar.set(Calendar.DAY_OF_MONTH, it)

                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH) + 1
                val day = it
                // Gives 0..6, matching the weekday range used in initialToday.
                val weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1

                calendarDays.add(CalendarDay(year, month, day, weekDay))
            }

            return calendarDays
        }

    override val today: CalendarDay
        get() {
            // A fresh instance, so the shared calendar's navigation state cannot affect today.
            val calendar = Calendar.getInstance()

            return CalendarDay(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.DAY_OF_WEEK) - 1)
        }

    override fun previous() {
        // January wraps back: month 1 of year 2000 becomes month 12 of 1999.
        if (month == 1) {
            month = 12
            --year
        } else
            --month
    }

    override fun next() {
        // December wraps forward: month 12 becomes month 1 of the next year.
        if (month == 12) {
            month = 1
            ++year
        } else
            ++month
    }
}
