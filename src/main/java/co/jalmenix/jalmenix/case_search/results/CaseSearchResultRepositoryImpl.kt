/*
 * Implements the case repository on the Retrofit API. Each method builds a call, enqueues it with
 * a callback holding the continuation, and suspends in suspendCoroutine until that callback
 * resumes it. Searches send the keyword as a JSON body, while case lists send comma-joined filter
 * strings.
 */
package co.jalmenix.jalmenix.case_search.results

import app.json.ChannelResult
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.request.SearchCaseRequest
import co.jalmenix.jalmenix.api.struct.status.ListOfCaseStatus
import co.jalmenix.jalmenix.case_search.results.domain.CaseSearchType
import com.google.gson.GsonBuilder
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import kotlin.coroutines.suspendCoroutine

class CaseSearchResultRepositoryImpl(val jalmenixServer: OminchatApi) : CaseSearchResultRepository {
    override suspend fun searchCases(
        search: CaseSearchType, start: String, limit: String, keyword: String
    ): ChannelResult<ArrayList<EasychatDialog>> = suspendCoroutine { cont ->
        val request = SearchCaseRequest(keyword)
        // The request is serialised with default Gson settings.
        val json = GsonBuilder().create().toJson(request)
        // The body is declared as JSON encoded in UTF-8.
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // search.path selects the endpoint segment for this search type, and start and limit pass
        // through unchanged; CaseSearchCallback then resumes cont.
        jalmenixServer.searchCustomers(search.path, start, limit, body)
            .enqueue(CaseSearchCallback(cont))
    }

    /**
     * Each filter array is flattened into one string: ["a1", "b2"] becomes "a1,b2", an empty array
     * becomes "", and null stays null.
     */
    override suspend fun getListOfCases(
        status: ListOfCaseStatus,
        start: String,
        limit: String,
        agentUsername: Array<String>?,
        shopLocationCode: Array<String>?,
        shopCategories: Array<String>?,
        role: Array<String>?
    ): ChannelResult<ArrayList<EasychatDialog>> = suspendCoroutine { cont ->
        jalmenixServer.getCaseList(
            status.path,
            start,
            limit,
            agentUsername = agentUsername?.joinToString(","),
            shopLocationCode = shopLocationCode?.joinToString(","),
            shopCategories = shopCategories?.joinToString(","),
            role = role?.joinToString(",")
        ).enqueue(CaseListCallback(cont))
    }
}
