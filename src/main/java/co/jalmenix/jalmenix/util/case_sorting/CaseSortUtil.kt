package co.jalmenix.jalmenix.util.case_sorting

import android.content.Context
import app.cases.CaseListQueryParameters
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionItem
import co.jalmenix.jalmenix.api.struct.request.CaseSortType
import co.jalmenix.jalmenix.data.bean.Channel
import query.CaseQueryOptions
import sorting.ChannelSheetType

/**
 * One place for what a case-list sort choice means: its title and icon on the sort button, the
 * rows of the sort sheet, the local (Realm) order and the server query.
 */
object CaseSortUtil {

    /** Which case list the sort sheet is opened for; follow-up order exists only for cases in progress. */
    enum class CaseStatusType { OPEN, PROGRESS }

    /** Choices offered in the sort sheet, in the order they are shown. */
    private fun sortTypesOf(statusType: CaseStatusType): List<CaseSortType> = when (statusType) {
        CaseStatusType.OPEN -> listOf(
            CaseSortType.SORT_MESSAGE_TIME_DESC, CaseSortType.SORT_MESSAGE_TIME_ASC,
            CaseSortType.FILTER_WAITING_TIME, CaseSortType.FILTER_UNREAD
        )
        CaseStatusType.PROGRESS -> listOf(
            CaseSortType.SORT_MESSAGE_TIME_DESC, CaseSortType.SORT_MESSAGE_TIME_ASC,
            CaseSortType.SORT_FOLLOW_TIME_DESC, CaseSortType.SORT_FOLLOW_TIME_ASC,
            CaseSortType.FILTER_WAITING_TIME, CaseSortType.FILTER_UNREAD
        )
    }

    fun getSortTitle(context: Context, sortType: CaseSortType): String = context.getString(
        when (sortType) {
            CaseSortType.SORT_MESSAGE_TIME_DESC -> R.string.sort_order_last_message_newest
            CaseSortType.SORT_MESSAGE_TIME_ASC -> R.string.sort_order_last_message_oldest
            CaseSortType.SORT_FOLLOW_TIME_DESC -> R.string.sort_order_follow_up_newest
            CaseSortType.SORT_FOLLOW_TIME_ASC -> R.string.sort_order_follow_up_oldest
            CaseSortType.FILTER_WAITING_TIME -> R.string.sort_filter_waiting_time_longest
            CaseSortType.FILTER_UNREAD -> R.string.sort_filter_unread_only
        }
    )

    /** A filter shows a clear icon (tapping it goes back to the default order); a sort shows the drop-down arrow. */
    fun getSortIcon(sortType: CaseSortType): Int = when (sortType) {
        CaseSortType.FILTER_WAITING_TIME, CaseSortType.FILTER_UNREAD -> R.drawable.ic_close
        else -> R.drawable.ic_arrow_down_gray_575a69_24px
    }

    /** Rows of the sort sheet, titled as [getSortTitle] titles them so [getSortType] can read the pick back. */
    fun getSortActionElements(context: Context, statusType: CaseStatusType): ArrayList<ActionElement> =
        sortTypesOf(statusType).mapTo(ArrayList()) {
            // The sheet groups its rows by category (FragmentNavigator.showActionCategorySheetFragment).
            ActionItem(getSortTitle(context, it), null, context.getString(
                if (getSortIcon(it) == R.drawable.ic_close) R.string.sort_category_filter else R.string.sort_category_order))
        }

    /** The sheet row standing for the current choice. */
    fun getSelectedActionItem(context: Context, sortType: CaseSortType): ActionItem =
        ActionItem(getSortTitle(context, sortType), null, null)

    /** The choice whose title is [title]; null when no choice has that title. */
    fun getSortType(context: Context, title: String): CaseSortType? =
        CaseSortType.values().firstOrNull { getSortTitle(context, it) == title }

    /** Local order of the choice: unread-only keeps the newest-message order. */
    fun toChannelSheetType(sortType: CaseSortType): ChannelSheetType = when (sortType) {
        CaseSortType.SORT_MESSAGE_TIME_ASC -> ChannelSheetType(CaseSortRealmOrderBy.LastMessageTime, true)
        CaseSortType.SORT_MESSAGE_TIME_DESC -> ChannelSheetType(CaseSortRealmOrderBy.LastMessageTime, false)
        CaseSortType.SORT_FOLLOW_TIME_ASC -> ChannelSheetType(CaseSortRealmOrderBy.FollowUpTime, true)
        CaseSortType.SORT_FOLLOW_TIME_DESC -> ChannelSheetType(CaseSortRealmOrderBy.FollowUpTime, false)
        // A filter: only the cases a customer waits in (RealmDbManager keeps waiting times above 0
        // once a bound is given; without one, cases no customer waits in, -1, came first).
        CaseSortType.FILTER_WAITING_TIME -> ChannelSheetType(CaseSortRealmOrderBy.WaitingTime, true, Long.MAX_VALUE)
        CaseSortType.FILTER_UNREAD -> ChannelSheetType(CaseSortRealmOrderBy.LastMessageTime, false, isUnreadOnly = true)
    }

    /** Server sort option of the choice (its CaseSortType.sortTypeQueryValue). */
    fun getQueryOptions(sortType: CaseSortType): CaseQueryOptions = CaseQueryOptions(sortType.sortTypeQueryValue)

    /**
     * Query of one page of a case list: status 1 is open, 2 in progress (the user's own when
     * [isMyCase], else teammates'), 3 closed; [caseId] is the case a search is centred on.
     */
    fun buildQueryParameters(
        sortType: CaseSortType,
        status: Int,
        caseId: String?,
        page: Int?,
        pageSize: Int?,
        channel: Channel?,
        isMyCase: Boolean
    ): CaseListQueryParameters = CaseListQueryParameters(
        status = when (status) {
            1 -> "open"
            2 -> if (isMyCase) "processing" else "teammate-processing"
            else -> if (isMyCase) "closed" else "teammate-closed"
        },
        caseId = caseId,
        page = page,
        pageSize = pageSize,
        sort = sortType.sortTypeQueryValue,
        platform = channel?.channelPlatform,
        channelId = channel?.channelId,
        hasUnread = if (sortType == CaseSortType.FILTER_UNREAD) true else null
    )
}
