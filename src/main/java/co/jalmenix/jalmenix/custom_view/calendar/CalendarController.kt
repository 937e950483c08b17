/*
 * Connects a calendar grid controller and an optional start/end date header over the same view,
 * routing events from both through one shared listener. Header toggles become a new select mode,
 * which is stored in `selectMode` and passed down to the grid. Day taps are forwarded back to the
 * grid. Range events are formatted with `DateFormat` and handed to the two string callbacks.
 * `calendarListener` must be declared before `calendarView` and `dateRangeHeader`, because their
 * initializers capture it and Kotlin runs property initializers in order.
 */
package co.jalmenix.jalmenix.custom_view.calendar

import android.content.Context
import android.view.View
import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay
import co.jalmenix.jalmenix.util.DateFormat

class CalendarController(
    mainView: View,
    context: Context,
    var hasSelectTimesRange: ((fromDate: String?, toDate: String?) -> Unit)? = null,
    var onStartDateSelected: ((fromDate: String?, toDate: String?) -> Unit)? = null) {

    /**
     * Mirrors the mode last pushed to `calendarView`; only `setSelectMode` writes it, so the two
     * stay in step.
     */
    private var selectMode: CalendarSelectMode = CalendarSelectMode.SingleDate(CalendarDay())

    private val calendarListener = object: OnCalendarChangeListener{
        override fun onDayStatusClick(calendarDay: CalendarDay, clickStatus: CalendarClickStatus) {
            when (clickStatus) {
                CalendarClickStatus.START -> onStartDateClick(calendarDay)
                CalendarClickStatus.END -> setEndDate(calendarDay)
                else -> {}
            }
        }

        override fun onDayClick(calendarDay: CalendarDay, calendarDatesMode: CalendarDatesMode) {
            selectDate(calendarDatesMode, calendarDay)
        }

        // Keeps the current `notifySelected` flag when already in range mode, and uses false
        // otherwise. For example, switching from `SingleDate` to end yields `RangeDate(isStart =
        // false, notifySelected = false)`.
        override fun onRangeSwitched(switchStartDate: Boolean) {
            setSelectMode(CalendarSelectMode.RangeDate(isStart = switchStartDate,
                notifySelected = if (selectMode is CalendarSelectMode.RangeDate) (selectMode as CalendarSelectMode.RangeDate).notifySelected else false))
        }

        override fun onRangeSelected(isRangeMode: Boolean, startDate: CalendarDay, endDate: CalendarDay) {
                if (isRangeMode) {
                    val format = DateFormat()
                    val fromDate = format.formatDate(startDate.year, startDate.month, startDate.day)
                    val toDate = format.formatDate(endDate.year, endDate.month, endDate.day)
                    hasSelectTimesRange?.invoke(fromDate, toDate)
                }
        }

        // A missing day or one equal to a fresh `CalendarDay()` is reported as null, so a cleared
        // range reaches the callback as (null, null) rather than as a formatted placeholder date.
        override fun onRangeChanged(fromDate: CalendarDay?, toDate: CalendarDay?) {
            val format = DateFormat()
            val fromDateString = when {
                fromDate == null || fromDate == CalendarDay() -> null
                else -> format.formatDate(fromDate.year, fromDate.month, fromDate.day)
            }

            val toDateString = when {
                toDate == null || toDate == CalendarDay() -> null
                else -> format.formatDate(toDate.year, toDate.month, toDate.day)
            }

            onStartDateSelected?.invoke(fromDateString, toDateString)
        }
    }

    private val calendarView: CalendarViewController =
        CalendarViewController(mainView, calendarListener, context)

    // The start/end header is only used when a range callback is supplied
    private val dateRangeHeader = if (hasSelectTimesRange != null)
        DateRangeHeader(mainView, context, calendarListener)
    else
        null

    init {
        calendarView.bindListeners()
        dateRangeHeader?.attachListeners()
        // Starts with the start-date box checked, matching the `RangeDate(isStart = true)` state
        // that `reset` also restores.
        dateRangeHeader?.setStartChecked(true)
    }

    fun setRangeChecked(isStartDate: Boolean){
        dateRangeHeader?.setStartChecked(isStartDate)
    }

    private fun selectDate(calendarDatesMode: CalendarDatesMode, calendarDay: CalendarDay) {
        when (calendarDatesMode) {
            CalendarDatesMode.Month -> calendarView.onDateSelected(calendarDay, CalendarDatesMode.Month)
            CalendarDatesMode.Day -> calendarView.onDateSelected(calendarDay, CalendarDatesMode.Day)
            else -> {}
        }
    }

    /**
     * Order matters: the header and mode go back to start first, then both dates are cleared
     * (their setters restore the placeholder labels), and only then is the grid released and
     * rebuilt. `shouldReload` becomes the mode's `notifySelected` flag.
     */
    fun reset(shouldReload: Boolean) {
        setRangeChecked(true)
        setSelectMode(
            CalendarSelectMode.RangeDate(
                isStart = true,
                notifySelected = shouldReload
            )
        )
        setSelectedRange(CalendarDay(), CalendarDay())
        calendarView.release()
        calendarView.rebuild()
    }

    /**
     * Also nulls the header's listener, so `attach` must be called to make header clicks report
     * again.
     */
    fun clearSelection(){
        calendarView.reset()
        dateRangeHeader?.detachListeners()
    }

    fun attach(){
        calendarView.rebuild()
        // Reassigns the listener before reattaching, since `clearSelection` set it to null.
        dateRangeHeader?.dateOnChangeListener = calendarListener
        dateRangeHeader?.attachListeners()
    }

    fun setEndDate(calendarDay: CalendarDay){
        dateRangeHeader?.endDate = calendarDay
    }

    fun setLimitEndDays(days: Int){
        calendarView.setLimitEndDays(days)
    }

    fun setLimitSelectionDays(days: Int){
        calendarView.setLimitSelectionDays(days)
    }

    /**
     * Updates the header labels through its property setters and then applies the same pair to the
     * grid.
     */
    fun setSelectedRange(start: CalendarDay, end: CalendarDay){
        dateRangeHeader?.startDate = start
        dateRangeHeader?.endDate = end
        calendarView.setRange(start, end)
    }

    fun setSelectMode(calendarSelectMode: CalendarSelectMode) {
        this.selectMode = calendarSelectMode
        calendarView.setCalendarSelectMode(calendarSelectMode)
    }

    /**
     * After a start date is picked, checks the end box and moves the mode to end selection so the
     * next pick targets the end.
     */
    fun onStartDateClick(calendarDay: CalendarDay) {
        dateRangeHeader?.startDate = calendarDay
        dateRangeHeader?.setStartChecked(false)
        setSelectMode(CalendarSelectMode.RangeDate(isStart = false))
    }

    interface OnCalendarChangeListener{
        fun onDayStatusClick(calendarDay: CalendarDay, clickStatus: CalendarClickStatus)
        fun onDayClick(calendarDay: CalendarDay, calendarDatesMode: CalendarDatesMode)
        fun onRangeSwitched(switchStartDate: Boolean)
        fun onRangeSelected(isRangeMode: Boolean, startDate: CalendarDay, endDate: CalendarDay)
        fun onRangeChanged(fromDate: CalendarDay?, toDate: CalendarDay?)
    }
}
