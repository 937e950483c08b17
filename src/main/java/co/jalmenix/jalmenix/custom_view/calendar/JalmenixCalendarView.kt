/*
 * Lays out one calendar page as a GridLayout of child views. The page is either a seven-column day
 * grid under a row of week-day labels, or a three-column grid of months or of years.
 * calendarDatesMode picks the layout, and the cells come from the CalendarModel in
 * iDayDataProvider. Selection, limits and ranges live in a presenter. The presenter reads the same
 * model and listener through the setters below and reaches back into the children by index through
 * a delegate. The builders only append, so callers clear the grid before each refreshView.
 */
package co.jalmenix.jalmenix.custom_view.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay
import co.jalmenix.jalmenix.custom_view.calendar.item.DayViewI
import co.jalmenix.jalmenix.custom_view.calendar.item.WeekDayView
import co.jalmenix.jalmenix.custom_view.calendar.item.YearMonthViewI

import app.calendar2.CalendarDayView
import app.calendar.CalendarModel
import app.calendar.MonthCalendarModel

class JalmenixCalendarView(context: Context?, attrs: AttributeSet?) : GridLayout(context, attrs) {
    /**
     * The listener is also reassigned to the presenter at the start of every refreshView.
     */
    var onChangeListener: CalendarController.OnCalendarChangeListener? = null
        set(value) {
            field = value
            selectionController.dateUseCase.listener = value
        }

    /**
     * Initializers store the backing field directly, so these setters run only on later
     * assignments. By then selectionController, declared further down, exists.
     */
    var calendarSelectMode: CalendarSelectMode = CalendarSelectMode.SingleDate(
        selectedDay = CalendarDay(),
    )
        set(value) {
            field = value
            selectionController.setCalendarSelectMode(value)
        }

    var calendarDatesMode: CalendarDatesMode = CalendarDatesMode.Day

    /**
     * The setter hands the same model object to the presenter, so the grid and the presenter read
     * one page state.
     */
    var iDayDataProvider: CalendarModel = MonthCalendarModel()
        set(value) {
            field = value
            selectionController.dateUseCase.dayDataProvider = value
        }

    /**
     * Typed as the CalendarView interface. The delegate lets the presenter rebuild the whole grid
     * on a year or month change, or restyle single cells by child index.
     */
    private val selectionController: CalendarView = CalendarViewPresenter(
        calendarViewDateUseCase = CalendarViewDateUseCaseImpl(),
        calendarViewDelegate = object : CalendarViewDelegate {
            override fun onYearChanged(year: Int) {
                clearViews()
                refreshView()
            }

            override fun onMonthChanged(month: Int) {
                clearViews()
                refreshView()
            }

            // Both ends are inclusive. Cells with an unset CalendarDay (the blank padding cells)
            // are skipped, as are children that are not day views, such as the week-day labels.
            override fun onDaysReset(startIndex: Int, endIndex: Int) {
                for (index in startIndex..endIndex) {
                    val child = getChildAt(index)
                    if (child is CalendarDayView && !child.calendarDay.isUnset()) {
                        child.reset()
                    }
                }
            }

            // Resets the child at index whether or not its day is set; day is not used.
            override fun onDayReset(day: CalendarDay, index: Int) {
                val child = getChildAt(index)
                if (child is CalendarDayView) {
                    child.reset()
                }
            }

            // Unlike onDaysReset, endIndex itself is excluded here.
            override fun onDaysShowToday(startIndex: Int, endIndex: Int) {
                for (index in startIndex until endIndex) {
                    val child = getChildAt(index)
                    if (child is CalendarDayView && !child.calendarDay.isUnset()) {
                        child.showToday()
                    }
                }
            }
        }
    )

    /**
     * Sunday comes first, so column 0 of the day grid is Sunday.
     */
    private val weekDayLabels = listOf(
        resources.getString(R.string.abbreviation_sunday),
        resources.getString(R.string.abbreviation_monday),
        resources.getString(R.string.abbreviation_tuesday),
        resources.getString(R.string.abbreviation_wednesday),
        resources.getString(R.string.abbreviation_thursday),
        resources.getString(R.string.abbreviation_friday),
        resources.getString(R.string.abbreviation_saturday)
    )
    /**
     * Set by the day and year builders. The year grid's click handlers read this field when
     * clicked, not when built.
     */
    private var currentDays: List<CalendarDay> = emptyList()

    fun clearSelection() {
        selectionController.reset()
    }

    fun clearViews() {
        removeAllViews()
    }

    /**
     * Throws if index is past the end of the list. A month outside 1..12 gives an empty label.
     */
    private fun getMonthName(calendarDayList: List<CalendarDay>, index: Int): String {
        return when (calendarDayList[index].month) {
            1 -> resources.getString(R.string.abbreviation_january)
            2 -> resources.getString(R.string.abbreviation_february)
            3 -> resources.getString(R.string.abbreviation_march)
            4 -> resources.getString(R.string.abbreviation_april)
            5 -> resources.getString(R.string.abbreviation_may)
            6 -> resources.getString(R.string.abbreviation_june)
            7 -> resources.getString(R.string.abbreviation_july)
            8 -> resources.getString(R.string.abbreviation_august)
            9 -> resources.getString(R.string.abbreviation_september)
            10 -> resources.getString(R.string.abbreviation_october)
            11 -> resources.getString(R.string.abbreviation_november)
            12 -> resources.getString(R.string.abbreviation_december)
            else -> ""
        }
    }

    /**
     * Builds 3 × weeksInMonth cells, e.g. 4 rows give 12, so daysInMonth must hold at least that
     * many entries. Columns take weight 1 to share the width evenly, and only the last column has
     * no end margin. A click asks the presenter to open the day level for that entry.
     */
    private fun buildMonthView() {
        columnCount = 3
        rowCount = iDayDataProvider.weeksInMonth
        val calendarDayList = iDayDataProvider.daysInMonth
        val gridLayout = this
        val yearMonthCount = 3 * this.rowCount
        for (i in 0 until yearMonthCount) {
            val currentYearMonth = YearMonthViewI(context)
            currentYearMonth.setMaxHeight(resources.getDimensionPixelOffset(R.dimen.dimen_42dp))
            val childColumn = (i % 3)
            val childLayoutParams = LayoutParams()
            currentYearMonth.setText(getMonthName(calendarDayList, i))
            childLayoutParams.height = LayoutParams.WRAP_CONTENT
            childLayoutParams.width = LayoutParams.WRAP_CONTENT
            childLayoutParams.columnSpec = spec(childColumn, 1f)
            childLayoutParams.rowSpec = spec(i / 3, 0f)
            if (childColumn != 2)
                childLayoutParams.marginEnd =
                    gridLayout.resources.getDimensionPixelOffset(R.dimen.dimen_8dp)
            childLayoutParams.bottomMargin =
                gridLayout.resources.getDimensionPixelOffset(R.dimen.dimen_16dp)
            if (iDayDataProvider.today == calendarDayList[i]) {
                currentYearMonth.highlight()
            }
            if (iDayDataProvider.selectedDay == calendarDayList[i]) {
                currentYearMonth.select(CalendarClickStatus.START)
            }
            currentYearMonth.setOnClickListener {
                selectionController.onDayClick(calendarDayList[i], CalendarDatesMode.Day)
            }
            gridLayout.addViewInLayout(currentYearMonth, -1, childLayoutParams, true)
        }
    }

    /**
     * Row 0 holds the seven labels, and the day rows follow with weeks × 7 cells in all.
     */
    private fun buildDayView() {
        columnCount = 7
        val weeks = iDayDataProvider.weeksInMonth
        rowCount = weeks + 1
        val weekdayHeight = resources.getDimensionPixelOffset(R.dimen.dimen_24dp)
        val dayItemHeight = resources.getDimensionPixelOffset(R.dimen.dimen_42dp)

        for ((column, text) in weekDayLabels.withIndex()) {
            val tv = WeekDayView(context)
            val childLayoutParams = LayoutParams()
            tv.text = text
            tv.setMaxHeight(weekdayHeight)
            childLayoutParams.width = LayoutParams.WRAP_CONTENT
            childLayoutParams.height = weekdayHeight
            childLayoutParams.columnSpec = spec(column, 1f)
            childLayoutParams.rowSpec = spec(0, 0f)

            if (column % 7 != 6) {
                childLayoutParams.marginEnd = resources.getDimensionPixelOffset(R.dimen.dimen_8dp)
            }
            // Passing true adds the child without requesting a layout for each one.
            addViewInLayout(tv, -1, childLayoutParams, true)
        }

        // Cells are filled in order, and dayIndex advances only when the next day's dayOfWeek
        // equals the cell's column, so dayOfWeek must use 0..6 in label order. If the first day
        // has dayOfWeek 3, cells 0 to 2 stay blank and day 1 lands in column 3. Cells after the
        // last day also stay blank.
        currentDays = iDayDataProvider.daysInMonth
        val dayAmount = weeks * 7
        var position = 1
        var dayIndex = 0

        for (i in 0 until dayAmount) {
            val currentDayView = DayViewI(context)
            // Placeholder text, which the branches below always replace with the day number or an
            // empty string.
            currentDayView.text = i.toString()
            // the first seven children are the week day labels
            currentDayView.index = i + 7
            val column = (i % 7)
            val childLayoutParams = LayoutParams()
            childLayoutParams.width = LayoutParams.WRAP_CONTENT
            childLayoutParams.height = dayItemHeight
            childLayoutParams.columnSpec = spec(column, 1f)
            childLayoutParams.rowSpec = spec(position, 0f)
            childLayoutParams.topMargin = resources.getDimensionPixelOffset(R.dimen.dimen_4dp)

            if (dayIndex < currentDays.size) {
                val calendarDayItem = currentDays[dayIndex]
                if (calendarDayItem.dayOfWeek == column) {
                    currentDayView.text = calendarDayItem.day.toString()
                    currentDayView.calendarDay = calendarDayItem
                    if (calendarDayItem == iDayDataProvider.today) {
                        currentDayView.highlight()
                    }

                    // Each check applies its style on its own. Being past maxDate, before minDate,
                    // a true isSelectable and a true isSelectionBlocked all dim the cell.
                    // isInRange reuses the showToday look.
                    if (selectionController.dateUseCase.isAfterMaxDate(calendarDayItem)) {
                        currentDayView.dim()
                    }

                    if (selectionController.dateUseCase.isBeforeMinDate(calendarDayItem)) {
                        currentDayView.dim()
                    }

                    if (selectionController.dateUseCase.isInRange(calendarDayItem)) {
                        currentDayView.showToday()
                    }

                    if (selectionController.dateUseCase.isSelectable(
                            calendarDayItem,
                            calendarSelectMode
                        )
                    ) {
                        currentDayView.dim()
                    }

                    if (selectionController.dateUseCase.isSelectionBlocked(
                            calendarDayItem,
                            calendarSelectMode
                        )
                    ) {
                        currentDayView.dim()
                    }

                    // first marks the day as selected. In range mode, second picks START over END;
                    // a single date is shown with NONE.
                    val selectedFlags = selectionController.dateUseCase.getSelectedFlags(
                        calendarDayItem,
                    )

                    if (selectedFlags.first) {
                        when (calendarSelectMode) {
                            is CalendarSelectMode.RangeDate -> {
                                when {
                                    selectedFlags.second -> currentDayView.select(CalendarClickStatus.START)
                                    else -> currentDayView.select(CalendarClickStatus.END)
                                }
                            }

                            is CalendarSelectMode.SingleDate -> {
                                currentDayView.select(CalendarClickStatus.NONE)
                            }
                        }
                    }

                    // calendarSelectMode is read at click time, so a mode set after the build is
                    // the one passed.
                    currentDayView.setOnClickListener {
                        selectionController.onDateSelected(
                            calendarDay = calendarDayItem,
                            calendarSelectMode = calendarSelectMode,
                            dateView = currentDayView,
                        )
                    }
                    dayIndex++
                } else {
                    currentDayView.text = ""
                }
            } else {
                currentDayView.text = ""
            }

            addViewInLayout(currentDayView, -1, childLayoutParams, true)

            // After column 6 the next cell starts a new row.
            if (column == 6) {
                position++
            }
        }
        // The child count includes the seven labels, e.g. 5 weeks give 7 + 35 = 42.
        selectionController.weeksInMonth = childCount
    }

    /**
     * Same layout as buildMonthView, but each cell is labelled with its entry's year. Unlike
     * buildMonthView, it is public, stores the list in currentDays, and a click asks the presenter
     * for the month level.
     */
    fun buildYearView() {
        columnCount = 3
        rowCount = iDayDataProvider.weeksInMonth
        currentDays = iDayDataProvider.daysInMonth
        val gridLayout = this
        val yearMonthCount = 3 * this.rowCount
        for (i in 0 until yearMonthCount) {
            val currentYearMonth = YearMonthViewI(context)
            val childColumn = (i % 3)
            val childLayoutParams = LayoutParams()
            currentYearMonth.setText(currentDays[i].year.toString())
            currentYearMonth.setMaxHeight(resources.getDimensionPixelOffset(R.dimen.dimen_42dp))
            childLayoutParams.height = LayoutParams.WRAP_CONTENT
            childLayoutParams.width = LayoutParams.WRAP_CONTENT
            childLayoutParams.columnSpec = spec(childColumn, 1f)
            childLayoutParams.rowSpec = spec(i / 3, 0f)
            if (childColumn != 2)
                childLayoutParams.marginEnd =
                    gridLayout.resources.getDimensionPixelOffset(R.dimen.dimen_8dp)
            childLayoutParams.bottomMargin =
                gridLayout.resources.getDimensionPixelOffset(R.dimen.dimen_16dp)
            if (iDayDataProvider.today == currentDays[i]) {
                currentYearMonth.highlight()
            }
            if (iDayDataProvider.selectedDay == currentDays[i]) {
                currentYearMonth.select(CalendarClickStatus.START)
            }
            currentYearMonth.setOnClickListener {
                selectionController.onDayClick(currentDays[i], CalendarDatesMode.Month)
            }
            gridLayout.addViewInLayout(currentYearMonth, -1, childLayoutParams, true)
        }
    }

    /**
     * The presenter gets the listener and the model's year and month before any cell is built.
     * Nothing here removes old children.
     */
    fun refreshView() {
        selectionController.dateUseCase.listener = onChangeListener
        selectionController.setToday(iDayDataProvider.year, iDayDataProvider.month)
        when (calendarDatesMode) {
            CalendarDatesMode.Day -> {
                buildDayView()
            }

            CalendarDatesMode.Month -> {
                buildMonthView()
            }

            CalendarDatesMode.Year -> {
                buildYearView()
            }
        }
    }

    /**
     * Only stored here. The day grid reads it through isAfterMaxDate on its next build, so a
     * rebuild is needed to show it.
     */
    fun setLimitEndDay(calendarDay: CalendarDay) {
        selectionController.dateUseCase.maxDate = calendarDay
    }

    /**
     * Stores days as the presenter's selectedIndex; nothing is rebuilt.
     */
    fun setLimitSelectionDays(days: Int) {
        selectionController.dateUseCase.selectedIndex = days
    }

    /**
     * Hands the range and the current model to the presenter; nothing is rebuilt here.
     */
    fun setRangeTimes(start: CalendarDay, end: CalendarDay) {
        selectionController.setSelectedRange(
            dayDataProvider = iDayDataProvider,
            start = start,
            end = end,
        )
    }
}
