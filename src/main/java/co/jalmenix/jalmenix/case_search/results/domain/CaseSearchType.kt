package co.jalmenix.jalmenix.case_search.results.domain

/**
 * What a case search matches on; path is the {searchType} segment of
 * POST /restapi/v1/admin/search/v2/{searchType}/{start}/{limit}.
 */
enum class CaseSearchType(val path: String) {
    Name("name"),
    Phone("phone"),
    Email("email"),
    Tag("tag"),
    Note("note"),
    Message("message")
}
