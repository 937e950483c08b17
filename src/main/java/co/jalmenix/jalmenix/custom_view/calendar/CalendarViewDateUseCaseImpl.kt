/*
 * Holds the calendar's date limits and chosen range and answers per-day questions against them.
 * Each boolean query returns false when a value it depends on is unset, so a missing limit or
 * endpoint turns that check off. The presenter writes startDate and endDate, and calls
 * isAfterMaxDate, isBeforeMinDate and isSelectionBlocked before it accepts a range tap.
 */
package co.jalmenix.jalmenix.custom_view.calendar

import app.calendar.CalendarModel
import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay
import java.time.LocalDate

class CalendarViewDateUseCaseImpl : CalendarViewDateUseCase {

    override var listener: CalendarController.OnCalendarChangeListener? = null
    override var dayDataProvider: CalendarModel? = null
    override var minDate: CalendarDay = CalendarDay()
    override var maxDate: CalendarDay = CalendarDay()
    /**
     * -1 means no cap; any other value is read by isSelectionBlocked as a number of days measured
     * from the opposite endpoint.
     */
    override var selectedIndex: Int = -1
    override var startDate: CalendarDay = CalendarDay()
    override var endDate: CalendarDay = CalendarDay()

    /**
     * True when the day lies on the wrong side of the opposite endpoint: after endDate while
     * picking a start, or before startDate while picking an end. An unset opposite endpoint, or
     * SingleDate mode, gives false.
     */
    override fun isSelectable(calendarDay: CalendarDay, calendarSelectMode: CalendarSelectMode): Boolean {

        if (calendarSelectMode is CalendarSelectMode.RangeDate) {
            if (calendarSelectMode.isStart) {
                return if (endDate.isUnset()) {
                    false
                } else {
                    calendarDay > endDate
                }
            } else {
                return if (startDate.isUnset()) {
                    false
                } else {
                    calendarDay < startDate
                }
            }
        } else {
            return false
        }
    }

    override fun reset() {
        startDate = CalendarDay()
        endDate = CalendarDay()
    }

    /**
     * The comparison is strict, so startDate and endDate are not in range themselves; this returns
     * false until both are set.
     */
    override fun isInRange(calendarDay: CalendarDay): Boolean {
        return if (startDate.isUnset() || endDate.isUnset()) {
            false
        } else {
            calendarDay > startDate && calendarDay < endDate
        }
    }

    /**
     * Caps the range length at selectedIndex days. When picking a start, days earlier than endDate
     * minus selectedIndex are blocked; when picking an end, days later than startDate plus
     * selectedIndex are blocked. Example: endDate March 20 and selectedIndex 5 give March 15, so
     * March 14 is blocked and March 15 is allowed.
     */
    override fun isSelectionBlocked(calendarDay: CalendarDay, calendarSelectMode: CalendarSelectMode): Boolean {
        if (calendarDay.isUnset()) return false
        return if (calendarSelectMode is CalendarSelectMode.RangeDate) {
            if (calendarSelectMode.isStart) {
                when {
                    selectedIndex == -1 -> false
                    endDate.isUnset() -> false
                    else -> shiftDate(endDate, selectedIndex, true) > calendarDay
                }
            } else {
                when {
                    selectedIndex == -1 -> false
                    startDate.isUnset() -> false
                    else -> shiftDate(startDate, selectedIndex, false) < calendarDay
                }
            }
        } else {
            false
        }
    }

    /**
     * When startDate equals endDate, the start branch matches first and the result is (true,
     * true).
     */
    override fun getSelectedFlags(date: CalendarDay) = when (date) {
        startDate -> Pair(true, true)
        endDate -> Pair(true, false)
        else -> Pair(false, false)
    }


    /**
     * An unset maxDate means there is no upper limit, and an unset minDate below means there is no
     * lower limit.
     */
    override fun isAfterMaxDate(date: CalendarDay): Boolean {
        return if (maxDate.isUnset()) {
            false
        } else {
            date > maxDate
        }
    }

    override fun isBeforeMinDate(date: CalendarDay): Boolean {
        return if (minDate.isUnset()) {
            false
        } else {
            date < minDate
        }
    }

    /**
     * Moves the date back (when isBefore is true) or forward by the given number of days through
     * LocalDate, so month and year boundaries roll over. The weekday stored in the result is ISO,
     * 1 for Monday to 7 for Sunday. LocalDate.of throws if the fields do not form a valid date.
     */
    private fun shiftDate(calendarDay: CalendarDay, day: Int, isBefore: Boolean): CalendarDay {
        val localDate: LocalDate = if (isBefore) {
            LocalDate.of(calendarDay.year, calendarDay.month,
                    calendarDay.day).minusDays(day.toLong())
        } else {
            LocalDate.of(calendarDay.year, calendarDay.month,
                    calendarDay.day).plusDays(day.toLong())
        }

        return CalendarDay(localDate.year, localDate.monthValue, localDate.dayOfMonth, localDate.dayOfWeek.value)
    }


}
