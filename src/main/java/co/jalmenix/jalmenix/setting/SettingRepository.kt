/*
 * Loads the user's team list and switches the active team through an OminchatApi Retrofit service,
 * turning each HTTP outcome into a ChannelResult. getTams makes a suspending call on the IO
 * dispatcher and maps a body, an error body or a thrown exception to Success or Error. switchTeam
 * queues a callback-style call and bridges it into a coroutine through SwitchTeamCallback. Both
 * calls share the one api instance built when the repository is created.
 */
package co.jalmenix.jalmenix.setting

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.request.SwitchTeamRequest
import co.jalmenix.jalmenix.api.struct.response.ErrorElement
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.api.struct.response.SwitchTeamElement
import co.jalmenix.jalmenix.api.struct.response.UserTeamElement

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import json.ChatApiClient
import app.json.ChannelResult
import app.json.JsonParser

import java.net.SocketTimeoutException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.quameren.HttpClientFactory

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SettingRepository(ominchatRetrofit: GenericRetrofitService) {

    /**
     * Built once per repository: Gson gets a custom adapter for the history message type, so any
     * response containing that type is read through the adapter rather than by reflection.
     */
    private val api = Retrofit.Builder()
        .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
        .client(
            HttpClientFactory.createCookieClient(60L)
        )
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .registerTypeAdapter(
                        QuaroVikHistoryContractElement.Data.Message::class.java,
                        DefaultReplyHistoryChatbotMessageTypeAdapter()
                    )
                    .create()
            )
        ).build().create(OminchatApi::class.java)

    /**
     * All outcomes return a result and nothing is rethrown: the success body, an error converted
     * from the status code and error text, or a caught exception.
     */
    suspend fun getTams(): ChannelResult<List<UserTeamElement>> = withContext(Dispatchers.IO) {
        try {
            val response = api.getUserTeams()

            if (response.isSuccessful) {
                // A successful status with a null body, such as a 204, is still reported as an
                // Error.
                response.body()?.let { result ->
                    return@withContext ChannelResult.Success(result)
                }?:run {
                    return@withContext ChannelResult.Error(
                        JalmenixChannelException("error string is null")
                    )
                }
            } else {
                // The status code and raw error text go to ChatApiClient.toChannelException; if it
                // returns null, the !! throws inside the try and the generic catch reports the
                // exception's message.
                response.errorBody()?.string()?.let { result ->
                    return@withContext ChannelResult.Error(
                        ChatApiClient.toChannelException(response.code(), result)!!
                    )
                }?:run {
                    return@withContext ChannelResult.Error(
                        JalmenixChannelException("Error Message Body is null")
                    )
                }
            }

        } catch (e: SocketTimeoutException) {
            // This catch must stay above the generic one, because a later clause would never be
            // reached for a timeout.
            return@withContext ChannelResult.Error(JalmenixChannelException("HttpsTimeout"))
        } catch (e: Exception) {
            return@withContext ChannelResult.Error(JalmenixChannelException(e.message))
        }

    }

    /**
     * Retrofit calls either onResponse or onFailure once per queued call, so the continuation is
     * resumed exactly once.
     */
    class SwitchTeamCallback(
        private val continuation: Continuation<ChannelResult<SwitchTeamElement>>
    ) : Callback<ResponseBody> {

        // the session cookie is taken from the Set-Cookie header of the response
        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            // Any status up to 204 with a body counts as success; Retrofit gives 204 no body, so it
            // ends as an error below.
            val body = response.body()
            if (response.code() <= 204 && body != null) {
                // Only the first Set-Cookie value is kept when the response sends several.
                val cookie = response.headers().values("Set-Cookie")[0]
                val loginResponse = JsonParser.parseUserInfo(
                    body.string()
                )
                continuation.resume(
                    ChannelResult.Success(
                        SwitchTeamElement(cookie, loginResponse)
                    )
                )
            } else {
                // An error body that is not valid ErrorElement JSON becomes null through
                // runCatching, so the fixed fallback message is used.
                val restErrorResponse = response.errorBody()?.string()?.let {
                    runCatching { Gson().fromJson(it, ErrorElement::class.java) }.getOrNull()
                }
                continuation.resume(
                    ChannelResult.Error(
                        JalmenixChannelException(
                            restErrorResponse?.message ?: "response not 200"
                        )
                    )
                )
            }
        }

        /**
         * Network errors and cancelled calls land here rather than in onResponse.
         */
        override fun onFailure(
            call: Call<ResponseBody>, t: Throwable
        ) {
            continuation.resume(
                ChannelResult.Error(
                    JalmenixChannelException(
                        t.message ?: "response not 200"
                    )
                )
            )
        }
    }
    /**
     * suspendCoroutine suspends the caller until SwitchTeamCallback resumes it; enqueue runs the
     * request on OkHttp's own threads, so no dispatcher switch is needed.
     */
    suspend fun switchTeam(teamName: String): ChannelResult<SwitchTeamElement> = suspendCoroutine {
        val body = SwitchTeamRequest(teamName)
        val jsonBody = GsonBuilder().create().toJson(body)
        // The team name is sent as a JSON object such as {"teamName":...}, following
        // SwitchTeamRequest's field name.
        val requestBody: RequestBody = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        api.switchTeam(requestBody).enqueue(SwitchTeamCallback(it))
    }

}
