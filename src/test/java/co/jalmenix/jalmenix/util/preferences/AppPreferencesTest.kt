/*
 * Checks the rules in AppPreferences that go beyond storing a value. A session counts as expired
 * without a stored cookie or once the cookie's Expires date has passed. A filter channel reads
 * back only when its id, name and platform were all saved. Each case list keeps its own sort
 * choice, newest message first by default. Each test starts from preferences with nothing yet
 * saved.
 */
package co.jalmenix.jalmenix.util.preferences

import android.content.Context
import org.robolectric.RuntimeEnvironment
import co.jalmenix.jalmenix.api.struct.request.CaseSortType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rules the stored preferences carry beyond plain get/set: session expiry, all-or-nothing channels, sort defaults. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppPreferencesTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun sessionIsExpiredWithoutCookieOrPastItsExpiresDate() {
        // No access token has been saved yet, so the session counts as expired.
        assertTrue(AppPreferences.isSessionExpired(context))
        // A cookie whose Expires date is in the past counts as expired.
        AppPreferences.setAccessToken("a-token=abc; Path=/; Expires=Wed, 21 Oct 2015 07:28:00 GMT; HttpOnly", context)
        assertTrue(AppPreferences.isSessionExpired(context))
        // A lowercase "expires" attribute with a dash-separated future date is still parsed, so
        // the session is live.
        AppPreferences.setAccessToken("a-token=abc; Path=/; expires=Fri, 01-Jan-2100 00:00:00 GMT", context)
        assertFalse(AppPreferences.isSessionExpired(context))
        // A cookie with no expiry date never counts as expired.
        AppPreferences.setAccessToken("a-token=abc; Path=/", context)
        assertFalse(AppPreferences.isSessionExpired(context))
    }

    @Test
    fun channelIsReadOnlyWhenAllThreePartsWereSaved() {
        // With the platform missing, nothing reads back, not even the id and name that were saved.
        AppPreferences.setFilterChannel("Shop", "c1", null, context)
        assertNull(AppPreferences.getFilterChannel(context))
        AppPreferences.setFilterChannel("Shop", "c1", "LINE", context)
        val channel = AppPreferences.getFilterChannel(context)
        assertEquals("c1", channel.channelId)
        assertEquals("LINE", channel.channelPlatform)
    }

    @Test
    fun sortTypesDefaultToNewestMessageFirstAndKeepEachList() {
        // A list that was never set falls back to the newest-message-first sort.
        assertEquals(CaseSortType.SORT_MESSAGE_TIME_DESC, AppPreferences.getOpenCasesSortType(context))
        // Setting the sort for the agent's own in-progress list leaves the teammates' list at its
        // default.
        AppPreferences.setMineProgressCasesSortType(CaseSortType.FILTER_WAITING_TIME, context)
        assertEquals(CaseSortType.FILTER_WAITING_TIME, AppPreferences.getMineProgressCasesSortType(context))
        assertEquals(CaseSortType.SORT_MESSAGE_TIME_DESC, AppPreferences.getTeammateProgressCasesSortType(context))
    }
}
