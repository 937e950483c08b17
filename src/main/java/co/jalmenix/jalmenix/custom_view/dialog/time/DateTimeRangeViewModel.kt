package co.jalmenix.jalmenix.custom_view.dialog.time

import androidx.lifecycle.ViewModel
import co.jalmenix.jalmenix.custom_view.calendar.CalendarUiSettingBundle
import co.jalmenix.jalmenix.custom_view.calendar.data.CalendarDay
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.DataRange
import co.jalmenix.jalmenix.util.DateFormat
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of DateTimeRangeBottomSheetFragment: the picked dates (as "yyyy/MM/dd" from the calendar),
 * the typed start and end times, and the range they make. Times outside a day are corrected: an
 * hour above 23 becomes 23, a minute above 59 becomes 59, and anything but two digits is cut.
 */
class DateTimeRangeViewModel(private val calendarUiSetting: CalendarUiSettingBundle) : ViewModel() {

    private val mutableDateRange = MutableStateFlow<SelectedRangeData>(SelectedRangeData.Unset)
    val dateRange: StateFlow<SelectedRangeData> = mutableDateRange

    /** Start hour, start minute, end hour, end minute as typed. */
    private val mutableTimesRange = MutableStateFlow(listOf("00", "00", "23", "59"))
    val timesRange: StateFlow<List<String>> = mutableTimesRange

    /** The chosen range in milliseconds; both ends unset until start and end dates are picked. */
    val dataRange: DataRange
        get() = when (val range = mutableDateRange.value) {
            is SelectedRangeData.RangeData -> {
                val times = mutableTimesRange.value
                // Without the time option the whole days count: 00:00 to 23:59.
                val showTimes = calendarUiSetting.showTimesOption
                DataRange(
                    toTimestamp(range.start, if (showTimes) times[0] else "00", if (showTimes) times[1] else "00", 0),
                    toTimestamp(range.end, if (showTimes) times[2] else "23", if (showTimes) times[3] else "59", 59),
                )
            }
            else -> DataRange.empty
        }

    /** Takes the calendar's dates ("yyyy/MM/dd"); an empty or missing one is not chosen. */
    fun updateRange(start: String?, end: String?) {
        updateDays(parseDay(start), parseDay(end))
    }

    fun updateDays(start: CalendarDay, end: CalendarDay) {
        mutableDateRange.value = when {
            start.isUnset() -> SelectedRangeData.Unset
            end.isUnset() -> SelectedRangeData.InitData(start)
            else -> SelectedRangeData.RangeData(start, end)
        }
    }

    fun clearSelection() {
        mutableDateRange.value = SelectedRangeData.Unset
    }

    fun toCalendarDay(timestamp: Long): CalendarDay {
        val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
        return CalendarDay(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.DAY_OF_WEEK) - 1,
        )
    }

    /** Hour and minute of a timestamp, two digits each. */
    fun formatTime(timestamp: Long): Pair<String, String> {
        val time = DateFormat().format(timestamp, DateFormat.Pattern.HM).split(":")
        return time[0] to time[1]
    }

    fun validateStartHour(text: String): Pair<Boolean, String> = validate(text, 23, 0)

    fun validateStartMinute(text: String): Pair<Boolean, String> = validate(text, 59, 1)

    fun validateEndHour(text: String): Pair<Boolean, String> = validate(text, 23, 2)

    fun validateEndMinute(text: String): Pair<Boolean, String> = validate(text, 59, 3)

    /**
     * First: whether the text stands; second: the text to show instead when it does not. A valid
     * text is stored as the time at index.
     */
    private fun validate(text: String, max: Int, index: Int): Pair<Boolean, String> {
        val digits = text.filter { it.isDigit() }.take(2)
        val corrected = if ((digits.toIntOrNull() ?: 0) > max) max.toString() else digits
        if (corrected != text) {
            return false to corrected
        }
        mutableTimesRange.value = mutableTimesRange.value.toMutableList().also { it[index] = text }
        return true to text
    }

    private fun parseDay(date: String?): CalendarDay {
        val parts = date?.split("/")?.mapNotNull { it.toIntOrNull() }
        if (parts == null || parts.size != 3) return CalendarDay()
        return CalendarDay(parts[0], parts[1], parts[2])
    }

    private fun toTimestamp(day: CalendarDay, hour: String, minute: String, second: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(day.year, day.month - 1, day.day, hour.toIntOrNull() ?: 0, minute.toIntOrNull() ?: 0, second)
        return calendar.timeInMillis
    }
}
