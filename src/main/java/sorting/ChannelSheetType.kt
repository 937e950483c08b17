package sorting

import co.jalmenix.jalmenix.util.case_sorting.CaseSortRealmOrderBy

/**
 * How a case list is read from the local store: the field and direction it is ordered by, an
 * optional upper bound on that field (-1 for none) and whether only cases with unread messages stay.
 */
data class ChannelSheetType(
    val orderBy: CaseSortRealmOrderBy,
    val isAscending: Boolean,
    val upperBound: Long = -1,
    val isUnreadOnly: Boolean = false
)
