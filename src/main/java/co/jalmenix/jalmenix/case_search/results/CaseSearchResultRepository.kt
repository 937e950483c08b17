/*
 * Declares the source of case search results: one suspending call for keyword searches and one for
 * status-filtered case lists. Both page by start and limit strings and return dialogs wrapped in a
 * ChannelResult.
 */
package co.jalmenix.jalmenix.case_search.results

import app.json.ChannelResult
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.api.struct.status.ListOfCaseStatus
import co.jalmenix.jalmenix.case_search.results.domain.CaseSearchType

interface CaseSearchResultRepository {
    suspend fun searchCases(
        search: CaseSearchType,
        start: String,
        limit: String,
        keyword: String
    ): ChannelResult<ArrayList<EasychatDialog>>

    /**
     * The four filter arrays default to null, so callers pass only the filters they need.
     */
    suspend fun getListOfCases(
        status: ListOfCaseStatus,
        start: String,
        limit: String,
        agentUsername: Array<String>? = null,
        shopLocationCode: Array<String>? = null,
        shopCategories: Array<String>? = null,
        role: Array<String>? = null
    ): ChannelResult<ArrayList<EasychatDialog>>
}
