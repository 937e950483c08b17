/*
 * Resumes a suspended keyword search with its outcome. The repository passes in the coroutine's
 * continuation, and the Retrofit callback that fires completes it once: Error for transport or
 * HTTP failures, Success with the parsed dialogs otherwise.
 */
package co.jalmenix.jalmenix.case_search.results

import app.json.ChannelResult
import app.json.JsonParser
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CaseSearchCallback(
    private val continuation: Continuation<ChannelResult<ArrayList<EasychatDialog>>>
) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // A null throwable message leaves the exception without text.
        continuation.resume(ChannelResult.Error(JalmenixChannelException(t.message)))
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Non-2xx replies still arrive here; they are reported as Error, others as Success with the parsed body.
        if (!response.isSuccessful) {
            // For example, a 500 reply reads "HTTP 500" plus its message. The return keeps the
            // continuation from being resumed a second time, which would throw
            // IllegalStateException.
            continuation.resume(ChannelResult.Error(JalmenixChannelException("HTTP ${response.code()} ${response.message()}")))
            return
        }
        // string() consumes the body, and a null body hands parseDialogs null.
        val content = JsonParser.parseDialogs(response.body()?.string())
        continuation.resume(ChannelResult.Success(content))
    }
}
