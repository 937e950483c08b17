/*
 * Holds tagging-log query filters, with string paging defaulting to page 1 of 10.
 */
package co.jalmenix.jalmenix.api.struct.request

data class TaggingLogsRequest(
    val page: String = "1",
    val pageSize: String = "10",
    var sort: Sort,
    var taggedAfter: Long,
    var taggedBefore: Long,
    val username: String,
    val platform: String,
    val channelId: String,
    val omniCustomerId: String? = null
) {
    enum class Sort(val value: String) {
        /**
         * Value joins the sort field and direction with a colon.
         */
        TimesDesc("numTaggingTimes:desc")
    }
}
