package co.jalmenix.jalmenix.batch_processing_selector.filter

/**
 * The last-interaction time condition of a batch filter: a number of days back from now, a custom
 * date range (or everything outside it), any value, or no interaction recorded at all.
 */
enum class BatchFilterSpecifyTimeConstraints {
    WITHIN_LAST_X_DAYS,
    BEFORE_LAST_X_DAYS,
    CUSTOM_DATE_RANGE,
    EXCLUDE_CUSTOM_DATE_RANGE,
    ANY_VALUE,
    NO_DATA,
    EXCLUDING_WITHIN_THE_PAST_X_DAYS
}
