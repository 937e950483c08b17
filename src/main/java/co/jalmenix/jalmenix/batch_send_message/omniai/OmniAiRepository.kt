/*
 * Calls the OmniApi endpoints and turns each HTTP outcome into a ResponseResult. Both methods
 * switch to Dispatchers.IO and map results the same way. A success response with a body becomes
 * Success. A success with a null body, a failure whose error body is parsed by ServerErrorParser,
 * a failure with no error body, a socket timeout and any other exception each become Error
 * wrapping an AppException. Because exceptions are caught here, callers receive a value instead of
 * a throw.
 */
package co.jalmenix.jalmenix.batch_send_message.omniai

import app.json.ResponseResult
import app.json.ServerErrorParser
import co.jalmenix.jalmenix.api.IJalmenixServerErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.GenerateContentRequest
import co.jalmenix.jalmenix.api.struct.response.AvailableTimesElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.GenerateContentElement
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.SocketTimeoutException

class OmniAiRepository(
    private val jalmenixCamelotServer: OmniApi
) : OmniAiRemoteRepository {
    override suspend fun getAvailableTimes(): ResponseResult<AvailableTimesElement, CamelotErrorElement> =
        withContext(Dispatchers.IO) {
            try {
                val response = jalmenixCamelotServer.getAvailableTimes()
                // isSuccessful covers 2xx statuses, so a 204 with no body still lands in the
                // null-body error below.
                if (response.isSuccessful) {
                    val element = response.body()
                    if (element != null)
                        ResponseResult.Success(element)
                    else ResponseResult.Error(
                        AppException("successful string is null")
                    )
                } else {
                    // The raw error text is read and parsed into a CamelotErrorElement, so the
                    // server's own error code reaches the caller.
                    val errorString = response.errorBody()?.string()
                    if (errorString != null) {
                        val parser: IJalmenixServerErrorDomain<CamelotErrorElement> = ServerErrorParser()
                        ResponseResult.Error(
                            AppException(
                                parser.parse(errorString)
                            )
                        )
                    } else ResponseResult.Error(
                        AppException("error string is null")
                    )
                }
            } catch (e: SocketTimeoutException) {
                // Timeouts carry a structured "HttpsTimeout" code, while the other failures carry
                // only a plain message string.
                ResponseResult.Error(
                    AppException(
                        CamelotErrorElement("HttpsTimeout", "")
                    )
                )
            } catch (e: Exception) {
                // An exception with a null message still yields an Error, holding an empty string.
                ResponseResult.Error(AppException(e.message ?: ""))
            }
        }

    /**
     * Follows the same response mapping as getAvailableTimes; the only difference is that it sends
     * a request body.
     */
    override suspend fun postGenerateContent(
        generateContentRequest: GenerateContentRequest
    ): ResponseResult<GenerateContentElement, CamelotErrorElement> =
        withContext(Dispatchers.IO) {
            try {
                // A new Gson serializes the request, and the JSON is sent as a UTF-8
                // application/json body.
                val json = Gson().toJson(generateContentRequest)
                val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val response = jalmenixCamelotServer.generateContent(body)
                if (response.isSuccessful) {
                    val element = response.body()
                    if (element != null)
                        ResponseResult.Success(element)
                    else ResponseResult.Error(
                        AppException("successful string is null")
                    )
                } else {
                    val errorString = response.errorBody()?.string()
                    if (errorString != null) {
                        val parser: IJalmenixServerErrorDomain<CamelotErrorElement> = ServerErrorParser()
                        ResponseResult.Error(
                            AppException(
                                parser.parse(errorString)
                            )
                        )
                    } else ResponseResult.Error(
                        AppException("error string is null")
                    )
                }
            } catch (e: SocketTimeoutException) {
                ResponseResult.Error(
                    AppException(
                        CamelotErrorElement("HttpsTimeout", "")
                    )
                )
            } catch (e: Exception) {
                ResponseResult.Error(AppException(e.message ?: ""))
            }
        }
}
