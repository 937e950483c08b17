/*
 * Loads one page of cases as a ChannelResult; ApiService implements it over the network.
 */
package app.cases

import app.json.ChannelResult

import co.jalmenix.jalmenix.api.struct.response.CaseListResponseElement

interface CaseListSource {
    suspend fun fetchCaseList(caseListQueryParameters: CaseListQueryParameters): ChannelResult<CaseListResponseElement>
}
