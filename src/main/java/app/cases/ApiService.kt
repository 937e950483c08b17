/*
 * Turns OmniApi's callback-based Retrofit calls into suspend functions that return ChannelResult
 * instead of throwing. Each fetch suspends in suspendCoroutine and enqueues the call, and a
 * private callback resumes the continuation once on every path. A status of 204 or below with a
 * body is parsed by JsonParser. Other codes, network failures and missing bodies all end as an
 * Error, with a fixed message as the fallback.
 */
package app.cases

import app.chat.dialog.EasychatDialog
import app.json.ChannelResult
import app.json.JsonParser

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.CaseListResponseElement
import co.jalmenix.jalmenix.api.struct.response.ErrorElement

import com.google.gson.Gson

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ApiService(val camelotServer: OmniApi) : CaseListSource {
    /**
     * The query parameters go to the callback, so the success element returns them along with the
     * parsed page.
     */
    override suspend fun fetchCaseList(caseListQueryParameters: CaseListQueryParameters): ChannelResult<CaseListResponseElement> {
        return suspendCoroutine { continuation ->
            camelotServer.getRooms(
                caseListQueryParameters.status,
                caseListQueryParameters.caseId,
                caseListQueryParameters.page,
                caseListQueryParameters.pageSize,
                caseListQueryParameters.platform,
                caseListQueryParameters.channelId,
                caseListQueryParameters.sort,
                caseListQueryParameters.hasUnread
            ).enqueue(CaseListCallback(continuation, caseListQueryParameters))
        }
    }

    suspend fun fetchRoom(roomId: String): ChannelResult<EasychatDialog> {
        return suspendCoroutine { continuation ->
            camelotServer.getRoomDetail(roomId).enqueue(RoomCallback(continuation))
        }
    }

    private class CaseListCallback(
        private val continuation: Continuation<ChannelResult<CaseListResponseElement>>,
        private val caseListQueryParameters: CaseListQueryParameters
    ) : Callback<ResponseBody> {
        /**
         * This handles failures that produce no HTTP response; if the throwable has no message,
         * the fixed text is used instead.
         */
        override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
            continuation.resume(ChannelResult.Error(JalmenixChannelException(throwable.message ?: "response not 200")))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // The check has only an upper bound, so 201 or 204 also take this branch, and 205 or
            // higher go to the error branch.
            if (response.code() <= 204) {
                // A null body resumes with an Error and returns at once, so the continuation is
                // never resumed a second time.
                val responseBody = response.body() ?: return continuation.resume(ChannelResult.Error(JalmenixChannelException("response not 200")))
                // The body is read into one string that feeds both parsers, because a ResponseBody
                // can only be consumed once.
                val textResponse = responseBody.string()
                val list = JsonParser.parseDialogs(textResponse)
                val totalElements = JsonParser.parseTotalElements(textResponse)
                continuation.resume(ChannelResult.Success(CaseListResponseElement(list, totalElements, caseListQueryParameters)))
            } else {
                // Error JSON that cannot be parsed becomes null, so the message falls back to the
                // default instead of throwing out of the callback.
                val errorElement = response.errorBody()?.string()?.let { runCatching { Gson().fromJson(it, ErrorElement::class.java) }.getOrNull() }
                continuation.resume(ChannelResult.Error(JalmenixChannelException(errorElement?.message ?: "response not 200")))
            }
        }
    }

    private class RoomCallback(private val continuation: Continuation<ChannelResult<EasychatDialog>>) : Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            continuation.resume(ChannelResult.Error(JalmenixChannelException(t.message ?: "response not 200")))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() <= 204) {
                val responseBody = response.body() ?: return continuation.resume(ChannelResult.Error(JalmenixChannelException("response not 200")))
                continuation.resume(ChannelResult.Success(JsonParser.parseConversationContent(responseBody.string())))
            } else {
                val errorElement = response.errorBody()?.string()?.let {
                    // getOrDefault returns the fallback string when parsing fails, so errorElement
                    // is typed Any and is sorted by type below.
                    runCatching { Gson().fromJson(it, CamelotErrorElement::class.java) }.getOrDefault("response not 200")
                } ?: "response not 200"
                // A parsed CamelotErrorElement goes whole into the exception; the fallback string
                // becomes the plain message.
                if (errorElement is CamelotErrorElement){
                    continuation.resume(ChannelResult.Error(JalmenixChannelException(errorElement)))
                }else {
                    continuation.resume(ChannelResult.Error(JalmenixChannelException(errorElement.toString())))
                }
            }
        }
    }
}
