/*
 * Shows the start and end dates as two checkboxes that act as a mutually exclusive toggle. Each
 * click listener checks its own box, unchecks the other and reports the side through
 * `onRangeSwitched`. Assigning `startDate` or `endDate` relabels the matching box: a placeholder
 * in gray when the day is unset, otherwise the formatted date in black. `setStartChecked` changes
 * only the check state and does not notify the listener.
 */
package co.jalmenix.jalmenix.custom_view.calendar

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay
import co.jalmenix.jalmenix.util.DateFormat

/**
 * `dateOnChangeListener` can be null; clicks then still flip the boxes but report nothing.
 */
class DateRangeHeader(mainView: View, private val context: Context, var dateOnChangeListener: CalendarController.OnCalendarChangeListener?){

    /**
     * The initial value does not run the setter, so labels keep their layout text until the first
     * assignment.
     */
    var startDate = CalendarDay()
        set(value) {
            field = value
            updateLabel(value, true)
        }

    var endDate = CalendarDay()
        set(value) {
            field = value
            updateLabel(value, false)
        }

    private val startCheckBox: AppCompatCheckBox = mainView.findViewById(R.id.startDateAppCompatCheckedTextView)
    private val endCheckBox: AppCompatCheckBox = mainView.findViewById(R.id.endDateAppCompatCheckedTextView)

    private val startClickListener = View.OnClickListener {
        startCheckBox.isChecked = true
        endCheckBox.isChecked = false
        dateOnChangeListener?.onRangeSwitched(true)
    }

    private val endClickListener = View.OnClickListener {
        startCheckBox.isChecked = false
        endCheckBox.isChecked = true
        dateOnChangeListener?.onRangeSwitched(false)
    }

    fun setStartChecked(isStartDate: Boolean){
        if (isStartDate){
            startCheckBox.isChecked = true
            endCheckBox.isChecked = false
        } else {
            startCheckBox.isChecked = false
            endCheckBox.isChecked = true
        }
    }

    fun attachListeners(){
        startCheckBox.setOnClickListener(startClickListener)
        endCheckBox.setOnClickListener(endClickListener)
    }

    /**
     * Clears the listener as well as the click handlers, so a later `attachListeners` call
     * restores clicks but not notifications until `dateOnChangeListener` is set again.
     */
    fun detachListeners(){
        startCheckBox.setOnClickListener(null)
        endCheckBox.setOnClickListener(null)
        dateOnChangeListener = null
    }

    /**
     * `isStartDate` picks which box to relabel. An unset day shows the start or end placeholder
     * string in gray, and a set day shows `DateFormat` output in black.
     */
    fun updateLabel(calendarDay: CalendarDay, isStartDate: Boolean) {
        if (isStartDate)
            if (calendarDay.isUnset()) {
                startCheckBox.text = context.getString(R.string.start_date)
                startCheckBox.setTextColor(ContextCompat.getColor(context, R.color.gray_808080))
            } else {
                startCheckBox.text = DateFormat().formatDate(
                    calendarDay.year,
                    calendarDay.month,
                    calendarDay.day
                )
                startCheckBox.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        else
            if (calendarDay.isUnset()) {
                endCheckBox.text = context.getString(R.string.end_date)
                endCheckBox.setTextColor(ContextCompat.getColor(context, R.color.gray_808080))
            } else {
                endCheckBox.text = DateFormat().formatDate(
                    calendarDay.year,
                    calendarDay.month,
                    calendarDay.day
                )
                endCheckBox.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
    }

}
