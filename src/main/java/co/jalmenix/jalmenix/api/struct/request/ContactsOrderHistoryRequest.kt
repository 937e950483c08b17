/*
 * Order-history query for one contact; offset is mutable and starts at zero.
 */
package co.jalmenix.jalmenix.api.struct.request

data class ContactsOrderHistoryRequest(
    val platform: String,
    val channelId: String,
    val username: String,
    var offset: Int = 0,
    val limit: String?
) {
    companion object {
        val PAGE_SIZE = 20
        var OFFSET_DAYS = 7
    }
}
