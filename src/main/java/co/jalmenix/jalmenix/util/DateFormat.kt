package co.jalmenix.jalmenix.util

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Formats times for the screens: timestamps (milliseconds) by [Pattern], calendar days as
 * "yyyy/MM/dd" (the form the time pickers split on "/"), and media durations as a clock.
 */
class DateFormat {

    /** The date/time layouts the screens show; the DASH_ ones use "-" between date fields. */
    enum class Pattern(val value: String) {
        YMD("yyyy/MM/dd"),
        HM("HH:mm"),
        YMDHm("yyyy/MM/dd HH:mm"),
        YMD_HM_A("yyyy/MM/dd hh:mm a"),
        DASH_YMD_HM("yyyy-MM-dd HH:mm"),
        DASH_YMD_HM_SS("yyyy-MM-dd HH:mm:ss"),
    }

    /** Formats a timestamp in milliseconds with the given pattern. */
    fun format(time: Long, pattern: Pattern, locale: Locale = Locale.getDefault()): String {
        return SimpleDateFormat(pattern.value, locale).format(time)
    }

    /** Formats a timestamp with the given pattern in the language the app's resources use. */
    fun formatDate(context: Context, time: Long, pattern: Pattern): String {
        return format(time, pattern, context.resources.configuration.locales[0])
    }

    /** A calendar day (month 1-12) as "yyyy/MM/dd". */
    fun formatDate(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, day)
        return format(calendar.timeInMillis, Pattern.YMD)
    }

    /** Parses a "yyyy/MM/dd" text to the timestamp of that day's start; null when it cannot. */
    fun toTimestamp(date: String): Long? {
        return try {
            SimpleDateFormat(Pattern.YMD.value, Locale.getDefault()).parse(date)?.time
        } catch (e: ParseException) {
            null
        }
    }

    /** A duration in milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    fun format(duration: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(duration)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
