/*
 * Checks how a case-list sort choice passes from the sort sheet's titles to a CaseSortType, then
 * to a local order and a server query. The titles come from the app's string resources, so both
 * reading a sheet and matching a title back to a choice go through a Context. Separately, it
 * checks the waiting-time background tier chosen from how many minutes a customer has waited.
 */
package co.jalmenix.jalmenix.util.case_sorting

import org.robolectric.RuntimeEnvironment
import android.content.Context
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.CaseSortType
import co.jalmenix.jalmenix.data.bean.CustomerWaitingTimeTier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A case-list sort choice picked in the sheet turns into the right local order and server query. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CaseSortTest {

    /**
     * The Robolectric application, which is enough to resolve the sheet's title strings.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun sheetPickReadsBackAndFollowUpOnlyForCasesInProgress() {
        val open = CaseSortUtil.getSortActionElements(context, CaseSortUtil.CaseStatusType.OPEN).map { it.actionTitle }
        val progress = CaseSortUtil.getSortActionElements(context, CaseSortUtil.CaseStatusType.PROGRESS).map { it.actionTitle }
        // The follow-up time sort is offered only for cases in progress, not for open cases.
        assertFalse(open.contains(CaseSortUtil.getSortTitle(context, CaseSortType.SORT_FOLLOW_TIME_ASC)))
        assertTrue(progress.containsAll(open))
        // every row of the sheet maps back to one distinct choice
        assertEquals(progress.size, progress.mapNotNull { CaseSortUtil.getSortType(context, it) }.toSet().size)
        // A title that matches no sort choice maps to null rather than a default.
        assertNull(CaseSortUtil.getSortType(context, "no such title"))
    }

    @Test
    fun localOrderFollowsTheChoice() {
        val waiting = CaseSortUtil.toChannelSheetType(CaseSortType.FILTER_WAITING_TIME)
        // The waiting-time sort orders by the first customer message date, ascending, so the
        // longest waiter comes first.
        assertEquals(CaseSortRealmOrderBy.WaitingTime, waiting.orderBy)
        assertEquals("mFirstCustomerLiveChatMessageDate", waiting.orderBy.fieldName)
        assertTrue(waiting.isAscending)
        // The unread filter keeps only unread cases and orders them by last message date, newest
        // first.
        val unread = CaseSortUtil.toChannelSheetType(CaseSortType.FILTER_UNREAD)
        assertTrue(unread.isUnreadOnly)
        assertEquals("mLastMessageDate", unread.orderBy.fieldName)
        assertFalse(unread.isAscending)
        assertEquals("mFollowupDate", CaseSortUtil.toChannelSheetType(CaseSortType.SORT_FOLLOW_TIME_DESC).orderBy.fieldName)
        assertFalse(CaseSortUtil.toChannelSheetType(CaseSortType.SORT_MESSAGE_TIME_ASC).isUnreadOnly)
    }

    @Test
    fun serverQueryCarriesSortListAndUnreadFlag() {
        assertEquals("followupDate:asc", CaseSortUtil.getQueryOptions(CaseSortType.SORT_FOLLOW_TIME_ASC).sort)
        // Status 2 with the last flag true gives the agent's own "processing" list. The unread
        // filter adds hasUnread=true and sorts by last message date, descending.
        val mine = CaseSortUtil.buildQueryParameters(CaseSortType.FILTER_UNREAD, 2, null, 1, 20, null, true)
        assertEquals("processing", mine.status)
        assertEquals(true, mine.hasUnread)
        assertEquals("lastMessageDate:desc", mine.sort)
        // With the flag false, the same status asks for "teammate-processing". A plain sort leaves
        // hasUnread null, so it is left out of the query rather than sent as false.
        val teammates = CaseSortUtil.buildQueryParameters(CaseSortType.SORT_MESSAGE_TIME_ASC, 2, "c1", null, 20, null, false)
        assertEquals("teammate-processing", teammates.status)
        assertNull(teammates.hasUnread)
        assertEquals("open", CaseSortUtil.buildQueryParameters(CaseSortType.SORT_MESSAGE_TIME_DESC, 1, null, 1, 20, null, true).status)
    }

    @Test
    fun waitingTimeTierByMinutesWaited() {
        // The thresholds are 15, 10 and 5 minutes, and "now" is 100 minutes in milliseconds. Each
        // case's last message is placed that many minutes before now.
        val tiers = CustomerWaitingTimeTier(15, 10, 5)
        val now = 100L * 60_000
        fun tierAfter(minutes: Long) = CaseWaitingTimeTierUtil.getTierBackgroundRes(now - minutes * 60_000, tiers, now)
        // The bounds are inclusive. 15 minutes reaches tier 1, 14 falls to tier 2, 5 reaches tier
        // 3, and 4 minutes gets no background (-1).
        assertEquals(R.drawable.bg_waiting_time_tier1, tierAfter(15))
        assertEquals(R.drawable.bg_waiting_time_tier2, tierAfter(14))
        assertEquals(R.drawable.bg_waiting_time_tier3, tierAfter(5))
        assertEquals(-1, tierAfter(4))
    }
}
