/*
 * Fetches one page of status-change logs for a room on the IO dispatcher and wraps every outcome
 * in a ResponseResult. A successful response carries its body. A failed one carries the parsed
 * server error. A missing body, a timeout or any other exception becomes an AppException.
 */
package co.jalmenix.jalmenix.case_log

import app.json.ResponseResult
import app.json.ServerErrorParser
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.StatusChangeLogsRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.StatusChangeLogsElement
import java.net.SocketTimeoutException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CaseLogRepository @Inject constructor(
    private val jalmenixCamelotServer: OmniApi
): ICaseLogRepository {

    /**
     * withContext(Dispatchers.IO) keeps the network call and the reading of the error body off the
     * caller's thread.
     */
    override suspend fun getStatusChangeLogs(
        statusChangeLogsRequest: StatusChangeLogsRequest
    ): ResponseResult<StatusChangeLogsElement, CamelotErrorElement> =
        withContext(Dispatchers.IO) {
        try {
            val result =
                jalmenixCamelotServer.getStatusChangeLogs(
                    statusChangeLogsRequest.roomId,
                    statusChangeLogsRequest.page,
                    statusChangeLogsRequest.pageSize
                )
            // isSuccessful is Retrofit's 2xx check; even a successful response can have a null
            // body, and that becomes an error.
            if (result.isSuccessful) {
                val jsonString = result.body()
                if (jsonString != null) {
                    ResponseResult.Success(jsonString)
                } else {
                    ResponseResult.Error(AppException("successful string is null"))
                }
            } else {
                // string() reads the raw error body, and ServerErrorParser turns it into a
                // CamelotErrorElement.
                val jsonString = result.errorBody()?.string()
                if (jsonString != null) {
                    val errorElement: CamelotErrorElement =
                        ServerErrorParser().parse(jsonString)
                    ResponseResult.Error(AppException(errorElement))
                } else {
                    ResponseResult.Error(AppException("error string is null"))
                }
            }
        } catch (e: SocketTimeoutException) {
            // A timeout gets a CamelotErrorElement built here, the same shape as a parsed server
            // error, so callers can match it by code.
            ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
        } catch (e: Exception) {
            // This catch must stay after the timeout one, because SocketTimeoutException is an
            // Exception and would otherwise end up here; a null message becomes an empty string.
            ResponseResult.Error(AppException(e.message ?: ""))
        }
    }
}
