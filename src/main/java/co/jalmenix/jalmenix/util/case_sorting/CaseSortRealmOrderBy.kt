package co.jalmenix.jalmenix.util.case_sorting

/**
 * The EasychatDialog field a local (Realm) case list is ordered by, one per sort key of
 * CaseSortType. WaitingTime orders by the first customer message date, so it can also be bounded.
 */
enum class CaseSortRealmOrderBy(val fieldName: String) {
    LastMessageDate("mLastMessageDate"),
    FollowupDate("mFollowupDate"),
    WaitingTime("mFirstCustomerLiveChatMessageDate")
}
