package mapper

import co.jalmenix.jalmenix.case_search.results.domain.CaseSearchType

/**
 * Turns the results screen's search type (the navigator's tag, e.g. "CASE_SEARCH_PHONE") into the
 * search the repository sends; anything else searches by name, the screen's default type.
 */
object CaseSearchTypeMapper {
    fun map(searchType: String): CaseSearchType = when (searchType) {
        "CASE_SEARCH_PHONE" -> CaseSearchType.Phone
        "CASE_SEARCH_EMAIL" -> CaseSearchType.Email
        "CASE_SEARCH_TAG" -> CaseSearchType.Tag
        "CASE_SEARCH_NOTE" -> CaseSearchType.Note
        "CASE_SEARCH_MESSAGE" -> CaseSearchType.Message
        else -> CaseSearchType.Name
    }
}
