/*
 * Wraps OmniApi calls so that callers get a ResponseResult instead of a Retrofit Response or a
 * thrown exception. Each method switches to Dispatchers.IO and makes one request. A non-null
 * success body becomes Success. A failed response has its error body parsed by ServerErrorParser,
 * and timeouts and other exceptions become AppException errors.
 */
package co.jalmenix.jalmenix.custom_view.OmniAi1On1.repository

import app.json.ResponseResult
import app.json.ServerErrorParser
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.OmniAi1On1RephraseRequest
import co.jalmenix.jalmenix.api.struct.response.AvailableTimesElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OmniAi1On1RephraseElement
import com.google.gson.Gson
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class OmniAi1On1ContentRephraseRepository(
    private val server: OmniApi
) : ContentRephraseRepositoryApi {

    override suspend fun getAvailableTimes(): ResponseResult<AvailableTimesElement, CamelotErrorElement> =
        withContext(Dispatchers.IO) {
            try {
                val response: Response<AvailableTimesElement> = server.getAvailableTimes()
                if (response.isSuccessful) {
                    // A 2xx response with a null body, such as an empty 204 reply, is reported as
                    // an Error, not as a Success.
                    return@withContext response.body()?.let {
                        ResponseResult.Success(it)
                    } ?: run {
                        ResponseResult.Error(AppException("successful string is null"))
                    }
                } else {
                    // The inner try turns any Throwable from reading or parsing the error body
                    // into an Error with that message, or an empty message if there is none.
                    return@withContext try {
                        val errorJsonString = response.errorBody()?.string()
                        if (errorJsonString == null) {
                            ResponseResult.Error(AppException("error string is null"))
                        } else {
                            val element: CamelotErrorElement =
                                ServerErrorParser().parse(errorJsonString)
                            ResponseResult.Error(AppException(element))
                        }
                    } catch (exception: Throwable) {
                        ResponseResult.Error(AppException(exception.message ?: ""))
                    }
                }
            } catch (e: SocketTimeoutException) {
                // This catch must come before the Exception catch, because SocketTimeoutException
                // is itself an Exception. Timeouts get a fixed HttpsTimeout code and an empty
                // second field.
                return@withContext ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
            } catch (e: Exception) {
                return@withContext ResponseResult.Error(AppException(e.message ?: ""))
            }
        }

    override suspend fun postRephraseContent(omniAi1On1RephraseRequest: OmniAi1On1RephraseRequest)
    : ResponseResult<OmniAi1On1RephraseElement, CamelotErrorElement> =
        withContext(Dispatchers.IO) {
            try {
                // The request is serialized to JSON here and sent as a raw RequestBody with a
                // UTF-8 JSON media type.
                val jsonString: String = Gson().toJson(omniAi1On1RephraseRequest)
                val requestBody: RequestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val response: Response<OmniAi1On1RephraseElement> = server.rephraseContent(requestBody)
                return@withContext if (response.isSuccessful) {
                    response.body()?.let {
                        ResponseResult.Success(it)
                    } ?: run {
                        // The prefix comes from enclosingMethod. If that is null, the template
                        // writes the text null.
                        ResponseResult.Error(
                            AppException("${object : Any() {}.javaClass.enclosingMethod?.name}:successful string is null")
                        )
                    }
                } else {
                    // There is no inner try here, so a failure while reading or parsing the error
                    // body falls to the outer Exception catch.
                    val errorJsonString: String? = response.errorBody()?.string()
                    if (errorJsonString == null) {
                        ResponseResult.Error(
                            AppException("${object : Any() {}.javaClass.enclosingMethod?.name}:error string is null")
                        )
                    } else {
                        val element: CamelotErrorElement =
                            ServerErrorParser().parse(errorJsonString)
                            ResponseResult.Error(AppException(element))
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    return@withContext ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
                } catch (e: Exception) {
                    // If the exception has no message, this string shows null instead of an empty
                    // text.
                    return@withContext ResponseResult.Error(AppException("${object : Any() {}.javaClass.enclosingMethod?.name}: ${e.message}"))
                }
            }
}
