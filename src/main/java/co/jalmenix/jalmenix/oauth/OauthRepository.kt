/*
 * Logs in by email on the IO dispatcher and wraps the outcome in a ChannelResult instead of
 * throwing. The request is serialized to JSON with Gson and posted through loginByEmail. A
 * Set-Cookie value is saved as the access token before success is checked, so a failed response
 * can still store it. A successful body is parsed into a User, and an error body becomes a channel
 * exception chosen by status code.
 */
package co.jalmenix.jalmenix.oauth

import android.content.Context
import app.json.ChannelResult
import app.json.JsonParser
import json.ChatApiClient
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.request.OauthRequest
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.SocketTimeoutException

class OauthRepository(
    private val jalmenixServer: OminchatApi,
    private val context: Context
) : OauthRepositoryApi {

    override suspend fun requestLogin(
        oauthRequest: OauthRequest
    ): ChannelResult<User> = withContext(Dispatchers.IO) {
        try {
            val reqParam = Gson().toJson(oauthRequest)
            val body = reqParam.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val response = jalmenixServer.loginByEmail(body)
            // Only the first Set-Cookie header value is kept, stored as the raw header string.
            val headerValue = response.headers().values("Set-Cookie") // 抽取
            if (headerValue.isNotEmpty()) {
                AppPreferences.setAccessToken(headerValue[0], context)
            }

            return@withContext if (response.isSuccessful) {
                // Read as the other sign-ins read the user (the server names the user "username").
                val user = response.body()?.string() ?: return@withContext ChannelResult.Error(JalmenixChannelException("body is null"))
                ChannelResult.Success(JsonParser.parseUserInfo(user))
            } else {
                (response.errorBody()?.string())?.let {
                    // If toChannelException returns null, the !! throws. The generic catch below
                    // then returns an Error carrying that exception's message.
                    val ex = ChatApiClient.toChannelException(response.code(), it)!!
                    ChannelResult.Error(ex)
                } ?: ChannelResult.Error(JalmenixChannelException("error body is null"))
            }
        } catch (ex: SocketTimeoutException) {
            // This catch must stay before the Exception catch, because SocketTimeoutException is a
            // subclass and would otherwise be reported by message.
            return@withContext ChannelResult.Error(JalmenixChannelException("HttpsTimeout"))
        } catch (e: Exception) {
            return@withContext ChannelResult.Error(JalmenixChannelException(e.message))
        }
    }
}
