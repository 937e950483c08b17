package query

/**
 * Options of a server-side case list query: the sort value the list is asked for
 * (CaseSortType.sortTypeQueryValue, e.g. "lastMessageDate:desc"), sent as the "sort" parameter.
 */
class CaseQueryOptions(val sort: String?)
