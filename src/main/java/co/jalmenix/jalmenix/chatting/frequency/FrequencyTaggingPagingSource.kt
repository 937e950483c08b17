/*
 * Loads tagging log entries from the server one page at a time for Android Paging, using the
 * filters in a TaggingLogsRequest. Pages are numbered from 1. Each load call reports the server's
 * total count through the optional callback. HTTP failures, unreadable error bodies and timeouts
 * become LoadResult.Error values and are not thrown.
 */
package co.jalmenix.jalmenix.chatting.frequency

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.json.ServerErrorParser

import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.TaggingLogsRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.TaggingLogsElement

import java.net.SocketTimeoutException

import okhttp3.ResponseBody

class FrequencyTaggingPagingSource(private val frequencyTaggingLogsRequest: TaggingLogsRequest, private val camelotServer: OmniApi) :
    PagingSource<Int, TaggingLogsElement.Content>() {
    /**
     * Optional listener that gets the total count on every successful page, so it can fire many
     * times.
     */
    var onTotalElements: ((Int)->Unit)? = null
    override fun getRefreshKey(state: PagingState<Int, TaggingLogsElement.Content>): Int? {
        // Null makes each refresh start over with a null key, which load maps to page 1.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TaggingLogsElement.Content> {
        val position = params.key ?: 1
        return try {
            val response = camelotServer.getTaggingLogs(
                page = position.toString(),
                pageSize = "10",
                sort = frequencyTaggingLogsRequest.sort.value,
                taggedAfter = frequencyTaggingLogsRequest.taggedAfter,
                taggedBefore = frequencyTaggingLogsRequest.taggedBefore,
                username = frequencyTaggingLogsRequest.username,
                platform = frequencyTaggingLogsRequest.platform,
                channelId = frequencyTaggingLogsRequest.channelId,
                omniCustomerId = frequencyTaggingLogsRequest.omniCustomerId
            )

            // Page 1 has no previous page; for position 3, prevPage is 2.
            val prevPage: Int? = if (position <= 1)
                null
            else
                position - 1

            if (response.isSuccessful) {
                response.body()?.let {
                    // An empty page ends forward paging; position 3 with items gives nextPage 4.
                    val nextPage: Int? = if (it.content.isNotEmpty())
                        position + 1
                    else
                        null
                    onTotalElements?.invoke(it.totalElements)
                    LoadResult.Page(it.content, prevPage, nextPage)
                } ?: LoadResult.Error(AppException("""successful body is null load"""))
            }
            else {
                //                error
                try {
                    // The error body is read once as a string and parsed, and anything thrown
                    // while doing so is caught below.
                    val errorResponseBody: ResponseBody? = response.errorBody()
                    val errorMessage = errorResponseBody?.string()
                    return if (errorMessage != null) {
                        LoadResult.Error(AppException(ServerErrorParser().parse(errorMessage)))
                    } else {
                        LoadResult.Error(AppException("""error body is null load"""))
                    }
                } catch (t: Throwable) {
                    val errorMessage = t.message ?: ""

                    return LoadResult.Error(AppException(errorMessage))
                }
            }
        }catch (e: SocketTimeoutException){
            // This clause sits ahead of the general one so that timeouts map to the dedicated
            // HttpsTimeout element.
            LoadResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
        }
        catch (exception: Exception) {
            // Any other exception is passed through unchanged as the load error.
            LoadResult.Error(exception)
        }
    }
}
