package sorting

import co.jalmenix.jalmenix.util.case_sorting.CaseSortRealmOrderBy

/**
 * How a channel's case sheet is sorted and filtered in the local store (RealmDbManager): the field
 * and direction, an upper bound on the waiting-time field (-1 for none) and whether only cases
 * with unread messages are kept.
 */
data class ChannelSheetType(
    val orderBy: CaseSortRealmOrderBy,
    val isAscending: Boolean,
    val upperBound: Long = -1,
    val isUnreadOnly: Boolean = false
)
