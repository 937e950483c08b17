/*
 * Turns taps on day cells into start, end or single-date selections. The dates are stored in the
 * shared date use case and the cell indices are kept here. Each range tap is checked against the
 * limits first. Old cells are then cleared through the delegate's onDayReset and onDaysReset, the
 * cells in between are highlighted with onDaysShowToday, and the listener is told the status and
 * the range. Switching between start and end picking redraws parts of the grid according to where
 * the range sits relative to today's month, so setToday must be called first.
 */
package co.jalmenix.jalmenix.custom_view.calendar

import app.calendar.CalendarModel
import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay
import app.calendar2.CalendarDayView
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar

class CalendarViewPresenter(
        private val calendarViewDateUseCase: CalendarViewDateUseCase,
        private val calendarViewDelegate: CalendarViewDelegate
) : CalendarView {

    /**
     * Serves as an upper cell index in the reset and highlight ranges below.
     */
    override var weeksInMonth = 0

    /**
     * Grid index of the range-start cell, compared with dateView.index; -1 means there is none.
     */
    var startIndex = -1

    /**
     * Grid index of the end cell in range mode, or of the chosen cell in single-date mode; -1
     * means there is none.
     */
    private var currentIndex = -1

    /**
     * setCalendarSelectMode reads this value to detect a switch between start and end picking, and
     * it is the only method that changes it.
     */
    private var calendarSelectMode: CalendarSelectMode = CalendarSelectMode.SingleDate(CalendarDay())

    private var prevStartIndex: Int = -1

    private var prevCurrentIndex: Int = -1

    /**
     * Year and month come from setToday and are -1 until it is called. Comparisons against today
     * use only the year and month, never the day.
     */
    private var todayYear = -1

    private var todayMonth = -1

    override fun onDayClick(calendarDay: CalendarDay, calendarDatesMode: CalendarDatesMode) {
        calendarViewDateUseCase.listener?.onDayClick(calendarDay, calendarDatesMode)
    }

    override val dateUseCase: CalendarViewDateUseCase
        get() = calendarViewDateUseCase

    /**
     * Clears the indices, today's month and the use case's dates. calendarSelectMode and
     * weeksInMonth keep their values.
     */
    override fun reset() {
        startIndex = -1
        setCurrentIndex(-1)
        prevStartIndex = -1
        prevCurrentIndex = -1
        todayYear = -1
        todayMonth = -1
        calendarViewDateUseCase.reset()
    }

    override fun setToday(year: Int, month: Int) {
        todayYear = year
        todayMonth = month
    }


    /**
     * Only a switch between range-start and range-end picking triggers redraws; any other change
     * just stores the new mode. The old mode is read before it is overwritten at the end of the
     * method.
     */
    override fun setCalendarSelectMode(calendarSelectMode: CalendarSelectMode) {
        val newRange = calendarSelectMode as? CalendarSelectMode.RangeDate
        val oldRange = this.calendarSelectMode as? CalendarSelectMode.RangeDate

        if (newRange != null && oldRange != null && newRange.isStart != oldRange.isStart) {
            if (newRange.isStart) {
                if (isRangeSelectable()) {
                    // Both calls can fire on one switch, when the range lies within one month and
                    // that month is after today's month.
                    calendarViewDelegate.onYearChanged(currentIndex + 1)
                }
                if (isAfterToday(calendarViewDateUseCase.endDate)) {
                    calendarViewDelegate.onYearChanged(currentIndex + 1)
                }
                // The first argument is always 0 because min(0, ...) is coerced up to 0. For
                // example, startIndex 12 resets cells 0 to 11.
                if (-1 != startIndex && !isBeforeToday(calendarViewDateUseCase.startDate)) {
                    calendarViewDelegate.onDaysReset(
                            Math.min(0, startIndex - 1).coerceAtLeast(0),
                            Math.max(0, startIndex - 1).coerceAtLeast(0)
                    )
                }
            } else {
                if (isRangeSelectable()) {
                    calendarViewDelegate.onMonthChanged(startIndex - 1)
                }
                if (isToday(calendarViewDateUseCase.startDate)) {
                    calendarViewDelegate.onMonthChanged(startIndex - 1)
                }
                if (-1 != currentIndex && !isAfterToday(calendarViewDateUseCase.endDate)) {
                    val dayDataProvider = calendarViewDateUseCase.dayDataProvider
                    // Nothing is reset when there is no provider or the provider has no today
                    // value.
                    dayDataProvider?.today?.let {
                        if (isSameMonth(it, calendarViewDateUseCase.endDate)) {
                            // Example: weeksInMonth 41, today is the 10th, endDate is the 15th of
                            // the same month and currentIndex is 20. Then daysBetween is 5 and
                            // maxIndex is 36, so cells 21 to 36 are reset.
                            val daysBetween = daysBetween(it, calendarViewDateUseCase.endDate).toInt()
                            val maxIndex = weeksInMonth - daysBetween
                            calendarViewDelegate.onDaysReset(Math.min(currentIndex + 1, weeksInMonth).coerceAtLeast(0),
                                    Math.max(currentIndex + 1, maxIndex).coerceAtLeast(0))
                        } else {
                            // The end is in a different month from today, so cells are reset from
                            // the one after the end up to weeksInMonth.
                            calendarViewDelegate.onDaysReset(Math.min(currentIndex + 1, weeksInMonth).coerceAtLeast(0),
                                    Math.max(currentIndex + 1, weeksInMonth).coerceAtLeast(0))
                        }
                    }
                }
            }
        }
        this.calendarSelectMode = calendarSelectMode
    }

    /**
     * Returns a signed day count from the first day to the second, negative when the second is
     * earlier; for example, the 10th to the 15th gives 5. It throws if either day is not a valid
     * date.
     */
    fun daysBetween(calendarDay1: CalendarDay, calendarDay2: CalendarDay): Long {

        val date1 = LocalDate.of(calendarDay1.year, calendarDay1.month,
                calendarDay1.day)

        val date2 = LocalDate.of(calendarDay2.year, calendarDay2.month,
                calendarDay2.day)

        return ChronoUnit.DAYS.between(date1, date2)

    }

    override fun onDateSelected(calendarDay: CalendarDay, calendarSelectMode: CalendarSelectMode, dateView: CalendarDayView) {
        when (calendarSelectMode) {
            is CalendarSelectMode.RangeDate -> handleRangeClick(calendarSelectMode, dateView, calendarDay)
            is CalendarSelectMode.SingleDate -> {
                // Clears the previously chosen cell before marking the new one. Single-date picks
                // are stored in endDate and currentIndex, not in startDate.
                if (currentIndex != dateView.index) {
                    calendarViewDelegate.onDayReset(calendarDay, currentIndex)
                }
                setCurrentIndex(dateView.index)
                calendarViewDateUseCase.endDate = calendarDay
                dateView.select(CalendarClickStatus.NONE)
            }
        }
    }

    /**
     * Rejects taps that would cross the other endpoint, fall outside the min/max limits, or exceed
     * the selectedIndex length cap; these checks run in that order and return without notice. An
     * accepted tap updates the endpoint, redraws the cells and notifies the listener.
     */
    private fun handleRangeClick(rangeDate: CalendarSelectMode.RangeDate, dateView: CalendarDayView, calendarDay: CalendarDay) {
        if (rangeDate.isStart) {
            val endDate = calendarViewDateUseCase.endDate
            if (!endDate.isUnset() && calendarDay > endDate) {
                return
            }
            if (isDisabledDay(calendarDay)) {
                return
            }
            if (-1 != calendarViewDateUseCase.selectedIndex) {
                if (calendarViewDateUseCase.isSelectionBlocked(calendarDay, rangeDate)) {
                    return
                }
            }

            prevStartIndex = handleStartClick(dateView, calendarDay)
        } else {
            val startDate = calendarViewDateUseCase.startDate
            if (!startDate.isUnset() && calendarDay < startDate) {
                return
            }
            if (isDisabledDay(calendarDay)) {
                return
            }
            if (-1 != calendarViewDateUseCase.selectedIndex) {
                if (calendarViewDateUseCase.isSelectionBlocked(calendarDay, rangeDate)) {
                    return
                }
            }

            prevCurrentIndex = handleEndClick(dateView, calendarDay)
        }
        // Once both endpoints and both cells exist, the cells between them are highlighted. A
        // start before today's month is checked first, so that case wins when the range also ends
        // after today's month.
        if (!calendarViewDateUseCase.startDate.isUnset() && -1 != startIndex) {
            if (!calendarViewDateUseCase.endDate.isUnset() && -1 != currentIndex) {
                if (isStartBeforeToday()) {
                    calendarViewDelegate.onDaysShowToday(7, currentIndex)
                } else if (isEndAfterToday()) {
                    calendarViewDelegate.onDaysShowToday(startIndex + 1, weeksInMonth - 1)
                } else {
                    calendarViewDelegate.onDaysShowToday(startIndex + 1, currentIndex)
                }
            }
        }
        var status: CalendarClickStatus
        if (rangeDate.isStart) {
            calendarViewDateUseCase.listener?.onDayStatusClick(calendarViewDateUseCase.startDate, CalendarClickStatus.START)
            status = CalendarClickStatus.START
        } else {
            calendarViewDateUseCase.listener?.onDayStatusClick(calendarViewDateUseCase.endDate, CalendarClickStatus.END)
            status = CalendarClickStatus.END
        }
        // When start and end share a cell, the view is not re-marked with the new status.
        if (!isSingleSelection()) {
            dateView.select(status)
        }
        // With notifySelected, every change is reported, and an endpoint equal to a default
        // CalendarDay is sent as null. Otherwise onRangeSelected receives a flag that is true only
        // when both ends are set.
        if (rangeDate.notifySelected) {
            val startDate = if (CalendarDay() == calendarViewDateUseCase.startDate) null else calendarViewDateUseCase.startDate
            val endDate = if (CalendarDay() == calendarViewDateUseCase.endDate) null else calendarViewDateUseCase.endDate
            calendarViewDateUseCase.listener?.onRangeChanged(startDate, endDate)
        } else {
            if (!calendarViewDateUseCase.endDate.isUnset() && !calendarViewDateUseCase.startDate.isUnset()) {
                calendarViewDateUseCase.listener?.onRangeSelected(true, calendarViewDateUseCase.startDate, calendarViewDateUseCase.endDate)
            } else {
                calendarViewDateUseCase.listener?.onRangeSelected(false, calendarViewDateUseCase.startDate, calendarViewDateUseCase.endDate)
            }
        }
    }

    /**
     * Restores a range without calling the delegate or the listener. normalizeDay fills in each
     * date's weekday, and the indices are recomputed from the raw start and end days.
     */
    override fun setSelectedRange(dayDataProvider: CalendarModel, start: CalendarDay, end: CalendarDay) {
        calendarViewDateUseCase.startDate = normalizeDay(start)
        calendarViewDateUseCase.endDate = normalizeDay(end)
        startIndex = getDayOfWeekOffset(start)
        setCurrentIndex(getDayOfWeekOffset(end))

    }

    /**
     * Moves the end to the tapped cell, clears cells between the old and new end, and returns the
     * old end index; a tap on the current end cell changes nothing. Example: start 10, end 20, tap
     * 15 resets cell 20, d2 is 20, cells 15 to 20 are reset and the end becomes 15. Tapping 25
     * instead resets cells 20 to 25.
     */
    private fun handleEndClick(dateView: CalendarDayView, calendarDay: CalendarDay): Int {
        var d2: Int
        val iOldCurrentIndex = currentIndex
        var iStartIndex: Int
        if (currentIndex != dateView.index) {
            // The old end cell is cleared only when the tap is not on the start cell and start and
            // end do not share a cell.
            if (startIndex != dateView.index && !isSingleSelection()) {
                calendarViewDelegate.onDayReset(calendarDay, currentIndex)
            }
            // d2 is the far bound. It is the old end, or the cell after the start when the start
            // was at or past the old end, or the tapped cell when there was no end.
            d2 = if (-1 != currentIndex) {
                if (startIndex >= currentIndex) {
                    startIndex + 1
                } else {
                    currentIndex
                }
            } else {
                dateView.index
            }
            // A tap on the start cell also clears the old end cell and begins the reset span after
            // the start.
            iStartIndex = if (dateView.index == startIndex) {
                calendarViewDelegate.onDayReset(calendarDay, iOldCurrentIndex)
                if (iOldCurrentIndex != -1) {
                    startIndex + 1
                } else {
                    currentIndex
                }
            } else {
                dateView.index
            }
            val iFinalStartIndex = Math.min(iStartIndex, d2)
            val iFinalEndIndex = Math.max(dateView.index, d2)
            // The reset is skipped when the lower bound is -1 or the span is a single cell.
            if (-1 != iFinalStartIndex && iFinalStartIndex != iFinalEndIndex) {
                calendarViewDelegate.onDaysReset(iFinalStartIndex, iFinalEndIndex)
            }
            setCurrentIndex(dateView.index)
            calendarViewDateUseCase.endDate = calendarDay
        }
        return iOldCurrentIndex
    }

    /**
     * Moves the start to the tapped cell, clears the span between the old and new start, and
     * returns the old start index. The first start pick clears nothing because the lower bound is
     * then -1. Example: start 10, end 20, tap 5 resets cell 10, d1 is 10 and d2 is 4, so cells 5
     * to 10 are reset. Tapping 15 instead gives d1 10, d2 14 and cells 10 to 14.
     */
    private fun handleStartClick(dateView: CalendarDayView, calendarDay: CalendarDay): Int {
        val d1: Int
        val d2: Int
        val iOldStartIndex = startIndex
        if (startIndex != dateView.index) {
            if (-1 != startIndex && !isSingleSelection()) {
                calendarViewDelegate.onDayReset(calendarDay, startIndex)
            }
            if (-1 != currentIndex) {
                d1 = when {
                    dateView.index == currentIndex -> {
                        currentIndex - 1
                    }
                    isSingleSelection() -> {
                        startIndex - 1
                    }
                    else -> {
                        startIndex
                    }
                }
            } else {
                d1 = dateView.index
            }
            // When the tap lands on the end cell, the span stops one cell before the end if a
            // start already existed.
            d2 = if (dateView.index == currentIndex) {
                if (-1 != iOldStartIndex) {
                    currentIndex - 1
                } else {
                    currentIndex
                }
            } else {
                dateView.index - 1
            }
            val iFinalStartIndex = Math.min(dateView.index, startIndex)
            val iFinalEndIndex = Math.max(d1, d2)
            if (-1 != iFinalStartIndex) {
                calendarViewDelegate.onDaysReset(iFinalStartIndex, iFinalEndIndex)
            }
            startIndex = dateView.index
            calendarViewDateUseCase.startDate = calendarDay
        }
        return iOldStartIndex
    }

    /**
     * Calendar months are zero-based, hence month - 1. offset is the weekday of the month's first
     * day, 0 for Sunday to 6 for Saturday, and the result is offset + 6 + day. Example: in a month
     * starting on Wednesday, the 10th gives 3 + 6 + 10 = 19.
     */
    fun getDayOfWeekOffset(calendarDay: CalendarDay): Int {
        val calendar = Calendar.getInstance()
        calendar.set(calendarDay.year, calendarDay.month - 1, 1)
        val offset = calendar[Calendar.DAY_OF_WEEK] - 1
        return offset + 6 + calendarDay.day
    }

    /**
     * The indexed assignment calls Calendar.set(year, month, day), and the weekday is then stored
     * as 0 for Sunday to 6 for Saturday.
     */
    private fun normalizeDay(calendarDay: CalendarDay): CalendarDay {
        val calendar = Calendar.getInstance()
        calendar[calendarDay.year, calendarDay.month - 1] = calendarDay.day
        val offset = calendar[Calendar.DAY_OF_WEEK] - 1
        return CalendarDay(calendarDay.year, calendarDay.month, calendarDay.day, offset)
    }

    private fun setCurrentIndex(value: Int) {
        this.currentIndex = value
    }


    /**
     * True when the day is after maxDate or before minDate; an unset limit never disables a day.
     */
    private fun isDisabledDay(calendarDay: CalendarDay): Boolean {
        return when {
            calendarViewDateUseCase.isAfterMaxDate(calendarDay) -> {
                true
            }
            calendarViewDateUseCase.isBeforeMinDate(calendarDay) -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * True when start and end share a cell, including when neither is set.
     */
    private fun isSingleSelection(): Boolean {
        return startIndex == currentIndex
    }

    private fun isStartBeforeToday(): Boolean {
        // The month is compared only when the years are equal.
        return calendarViewDateUseCase.startDate.year < todayYear ||
                (calendarViewDateUseCase.startDate.year == todayYear && calendarViewDateUseCase.startDate.month < todayMonth)
    }

    private fun isEndAfterToday(): Boolean {
        return calendarViewDateUseCase.endDate.year > todayYear ||
                (calendarViewDateUseCase.endDate.year == todayYear && calendarViewDateUseCase.endDate.month > todayMonth)
    }

    /**
     * Like the other today checks, this compares only year and month, so a later day in today's
     * month does not count as after today.
     */
    private fun isAfterToday(calendarDay: CalendarDay): Boolean {
        return calendarDay.year > todayYear || (calendarDay.year == todayYear && calendarDay.month > todayMonth)
    }

    private fun isBeforeToday(calendarDay: CalendarDay): Boolean {
        return calendarDay.year < todayYear || (calendarDay.year == todayYear && calendarDay.month < todayMonth)
    }

    /**
     * True for any day in today's year and month.
     */
    private fun isToday(calendarDay: CalendarDay): Boolean {
        return calendarDay.year == todayYear && calendarDay.month == todayMonth
    }

    private fun isSameMonth(calendarDay1: CalendarDay, calendarDay2: CalendarDay): Boolean {
        return calendarDay1.year == calendarDay2.year && calendarDay1.month == calendarDay2.month
    }

    /**
     * True when neither endpoint is set, or when both fall in the same year and month.
     */
    private fun isRangeSelectable(): Boolean {
        return (calendarViewDateUseCase.startDate.isUnset() && calendarViewDateUseCase.endDate.isUnset()) ||
                (calendarViewDateUseCase.startDate.year == calendarViewDateUseCase.endDate.year
                        && calendarViewDateUseCase.startDate.month == calendarViewDateUseCase.endDate.month)
    }
}
