/*
 * Asks the server for the bind count of a username and location code and returns the answer
 * through a cold flow. The request runs each time the flow is collected. Failures and exceptions
 * are emitted as Error values rather than thrown.
 */
package co.jalmenix.jalmenix.personal_profile_editor

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.response.BindCountElement
import java.net.SocketTimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ShopsRepository(private val jalmenixServer: OminchatApi) : BindCountProvider {

    override suspend fun fetchBindCount(username: String, locationCode: String): Flow<ChannelResult<BindCountElement>> = flow {
        try {
            val response = jalmenixServer.getBindCount(username, locationCode)
            if (response.isSuccessful) {
                // If the server returns a 2xx status with a null body, nothing is emitted and the
                // flow completes empty.
                response.body()?.apply {
                    emit(ChannelResult.Success(this))
                }
            } else {
                // A failed status becomes an Error holding the error body text, which may be null.
                emit(ChannelResult.Error(JalmenixChannelException(response.errorBody()?.string())))
            }
        } catch (sockExc: SocketTimeoutException) {
            emit(ChannelResult.Error(JalmenixChannelException("HttpsTimeout")))
        } catch (exc: Exception) {
            emit(ChannelResult.Error(JalmenixChannelException(exc.message)))
        }
    }
}
