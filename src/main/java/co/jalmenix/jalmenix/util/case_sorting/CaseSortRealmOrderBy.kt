package co.jalmenix.jalmenix.util.case_sorting

/**
 * The EasychatDialog field a locally stored case list is ordered by; RealmDbManager sorts (and,
 * for WaitingTime, bounds) on [fieldName].
 */
enum class CaseSortRealmOrderBy(val fieldName: String) {
    LastMessageTime("mLastMessageDate"),
    FollowUpTime("mFollowupDate"),
    WaitingTime("mFirstCustomerLiveChatMessageDate")
}
