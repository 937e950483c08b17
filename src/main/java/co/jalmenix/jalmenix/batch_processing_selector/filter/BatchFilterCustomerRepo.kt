/*
 * Implements ContactFilterService by sending JSON request bodies through the OminchatApi client on
 * the IO dispatcher, and turns HTTP failures and caught exceptions into ChannelResult errors
 * instead of throwing. fetchFilteredContacts serializes a BathFilterRequest with Gson and posts it
 * with the platform and channel id. checkSendCount first turns the UI filter state into a request
 * through the QuaroVikRequestBuilder, then serializes it with kotlinx Json. Both pass non-success
 * status codes to HttpErrors.toChannelException, map socket timeouts to a fixed timeout error, and
 * report any other exception with code 0.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.api.struct.response.CheckSendCountElement
import co.jalmenix.jalmenix.api.struct.response.ContactInfoElement
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import com.google.gson.Gson
import app.json.ChannelResult
import json.ChatApiClient as HttpErrors
import quarovik.domain.QuaroVikRequestBuilder
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The API client carries both HTTP calls; the request builder is used only by checkSendCount.
 */
class BatchFilterCustomerRepo(
    private val jalmenixServer: OminchatApi,
    private val iSendQuaroVikRequestDomain: QuaroVikRequestBuilder
) : ContactFilterService {

    // Posts the filter request and returns the matching contacts
    override suspend fun fetchFilteredContacts(
        platform: String,
        channelId: String,
        bathFilterRequest: BathFilterRequest
    ): ChannelResult<ContactInfoElement> =
        withContext(Dispatchers.IO) {
            // The try expression's value is the result, but every branch that returns early with
            // return@withContext skips the generic error at the end of the block.
            return@withContext try {
                val gson = Gson()
                val data = gson.toJson(bathFilterRequest)

                // toMediaTypeOrNull yields null instead of throwing if the type string cannot be
                // parsed.
                val requestBody = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val response = jalmenixServer.getContactInfo(platform, channelId, requestBody)

                if (response.isSuccessful) {
                    val result = response.body()
                    // A successful response with a null body does not return here and falls
                    // through to the generic error below.
                    if (result != null) {
                        return@withContext ChannelResult.Success(result)
                    }
                } else {
                    // a failure while reading the error body is reported with the same status code
                    runCatching {
                        // runCatching is inline, so this return leaves withContext directly and
                        // the exceptionOrNull branch runs only if string() throws. A null error
                        // body is passed on as null text.
                        val errorText = response.errorBody()?.string()
                        return@withContext ChannelResult.Error(
                            HttpErrors.toChannelException(response.code(), errorText)
                        )
                    }.exceptionOrNull()?.let {
                        return@withContext ChannelResult.Error(
                            HttpErrors.toChannelException(response.code(), it.toString())
                        )
                    }
                }
                // Reached only for a successful response with a null body, since every
                // error-response path has already returned.
                ChannelResult.Error(JalmenixChannelException("FilterCustomerLis not doing well"))

            } catch (e: SocketTimeoutException) {
                // This catch must come before the general Exception catch, because
                // SocketTimeoutException is itself an Exception and would otherwise be reported
                // with code 0.
                return@withContext ChannelResult.Error(JalmenixChannelException("HttpsTimeout"))
            } catch (e: Exception) {
                // Any other exception is reported with status code 0 and its message, or an empty
                // string when the message is null.
                return@withContext ChannelResult.Error(
                    HttpErrors.toChannelException(0, e.message ?: "")
                )
            }

        }

    override suspend fun checkSendCount(massMessagesUiSelectFilterState: MassMessagesUiSelectFilterState): ChannelResult<CheckSendCountElement> =
        withContext(Dispatchers.IO) {
            return@withContext try {

                // An exception thrown while building the request is caught below like any request
                // failure.
                val request = iSendQuaroVikRequestDomain.buildCheckSendCountRequest(
                    massMessagesUiSelectFilterState
                )

                // Unlike the Gson path above, this uses kotlinx.serialization, so the request's
                // type must be serializable.
                val data = Json.encodeToString(request)
                val requestBody = data.toRequestBody("application/json; charset=utf-8".toMediaType())
                val response = jalmenixServer.checkSendCount(requestBody)
                if (response.isSuccessful) {
                    val result = response.body()
                    // Here a null body gets its own error instead of falling through.
                    return@withContext if (result != null) {
                        ChannelResult.Success(result)
                    } else {
                        ChannelResult.Error(JalmenixChannelException("Null DATE"))
                    }
                } else {
                    val errorText = response.errorBody()?.string()
                    // A missing error body gives the same generic error as a null success body, so
                    // the status code is dropped in that case.
                    return@withContext if (errorText != null) {
                        ChannelResult.Error(
                            HttpErrors.toChannelException(response.code(), errorText)
                        )
                    } else {
                        ChannelResult.Error(JalmenixChannelException("Null DATE"))
                    }
                }
            } catch (e: SocketTimeoutException) {
                return@withContext ChannelResult.Error(JalmenixChannelException("HttpsTimeout"))
            } catch (e: Exception) {
                return@withContext ChannelResult.Error(
                    HttpErrors.toChannelException(0, e.message ?: "")
                )
            }
        }
}
