/*
 * Controls the calendar grid from outside. It owns the current page model and the zoom level
 * (days, months or years), pushes both into the grid view, and keeps the title text in step. The
 * arrow buttons step the model and rebuild the grid. A title click zooms out one level, and
 * onDateSelected zooms back in. Every rebuild clears the grid first, because the grid's builders
 * only add children.
 */
package co.jalmenix.jalmenix.custom_view.calendar

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay
import co.jalmenix.jalmenix.util.LocaleHelper

import java.time.LocalDate

import app.calendar.CalendarModel
import app.calendar.DecadeCalendarModel
import app.calendar.MonthCalendarModel
import app.calendar.YearCalendarModel

class CalendarViewController(
    mainView: View,
    private val dataChangeListener: CalendarController.OnCalendarChangeListener,
    private val context: Context
) {
    /**
     * datesMode and dayDataProvider must stay declared above calendarView, because Kotlin runs
     * property initializers in order and the apply block below reads both.
     */
    private var datesMode: CalendarDatesMode = CalendarDatesMode.Day
    private var dayDataProvider: CalendarModel = MonthCalendarModel()
    /**
     * Finding the grid also seeds it with the mode and model and builds the first page, so content
     * shows before bindListeners runs.
     */
    private val calendarView: JalmenixCalendarView =
        mainView.findViewById<JalmenixCalendarView>(R.id.jalmenixCalendarView).apply {
            this.calendarDatesMode = this@CalendarViewController.datesMode
            this.iDayDataProvider = this@CalendarViewController.dayDataProvider
            this.refreshView()
        }
    private val previousPageView: AppCompatImageView =
        mainView.findViewById(R.id.previousPageAppCompatImageView)
    private val nextPageView: AppCompatImageView =
        mainView.findViewById(R.id.nextPageAppCompatImageView)
    private val titleView: AppCompatTextView =
        mainView.findViewById(R.id.titleDateAppCompatTextView)

    /**
     * The grid holds this same model object, so stepping it needs no reassignment. Clearing first
     * keeps the rebuild from stacking a new page's children on top of the old ones.
     */
    private fun onPreviousClick(view: View) {
        dayDataProvider.previous()
        calendarView.clearViews()
        calendarView.refreshView()
        updateTitle()
    }

    /**
     * Same as onPreviousClick, but steps forward.
     */
    private fun onNextClick(view: View) {
        dayDataProvider.next()
        calendarView.clearViews()
        calendarView.refreshView()
        updateTitle()
    }

    private fun onTitleClick(view: View) {
        zoomOut()
    }

    fun release() {
        calendarView.clearSelection()
    }

    /**
     * The new model is built from the current model's fields before the current model is replaced.
     * A day page becomes the month page for its year and month, and a month page becomes the
     * decade page for its year. At the year level the method returns early and nothing is rebuilt.
     */
    fun zoomOut() {
        when (datesMode) {
            CalendarDatesMode.Day -> {
                dayDataProvider = YearCalendarModel(
                    initCalendarDay = CalendarDay(
                        dayDataProvider.year,
                        dayDataProvider.month,
                    )
                )
                datesMode = CalendarDatesMode.Month
            }

            CalendarDatesMode.Month -> {
                dayDataProvider = DecadeCalendarModel(
                    initCalendarDay = CalendarDay(
                        dayDataProvider.year,
                    )
                )
                datesMode = CalendarDatesMode.Year
            }

            CalendarDatesMode.Year -> return
        }
        refreshView()
    }

    fun bindListeners() {
        calendarView.onChangeListener = dataChangeListener
        updateTitle()
        previousPageView.setOnClickListener(this::onPreviousClick)
        nextPageView.setOnClickListener(this::onNextClick)
        titleView.setOnClickListener(this::onTitleClick)
    }

    /**
     * The English month names are used whenever the locale's language tag contains "en" anywhere.
     * A month outside 1..12 gives an empty name, leaving a space before the year. Other locales
     * fill the year_month resource with the year, then the month, as plain numbers.
     */
    private fun formatTitle(year: Int, month: Int): String {
        val locale = LocaleHelper.currentLocale
        val languageTag = locale.toLanguageTag()
        return if (languageTag.contains("en")) {
            val monthString = when (month) {
                1 -> "January"
                2 -> "February"
                3 -> "March"
                4 -> "April"
                5 -> "May"
                6 -> "June"
                7 -> "July"
                8 -> "August"
                9 -> "September"
                10 -> "October"
                11 -> "November"
                12 -> "December"
                else -> ""
            }
            "$monthString $year"
        } else {
            context.getString(
                R.string.year_month,
                year.toString(),
                month.toString(),
            )
        }
    }

    /**
     * calendarDatesMode names the level to show next, not the current one. Day opens a month page
     * around calendarDay, Month opens a year of months, and Year returns without a rebuild.
     */
    fun onDateSelected(calendarDay: CalendarDay, calendarDatesMode: CalendarDatesMode) {
        when (calendarDatesMode) {
            CalendarDatesMode.Day -> {
                dayDataProvider = MonthCalendarModel(
                    calendarDay = calendarDay,
                )
                datesMode = CalendarDatesMode.Day
            }

            CalendarDatesMode.Month -> {
                dayDataProvider = YearCalendarModel(
                    initCalendarDay = calendarDay,
                )
                datesMode = CalendarDatesMode.Month
            }

            CalendarDatesMode.Year -> return
        }
        refreshView()
    }

    fun reset() {
    }

    /**
     * Rebuilds with the model and mode the grid already holds. It does not resync them from this
     * controller and does not update the title.
     */
    fun rebuild() {
        calendarView.clearViews()
        calendarView.refreshView()
    }

    /**
     * The limit is today plus days, e.g. 0 makes today the last day. dayOfWeek is passed as the
     * ISO value, 1 for Monday through 7 for Sunday.
     */
    fun setLimitEndDays(days: Int) {
        val localDateTime = LocalDate.now().plusDays(days.toLong())
        val calendarDay =
            CalendarDay(localDateTime.year, localDateTime.monthValue, localDateTime.dayOfMonth, localDateTime.dayOfWeek.value)
        calendarView.setLimitEndDay(calendarDay)
    }

    fun setLimitSelectionDays(days: Int) {
        calendarView.setLimitSelectionDays(days)
    }

    fun setRange(start: CalendarDay, end: CalendarDay) {
        calendarView.setRangeTimes(
            start = start,
            end = end,
        )
    }

    fun setCalendarSelectMode(calendarSelectMode: CalendarSelectMode) {
        calendarView.calendarSelectMode = calendarSelectMode
    }

    /**
     * Syncs the grid to this controller's model and mode. Old children are removed first, and the
     * title is set before the rebuild.
     */
    fun refreshView() {
        calendarView.clearViews()
        calendarView.iDayDataProvider = dayDataProvider
        calendarView.calendarDatesMode = datesMode
        updateTitle()
        calendarView.refreshView()
    }

    /**
     * The text reads the model's year and month, so this must run after the model is replaced or
     * stepped.
     */
    fun updateTitle() {
        val calendarDay = dayDataProvider
        when (datesMode) {
            CalendarDatesMode.Day -> {
                titleView.text = formatTitle(calendarDay.year, calendarDay.month)
            }

            CalendarDatesMode.Month -> {
                titleView.text = context.getString(R.string.year, calendarDay.year.toString())
            }

            CalendarDatesMode.Year -> {
                // a page of twelve years ending at the current one
                titleView.text = context.getString(
                    R.string.year,
                    ((calendarDay.year - 11).toString() + " - " + calendarDay.year.toString()),
                )
            }
        }
    }
}
