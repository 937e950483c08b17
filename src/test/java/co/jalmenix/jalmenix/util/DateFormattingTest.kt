/*
 * Each test sets the JVM default locale and compares DateUtils output with fixed strings. The
 * locale saved when the test instance is built is restored after every test.
 */
package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/** The dates and times shown in the case list and the chat. */
@RunWith(RobolectricTestRunner::class)
class DateFormattingTest {

    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() {
        Locale.setDefault(locale)
    }

    @Test
    fun messageTimeByDistanceFromToday() {
        Locale.setDefault(Locale.ENGLISH)
        val now = Calendar.getInstance()
        val today = now.clone() as Calendar
        // A time of 00:05 today falls on the same day as now, so only hours and minutes are shown.
        today.set(Calendar.HOUR_OF_DAY, 0); today.set(Calendar.MINUTE, 5)
        assertEquals("00:05", DateUtils.formatMessageTime(today.time))
        val yesterday = now.clone() as Calendar
        yesterday.add(Calendar.DAY_OF_MONTH, -1)
        // A date one day back shows the Time_Yesterday string instead of a time.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Time_Yesterday), DateUtils.formatMessageTime(yesterday.time))
        val older = GregorianCalendar(now.get(Calendar.YEAR) - 2, Calendar.MARCH, 4).time
        // A date two years back shows year/month/day, with the month and day padded to two digits.
        assertEquals("${now.get(Calendar.YEAR) - 2}/03/04", DateUtils.formatMessageTime(older))
        assertTrue(DateUtils.isYesterday(yesterday.time))
        assertFalse(DateUtils.isSameDayDates(today.time, yesterday.time))
    }

    @Test
    fun chatDateHeaderFollowsLanguageAndYear() {
        val date = GregorianCalendar(2020, Calendar.MARCH, 1).time
        Locale.setDefault(Locale.ENGLISH)
        // English gives the weekday, short month, day and year. Taiwan's locale gives year 年 month
        // 月 day 日 with the weekday in brackets.
        assertEquals("Sun, Mar 1, 2020", DateUtils.formatChatDate(date))
        Locale.setDefault(Locale.TAIWAN)
        assertEquals("2020 年 3 月 1 日 (日)", DateUtils.formatChatDate(date))
    }

    @Test
    fun isoDatesAreNormalisedWithLeadingZeros() {
        // The ISO "T" becomes a space, a date alone is kept, and any other layout gives an empty
        // string.
        assertEquals("2020-03-05 07:08:09", DateUtils.normalizeDateString("2020-03-05T07:08:09"))
        assertEquals("2020-03-05", DateUtils.normalizeDateString("2020-03-05"))
        assertEquals("", DateUtils.normalizeDateString("05/03/2020"))
    }
}
