/*
 * Bridges an asynchronous Retrofit case-list call to a suspended coroutine. The caller hands in a
 * continuation, and whichever of the two callbacks fires resumes it once with a ChannelResult,
 * carrying either an Error or the parsed dialogs.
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

class CaseListCallback(
    private val continuation: Continuation<ChannelResult<ArrayList<EasychatDialog>>>
) : Callback<ResponseBody> {

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Transport failures, such as no connection or a cancelled call, land here; the
        // throwable's message may be null, so the exception may carry no text.
        continuation.resume(ChannelResult.Error(JalmenixChannelException(t.message)))
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // An error status becomes Error; otherwise the result is Success with whatever
        // parseDialogs makes of the body, which may be null.
        if (!response.isSuccessful) {
            // The error body is never read, so it is closed here to release the connection.
            response.errorBody()?.close()
            // For example, a 404 reply with message "Not Found" yields the text "HTTP 404 Not
            // Found".
            continuation.resume(ChannelResult.Error(JalmenixChannelException("HTTP ${response.code()} ${response.message()}")))
            return
        }
        // string() reads the whole body and closes it; a missing body passes null to the parser.
        val content = JsonParser.parseDialogs(response.body()?.string())
        continuation.resume(ChannelResult.Success(content))
    }
}
