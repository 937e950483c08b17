/*
 * Filters for one case-list request; only status is required, and every other filter defaults to
 * null.
 */
package app.cases

data class CaseListQueryParameters(
    val status: String,
    val caseId: String? = null,
    val page: Int? = null,
    val pageSize: Int? = null,
    val sort: String? = null,
    val platform: String? = null,
    val channelId: String? = null,
    val hasUnread:  Boolean? = null
)
