/*
 * Turns team-listing and account-status calls into coroutine results that callers can branch on
 * instead of catching exceptions. fetchTeamMembers runs a suspending Retrofit call on the IO
 * dispatcher and maps the success body, the error body and thrown exceptions to a ResponseResult.
 * setAvailability and the enable, disable and delete calls adapt callback APIs through
 * suspendCoroutine, resuming with a ChannelResult. The class keeps no state between calls beyond
 * its three injected collaborators, so the methods can be called in any order.
 */
package co.jalmenix.jalmenix.teammate

import app.chat.ChatApi
import app.chat.JalmenixRepository
import app.json.ChannelResult
import app.json.ResponseResult
import app.json.ServerErrorParser
import co.jalmenix.jalmenix.api.IJalmenixServerErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.TeammateStatusChangeRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.ErrorElement
import co.jalmenix.jalmenix.api.struct.response.TeamMembersElement
import com.google.gson.Gson
import java.net.SocketTimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * jalmenixCamelotServer serves only the team listing, jalmenixServer serves the activate,
 * deactivate and delete endpoints, and jalmenixRepository handles availability changes.
 */
class TeammateRepository(private val jalmenixCamelotServer: OmniApi,  private val jalmenixServer: OminchatApi,
                         private val jalmenixRepository: JalmenixRepository) : ITeammateRepository {

    override suspend fun fetchTeamMembers(): ResponseResult<TeamMembersElement, CamelotErrorElement> {
        // The IO dispatcher is used because reading the error body with string() blocks on the
        // network stream.
        return withContext(Dispatchers.IO) {
            try {
                val response = jalmenixCamelotServer.getTeamMembers()
                if (response.isSuccessful) {
                    // A successful response can still have a null body, for example an empty 2xx
                    // reply, which is reported as an error rather than a success.
                    val successString = response.body()
                    if (successString != null) {
                        return@withContext ResponseResult.Success(successString)
                    } else {
                        return@withContext ResponseResult.Error<TeamMembersElement, CamelotErrorElement>(
                                AppException("successful string is null"))
                    }
                } else {
                    // The error body stream can be read only once, and a missing error body gives
                    // null here.
                    val errorString = response.errorBody()?.string()
                    if (errorString != null) {
                        // The error text goes through ServerErrorParser, and the parsed element is
                        // wrapped in AppException, so callers receive structured error fields
                        // rather than raw JSON.
                        val errorParser: IJalmenixServerErrorDomain<CamelotErrorElement> = ServerErrorParser()
                        return@withContext ResponseResult.Error<TeamMembersElement, CamelotErrorElement>(
                                AppException((errorParser.parse(errorString))))
                    } else {
                        return@withContext ResponseResult.Error<TeamMembersElement, CamelotErrorElement>(
                                AppException("error string is null"))
                    }
                }
            } catch (exception: SocketTimeoutException) {
                // A timeout gets a CamelotErrorElement with the code "HttpsTimeout" and an empty
                // second field, which lets callers tell it apart from other failures that carry
                // only message text.
                return@withContext ResponseResult.Error<TeamMembersElement, CamelotErrorElement>(
                        AppException(CamelotErrorElement("HttpsTimeout", "")))
            } catch (generalException: Exception) {
                // Any other exception becomes an error carrying its message, or an empty string
                // when the exception has no message.
                return@withContext ResponseResult.Error<TeamMembersElement, CamelotErrorElement>(
                        AppException(generalException.message ?: ""))
            }
        }
    }

    override suspend fun setAvailability(userId: String, available: Boolean): ChannelResult<Boolean> {
        // The callback must resolve exactly once, because a second resume on the same continuation
        // throws IllegalStateException and a missing one leaves the caller suspended.
        return suspendCoroutine { cont ->
            jalmenixRepository.setUserAvailability(userId, available, object : ChatApi.LoginCallback{
                override fun onSuccess() {
                    // The success value echoes the requested flag, not a value read back from the
                    // server, so calling with available=false yields Success(false).
                    cont.resume(ChannelResult.Success(available))
                }
                // In this callback, onProgress is the only failure path, so every onProgress call
                // ends the suspension as an error built from its message, code and exception
                // values.
                override fun onProgress(errorMsg: String?, msgCode: Int?, exception: Int?) {
                    val error = ChannelResult.Error(JalmenixChannelException(
                                    errorMsg, msgCode!!, exception))
                    cont.resume(error)
                }
            })
        }
    }

    override suspend fun enableAccount(userId: String): ChannelResult<Unit> {
        return suspendCoroutine { cont ->
            val requestJson = TeammateStatusChangeRequest(userId)
            // The request object is serialized to JSON with Gson and sent as a UTF-8 JSON body.
            val builder = Gson().toJson(requestJson)
            val body = builder.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val call = jalmenixServer.activateUsers(body)
            // enqueue runs the call asynchronously, so the coroutine suspends instead of blocking
            // while the response comes back.
            call.enqueue(object : Callback<ResponseBody?> {
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    val error = ChannelResult.Error(JalmenixChannelException(t.message ?: "response not 200"))
                    cont.resume(error)
                }

                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    // Only exactly 200 counts as success, so a 201 or 204 reply goes through the
                    // error branch.
                    if (response.code() == 200) {
                        cont.resume(ChannelResult.Success(Unit))
                    } else {
                        val errorBody = response.errorBody()?.string()
                        // A malformed error body makes Gson throw, and runCatching turns that into
                        // null. A body without a message field also gives null. In both cases the
                        // fallback text "response not 200" is used.
                        val errorMessage = errorBody?.let {
                            runCatching { Gson().fromJson(
                                    it,
                                    ErrorElement::class.java).message }.getOrNull()
                        }
                        val error = ChannelResult.Error(JalmenixChannelException(errorMessage
                                        ?: "response not 200"))
                        cont.resume(error)
                    }
                }
            })


        }
    }

    /**
     * Follows the same flow as enableAccount but posts the same body to the deactivate endpoint.
     */
    override suspend fun disableAccount(userId: String): ChannelResult<Unit> {
        return suspendCoroutine { cont ->
            val requestJson = TeammateStatusChangeRequest(userId)
            val builder = Gson().toJson(requestJson)
            val body = builder.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val call = jalmenixServer.deactivateUsers(body)
            // The failure and non-200 paths match enableAccount, including the "response not 200"
            // fallback when the error body gives no message.
            call.enqueue(object : Callback<ResponseBody?> {
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    val error = ChannelResult.Error(JalmenixChannelException(t.message ?: "response not 200"))
                    cont.resume(error)
                }
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    if (response.code() == 200) {
                        cont.resume(ChannelResult.Success(Unit))
                    } else {
                        val errorBody = response.errorBody()?.string()
                        val errorMessage = errorBody?.let {
                            runCatching { Gson().fromJson(
                                    it,
                                    ErrorElement::class.java).message }.getOrNull()
                        }
                        val error = ChannelResult.Error(JalmenixChannelException(errorMessage
                                        ?: "response not 200"))
                        cont.resume(error)
                    }
                }
            })
        }
    }

    /**
     * Follows the same flow as enableAccount against the delete endpoint, except that the fallback
     * error text reads "response is not 200".
     */
    override suspend fun deleteAccount(userId: String): ChannelResult<Unit> {
        return suspendCoroutine { cont ->
            val requestJson = TeammateStatusChangeRequest(userId)
            val builder = Gson().toJson(requestJson)
            val body = builder.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val call = jalmenixServer.deleteUsers(body)

            call.enqueue(object : Callback<ResponseBody?> {
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    val error = ChannelResult.Error(JalmenixChannelException(t.message ?: "response is not 200"))
                    cont.resume(error)
                }

                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    // As in the other status calls, only status 200 resolves as success, and any
                    // other code is read for an error message.
                    if (response.code() == 200) {
                        cont.resume(ChannelResult.Success(Unit))
                    } else {
                        val errorBody = response.errorBody()?.string()
                        // If parsing fails or the message field is absent, the error falls back to
                        // "response is not 200".
                        val errorMessage = errorBody?.let {
                            runCatching { Gson().fromJson(
                                    it,
                                    ErrorElement::class.java).message }.getOrNull()
                        }
                        val error = ChannelResult.Error(JalmenixChannelException(errorMessage
                                        ?: "response is not 200"))
                        cont.resume(error)
                    }
                }
            })

        }
    }
}
