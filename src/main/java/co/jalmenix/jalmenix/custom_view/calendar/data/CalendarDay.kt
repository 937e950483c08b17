/*
 * Holds a date as year, month, day and day-of-week fields that can be parcelled and ordered.
 */
package co.jalmenix.jalmenix.custom_view.calendar.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarDay(
        val year: Int = UNSET,
        val month: Int = UNSET,
        val day: Int = UNSET,
        val dayOfWeek: Int = UNSET,
) : Parcelable, Comparable<CalendarDay> {
    companion object {
        const val UNSET = -1
    }

    fun isUnset(): Boolean {
        return year == UNSET && month == UNSET && day == UNSET
    }

    /**
     * Compares year, then month, then day, and ignores dayOfWeek. Because UNSET is -1, an unset
     * day sorts before any date with a non-negative year.
     */
    override fun compareTo(other: CalendarDay): Int {
        return when {
            year > other.year -> 1
            year < other.year -> -1
            month > other.month -> 1
            month < other.month -> -1
            day > other.day -> 1
            day < other.day -> -1
            else -> 0
        }
    }
}
