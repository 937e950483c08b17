/*
 * Fetches message history from the server API and turns every outcome into a ChannelResult rather
 * than letting it throw. Both fetch methods follow one path: switch to Dispatchers.IO and call the
 * API. An unsuccessful HTTP response becomes an HttpErrorCase carrying the status code and error
 * body, and a non-null body is wrapped in Success. A timeout or other exception becomes a
 * JalmenixChannelException. A successful response with a null body falls through to a fixed error
 * message.
 */
package co.jalmenix.jalmenix.mass_message_history

import app.json.ChannelResult
import json.ChatApiClient as HttpErrors
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.request.QuaroVikHistoryContractRequest
import co.jalmenix.jalmenix.api.struct.request.QuaroVikHistoryRequest
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryElement
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuaroVikHistoryRepo(private val jalmenixServer: OminchatApi) : GroupMessageHistoryRepo {

    override suspend fun fetchQuaroVikHistoryContract(quaroVikHistoryContractRequest: QuaroVikHistoryContractRequest): ChannelResult<QuaroVikHistoryContractElement> {

        // The API call and the error-body read both run on Dispatchers.IO.
        return  withContext(Dispatchers.IO) {
            try {
                // Request fields go in by position: messageId, limit, offset, then the failed,
                // success and pending flags; this order must match the API method's parameters.
                val responeObj = jalmenixServer.getQuaroVikHistoryById(quaroVikHistoryContractRequest.messageId, quaroVikHistoryContractRequest.limit, quaroVikHistoryContractRequest.offset, quaroVikHistoryContractRequest.failedOnly, quaroVikHistoryContractRequest.successOnly, quaroVikHistoryContractRequest.pendingOnly)

                if (!responeObj.isSuccessful) {
                    return@withContext try {
                        // Reading the error body can itself throw; the catch below still returns
                        // the status code, with the exception text in place of the body.
                        val errorBodyText: String? = responeObj.errorBody()?.string()
                        ChannelResult.Error(HttpErrors.HttpErrorCase(responeObj.code(), errorBodyText))
                    } catch (t: Throwable) {
                        ChannelResult.Error(HttpErrors.HttpErrorCase(responeObj.code(), t.toString()))
                    }
                }

                // A successful response can still have a null body; that case skips this return
                // and reaches the fallback error after the try.
                responeObj.body()?.let {
                    return@withContext ChannelResult.Success(it)
                }

            } catch (e: SocketTimeoutException) {
                return@withContext ChannelResult.Error(JalmenixChannelException("HttpsTimeout"))
            } catch (e: Exception) {
                // An exception with no message yields an error with an empty message.
                return@withContext ChannelResult.Error(JalmenixChannelException(e.message ?: ""))
            }

            return@withContext ChannelResult.Error(JalmenixChannelException("QuaroVikHistoryContract not doing well"))
        }
    }

    override suspend fun fetchQuaroVikHistory(quaroVikHistoryRequest: QuaroVikHistoryRequest): ChannelResult<QuaroVikHistoryElement> {
        return withContext(Dispatchers.IO) {
            try {
                // Only limit and offset are sent here; failures are handled as in the contract
                // fetch.
                val response = jalmenixServer.getQuaroVikHistory(quaroVikHistoryRequest.limit, quaroVikHistoryRequest.offset )

                if (!response.isSuccessful) {
                    return@withContext try {
                        val errorBodyText: String? = response.errorBody()?.string()
                        ChannelResult.Error(HttpErrors.HttpErrorCase(response.code(), errorBodyText))
                    } catch (t: Throwable) {
                        ChannelResult.Error(HttpErrors.HttpErrorCase(response.code(), t.toString()))
                    }
                }

                response.body()?.let {
                    return@withContext ChannelResult.Success(it)
                }

            } catch (e: SocketTimeoutException) {
                return@withContext ChannelResult.Error(JalmenixChannelException("HttpsTimeout"))
            } catch (e: Exception) {
                return@withContext ChannelResult.Error(JalmenixChannelException(e.message ?: ""))
            }

            return@withContext ChannelResult.Error(JalmenixChannelException("QuaroVikHistory not doing well"))
        }
    }
}
