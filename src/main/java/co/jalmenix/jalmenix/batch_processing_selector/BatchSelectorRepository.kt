/*
 * Fetches the server's processing case list and turns it into ChannelResult values for suspend
 * callers. Each load builds a Retrofit call with the Processing status path, enqueues it, and
 * suspends until a callback resumes the continuation once. Network failures and non-2xx responses
 * resume with ChannelResult.Error. Successful responses are parsed into dialogs and resume with
 * ChannelResult.Success. The continuation is only ever resumed with a successful Result, so errors
 * reach the caller as values.
 */
package co.jalmenix.jalmenix.batch_processing_selector

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.status.ListOfCaseStatus
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import app.chat.dialog.EasychatDialog
import app.json.ChannelResult
import app.json.JsonParser
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BatchSelectorRepository(private val jalmenixServer: OminchatApi) : DialogApi {

    /**
     * start and limit are passed through as strings unchanged, and the single platform's type is
     * the platform filter.
     */
    override suspend fun loadDialogs(start: String, limit: String, platform: PlatformType):
            ChannelResult<ArrayList<EasychatDialog>> = suspendCoroutine { continuation ->

        val call = jalmenixServer.getCaseList(
            status = ListOfCaseStatus.Processing.path,
            start = start,
            limit = limit,
            platform = platform.type
        )
        // enqueue returns at once, and the coroutine stays suspended until ProcessingListCallback
        // calls resumeWith from the Retrofit callback.
        call.enqueue(ProcessingListCallback(continuation))
    }

    /**
     * Sends the same request as loadDialogs, but with several platforms joined by commas into one
     * filter, so platforms with types a and b are sent as "a,b".
     */
    override suspend fun loadDialogsForPlatforms(
        start: String,
        limit: String,
        platform: Array<PlatformType>
    ): ChannelResult<ArrayList<EasychatDialog>> = suspendCoroutine { continuation ->

        val call = jalmenixServer.getCaseList(
            status = ListOfCaseStatus.Processing.path,
            start = start,
            limit = limit,
            platform = platform.joinToString(",") { it.type }
        )
        call.enqueue(ProcessingListBatchCallback(continuation))
    }

    private class ProcessingListCallback(
        val continuation: Continuation<ChannelResult<ArrayList<EasychatDialog>>>
    ) : Callback<ResponseBody> {

        /**
         * A transport failure with no response is wrapped in ChannelResult.Error carrying the
         * throwable's message, so the awaiting caller gets a value instead of an exception.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            continuation.resumeWith(
                result = Result.success(
                    ChannelResult.Error(JalmenixChannelException(t.message))
                )
            )
        }

        /**
         * A non-2xx response is delivered as an Error; a successful response with a null body
         * passes null to parseDialogs.
         */
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // For a non-2xx status the body is not read, and the error text is the code plus the
            // reason phrase, for example "HTTP 404 Not Found".
            if (!response.isSuccessful) {
                continuation.resumeWith(
                    result = Result.success(
                        ChannelResult.Error(JalmenixChannelException("HTTP ${response.code()} ${response.message()}"))
                    )
                )
                // Returning here keeps the continuation from being resumed a second time below,
                // because a second resume would throw IllegalStateException.
                return
            }
            val body = response.body()
            // string() reads the whole body into memory and closes it.
            val dialogs = JsonParser.parseDialogs(body?.string())
            continuation.resumeWith(result = Result.success(ChannelResult.Success(dialogs)))
        }
    }

    /**
     * Handles the multi-platform request in the same way as ProcessingListCallback: Error on
     * failure or a non-2xx status, otherwise Success with the parsed dialogs.
     */
    private class ProcessingListBatchCallback(
        val continuation: Continuation<ChannelResult<ArrayList<EasychatDialog>>>
    ) : Callback<ResponseBody> {

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            continuation.resumeWith(
                result = Result.success(
                    ChannelResult.Error(JalmenixChannelException(t.message))
                )
            )
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (!response.isSuccessful) {
                continuation.resumeWith(
                    result = Result.success(
                        ChannelResult.Error(JalmenixChannelException("HTTP ${response.code()} ${response.message()}"))
                    )
                )
                return
            }
            val body = response.body()
            val dialogs = JsonParser.parseDialogs(body?.string())
            continuation.resumeWith(result = Result.success(ChannelResult.Success(dialogs)))
        }
    }
}
