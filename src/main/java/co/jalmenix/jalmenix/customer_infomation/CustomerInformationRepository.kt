/*
 * Bridges customer-information actions to remote calls and turns each outcome into a result value
 * rather than a thrown exception. Reads and most updates are cold flows. When collected, each
 * makes one call through ChatApiClient or camelotServer and emits exactly one Success or Error,
 * rethrowing cancellation. Actions on jalmenixServer either suspend on an enqueued Retrofit call
 * that one of the nested callback classes resumes, or, for tags, await the response inside a flow.
 * Request bodies are built by serializing a request object with Gson into a UTF-8 JSON body, and
 * no state is kept between calls beyond the two server clients.
 */
package co.jalmenix.jalmenix.customer_infomation

import app.chat.dialog.EasychatDialog
import app.json.ChannelResult
import json.ChatApiClient
import app.json.JsonParser
import app.json.ResponseResult
import app.json.ServerErrorParser

import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.request.CreateNewCaseRequest
import co.jalmenix.jalmenix.api.struct.request.CustomerActivateRequest
import co.jalmenix.jalmenix.api.struct.request.CustomerSubscriptionRequest
import co.jalmenix.jalmenix.api.struct.request.CustomerTagRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.ContactDetailElement
import co.jalmenix.jalmenix.api.struct.response.ErrorElement
import co.jalmenix.jalmenix.data.bean.Contact

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.net.HttpURLConnection
import java.net.SocketTimeoutException

import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements ICustomerInformationRepository on top of two servers. Calls that go through ChatApi
 * or camelotServer return Flows of ResponseResult. Calls that use jalmenixServer callbacks return
 * a ChannelResult directly.
 */
class CustomerInformationRepository(
    private val jalmenixServer: OminchatApi,
    private val camelotServer: OmniApi,
) : ICustomerInformationRepository {

    /**
     * Wraps ChatApiClient.unassignContact, whose Boolean result becomes the Success payload. The
     * flow is cold, so nothing is sent when closeCase returns; each collection makes a fresh
     * unassign call.
     */
    override suspend fun closeCase(
        platform: String,
        channelId: String,
        userName: String,
        closeCase: Boolean
    ): Flow<ResponseResult<Boolean, CamelotErrorElement>> {
        return flow {
            try {
                emit(
                    ResponseResult.Success(
                        ChatApiClient.unassignContact(
                            platform,
                            channelId,
                            userName,
                            closeCase
                        )
                    )
                )
            } catch (e: Throwable) {
                // Any throwable other than cancellation is turned into an Error value. A null
                // message falls back to a generic retry text.
                if (e is CancellationException) throw e
                when {
                    e.message != null -> {
                        emit(
                            ResponseResult.Error(
                                AppException(
                                    e.message!!
                                )
                            )
                        )
                    }
                    else -> {
                        emit(
                            ResponseResult.Error(
                                AppException("Update Failed, please try later.")
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Not a suspend function: the camelotServer request runs only when the returned flow is
     * collected. Only this method and updateTag report a socket timeout differently from other
     * failures.
     */
    override fun getContactDetail(
        platform: String,
        channelId: String,
        userName: String,
        currentRoomId: String?
    ): Flow<ResponseResult<ContactDetailElement, CamelotErrorElement>> {
        return flow {
            try {
                // camelotServer.getContactDetail is awaited directly and yields a Response, so
                // HTTP error statuses arrive as values rather than exceptions. A null
                // currentRoomId is forwarded as is.
                val response = camelotServer.getContactDetail(platform, channelId, userName, currentRoomId)
                // isSuccessful accepts every 2xx code, unlike the callback classes below, which
                // accept only 200.
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        emit(ResponseResult.Success(responseBody))
                    } else {
                        // A 2xx with no body, such as a 204, ends up here.
                        emit(ResponseResult.Error(AppException("Body is null")))
                    }
                } else {
                    // string() consumes the error body, so it can be read only once.
                    val errorStr = response.errorBody()?.string()
                    if (errorStr != null) {
                        // ServerErrorParser turns the raw error text into the value that
                        // AppException carries, so a 400 with an error body is reported through
                        // the parsed value rather than its status code.
                        val error = ServerErrorParser().parse(errorStr)
                        emit(ResponseResult.Error(AppException(error)))
                    } else {
                        emit(ResponseResult.Error(AppException("error string is null")))
                    }
                }
            } catch (e: SocketTimeoutException) {
                // This catch must stay ahead of the Exception branch, because
                // SocketTimeoutException is itself an Exception. The timeout is reported as a
                // CamelotErrorElement with an empty second field.
                emit(ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", ""))))
            } catch (e: Exception) {
                // Only Exception is caught here, so Errors such as OutOfMemoryError reach the
                // collector. A null message becomes an empty string.
                if (e is CancellationException) throw e
                emit(ResponseResult.Error(AppException(e.message ?: "")))
            }
        }
    }

    /**
     * ChatApiClient.updateClientUserEmail takes userName first and email last, which differs from
     * this method's parameter order. Keep that mapping when editing either side.
     */
    override suspend fun updateEmail(
        email: String,
        platform: String,
        channelId: String,
        userName: String
    ): Flow<ResponseResult<Boolean, CamelotErrorElement>> {
        return flow {
            try {
                emit(
                    ResponseResult.Success(
                        ChatApiClient.updateClientUserEmail(
                            userName,
                            platform,
                            channelId,
                            email
                        )
                    )
                )
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                when {
                    e.message != null -> {
                        emit(
                            ResponseResult.Error(
                                AppException(
                                    e.message!!
                                )
                            )
                        )
                    }
                    else -> {
                        emit(
                            ResponseResult.Error(
                                AppException("Update Failed, please try later.")
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Asks jalmenixServer to delete the contact and suspends until BindCallback resumes the
     * continuation. suspendCoroutine does not react to cancellation, so the caller stays suspended
     * until Retrofit invokes onResponse or onFailure.
     */
    override suspend fun markDone(platform: String, channelId: String, userName: String): ChannelResult<Unit> {
        return suspendCoroutine { continuation ->
            jalmenixServer.deleteContact(
                platform,
                channelId,
                userName
            )
                .enqueue(BindCallback(continuation))

        }
    }

    /**
     * Same shape as updateEmail: phone goes last to ChatApiClient.updateClientUserPhone, after
     * userName, platform and channelId.
     */
    override suspend fun updatePhone(
        phone: String,
        platform: String,
        channelId: String,
        userName: String
    ): Flow<ResponseResult<Boolean, CamelotErrorElement>> {
        return flow {
            try {
                emit(
                    ResponseResult.Success(
                        ChatApiClient.updateClientUserPhone(
                            userName,
                            platform,
                            channelId,
                            phone
                        )
                    )
                )
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                when {
                    e.message != null -> {
                        emit(
                            ResponseResult.Error(
                                AppException(
                                    e.message!!
                                )
                            )
                        )
                    }
                    else -> {
                        emit(
                            ResponseResult.Error(
                                AppException("Update Failed, please try later.")
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Creates a new case for the user and returns the dialog parsed from the server reply.
     * Serialization happens before suspending, so a Gson failure is thrown to the caller rather
     * than returned as an Error.
     */
    override suspend fun startConversation(
        platform: String,
        channelId: String,
        userName: String,
    ): ChannelResult<EasychatDialog> {
        val createNewCaseRequest = CreateNewCaseRequest(userName, platform, channelId)
        val json = GsonBuilder().create().toJson(createNewCaseRequest)

        // toMediaTypeOrNull returns null only for a malformed type string. This literal parses, so
        // the body carries a JSON content type with UTF-8.
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = json.toRequestBody(mediaType)
        // CreateCaseCallback resumes the continuation exactly once, from whichever callback method
        // Retrofit calls.
        return suspendCoroutine { continuation ->
            jalmenixServer.createCase(
                body
            )
                .enqueue(CreateCaseCallback(continuation))

        }
    }

    /**
     * Sends the activate flag for one room and user. ActivationCallback maps the outcome, so only
     * HTTP 200 counts as success.
     */
    override suspend fun setRoomActive(
        activate: Boolean,
        roomId: String,
        userName: String
    ): ChannelResult<Unit> {
        // userName is sent as username and roomId as roomId.
        val customerActivateRequest = CustomerActivateRequest(username = userName, roomId = roomId, activate = activate)
        // Gson() and GsonBuilder().create() with no options serialize with the same defaults, so
        // using one here and the other in startConversation does not change the JSON.
        val json = Gson().toJson(customerActivateRequest)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = json.toRequestBody(mediaType)
        return suspendCoroutine { continuation ->
            jalmenixServer.updateActivateUser(
                body
            )
                .enqueue(ActivationCallback(continuation))

        }
    }

    /**
     * Calls ChatApiClient.updateUserCustomName with userName first and the new name second.
     * Failures are mapped as in closeCase.
     */
    override suspend fun updateName(
        name: String,
        platform: String,
        channelId: String,
        userName: String
    ): Flow<ResponseResult<Boolean, CamelotErrorElement>> {
        return flow {
            try {
                emit(ResponseResult.Success(ChatApiClient.updateUserCustomName(userName, name)))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                when {
                    e.message != null -> {
                        emit(
                            ResponseResult.Error(
                                AppException(
                                    e.message!!
                                )
                            )
                        )
                    }
                    else -> {
                        emit(
                            ResponseResult.Error(
                                AppException("Update Failed, please try later.")
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches the Contact through ChatApiClient.getContact and emits it as the Success payload.
     */
    override fun getCustomerInfo(
        platform: String,
        channelId: String,
        userName: String
    ): Flow<ResponseResult<Contact, CamelotErrorElement>> {
        return flow {
            try {
                val contact = ChatApiClient.getContact(platform, channelId, userName)
                emit(ResponseResult.Success(contact))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                when {
                    e.message != null -> {
                        emit(
                            ResponseResult.Error(
                                AppException(
                                    e.message!!
                                )
                            )
                        )
                    }
                    else -> {
                        // Unlike the update methods, a failure without a message is reported as
                        // "message is null" rather than the retry text.
                        emit(
                            ResponseResult.Error(
                                AppException("message is null")
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds or removes one tag on one user, wrapping each in a single-element list. remove picks
     * the endpoint as well as the flag. For example, remove = true sends remove: true to
     * updateCustomTags, while remove = false sends a body without that field to addCustomTags,
     * since Gson drops null fields by default.
     */
    override fun updateTag(
        tag: String,
        remove: Boolean,
        platform: String,
        channelId: String,
        userName: String
    ): Flow<ChannelResult<Unit>> =
        flow {
            try {
                // The remove flag is only sent when set; otherwise it is left out of the request.
                val isRemoveParams = if (remove) true else null
                val customTagRequest =
                    CustomerTagRequest(platform, channelId, listOf(userName), listOf(tag), isRemoveParams)
                val json = GsonBuilder().create().toJson(customTagRequest)
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                val body = json.toRequestBody(mediaType)
                // Both endpoints are awaited directly inside the flow and return a Response, so
                // the status is checked here rather than in a callback.
                val response =if (remove) jalmenixServer.updateCustomTags(
                    body
                )
                else jalmenixServer.addCustomTags(
                    body
                )
                if (response.isSuccessful) {
                    emit(ChannelResult.Success(Unit))
                } else {
                    // ChatApiClient.toChannelException receives the status code and the raw error
                    // text, which is null when there is no error body.
                    val error =
                        ChatApiClient.toChannelException(response.code(), response.errorBody()?.string())
                    emit(ChannelResult.Error(error))
                }
            } catch (e: SocketTimeoutException) {
                // Timeouts get the fixed message HttpsTimeout. This catch must precede the
                // Exception branch, which would otherwise handle them.
                emit(ChannelResult.Error(JalmenixChannelException("HttpsTimeout")))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // e.message may be null here and is passed to JalmenixChannelException unchanged.
                emit(ChannelResult.Error(JalmenixChannelException(e.message)))
            }
        }

    /**
     * The request body holds only the subscription flag; platform, channelId and userName go to
     * subscribeContact as separate arguments. SubscriptionCallback resumes with Success only on
     * HTTP 200.
     */
    override suspend fun setSubscription(
        subscription: Boolean,
        platform: String,
        channelId: String,
        userName: String
    ): ChannelResult<Unit> {
        val customerSubscriptionRequest = CustomerSubscriptionRequest(subscription)
        val json = Gson().toJson(customerSubscriptionRequest)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = json.toRequestBody(mediaType)
        return suspendCoroutine { continuation ->
            jalmenixServer.subscribeContact(
                platform,
                channelId,
                userName,
                body
            )
                .enqueue(SubscriptionCallback(continuation))
        }
    }

    /**
     * ChatApiClient.updateCaseNote takes caseId before note, the reverse of this method's
     * parameter order.
     */
    override suspend fun addNote(
        note: String,
        caseId: String
    ): Flow<ResponseResult<Boolean, CamelotErrorElement>> {
        return flow {
            try {
                emit(ResponseResult.Success(ChatApiClient.updateCaseNote(caseId, note)))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                when {
                    e.message != null -> {
                        emit(
                            ResponseResult.Error(
                                AppException(
                                    e.message!!
                                )
                            )
                        )
                    }
                    else -> {
                        emit(
                            ResponseResult.Error(
                                AppException("Update Failed, please try later.")
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Completes markDone. It resumes Unit on 200, and otherwise an JalmenixChannelException with
     * the server message or fallback text.
     */
    class BindCallback(private val continuation: Continuation<ChannelResult<Unit>>) :
        Callback<ResponseBody> {

        /**
         * Called when no HTTP response was obtained, such as on a connection failure. A throwable
         * without a message still gets the fallback text.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            val result = ChannelResult.Error(JalmenixChannelException(t.message ?: "response not 200"))
            continuation.resume(result)
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // Only exactly 200 counts as success. A 201 or 204 takes the error path, and since
            // Retrofit gives no error body for 2xx codes, it resumes with "response not 200".
            if (response.code() == HttpURLConnection.HTTP_OK) {
                val result = ChannelResult.Success(Unit)
                continuation.resume(result)
            } else {
                // The error body is read once and decoded as ErrorElement. runCatching turns any
                // parse failure into null, as does a missing message, so non-JSON text such as an
                // HTML error page falls back to "response not 200".
                val errorString = response.errorBody()?.string()
                val errorMessage = errorString?.let {
                    runCatching { Gson().fromJson(it, ErrorElement::class.java).message }.getOrNull()
                }
                val finalError = errorMessage ?: "response not 200"
                val result = ChannelResult.Error(JalmenixChannelException(finalError))
                continuation.resume(result)
            }
        }
    }

    /**
     * Completes startConversation by turning a 200 response into a EasychatDialog through JsonParser.
     */
    class CreateCaseCallback(private val continuation: Continuation<ChannelResult<EasychatDialog>>) :
        Callback<ResponseBody> {

        /**
         * Same failure mapping as BindCallback, typed for EasychatDialog.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            val result = ChannelResult.Error(JalmenixChannelException(t.message ?: "response not 200"))
            continuation.resume(result)
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                // A 200 with no body passes an empty string to JsonParser.parseCaseDialog, and its
                // result is wrapped in Success either way.
                val data = JsonParser.parseCaseDialog(response.body()?.string() ?: "")
                val result = ChannelResult.Success(data)
                continuation.resume(result)
            } else {
                // Non-200 responses are mapped exactly as in BindCallback.
                val errorString = response.errorBody()?.string()
                val errorMessage = errorString?.let {
                    runCatching { Gson().fromJson(it, ErrorElement::class.java).message }.getOrNull()
                }
                val finalError = errorMessage ?: "response not 200"
                val result = ChannelResult.Error(JalmenixChannelException(finalError))
                continuation.resume(result)
            }
        }
    }

    /**
     * Completes setRoomActive with the same status and error mapping as BindCallback: Unit on 200,
     * otherwise the server message or "response not 200".
     */
    class ActivationCallback(private val continuation: Continuation<ChannelResult<Unit>>) :
        Callback<ResponseBody> {

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            val result = ChannelResult.Error(JalmenixChannelException(t.message ?: "response not 200"))
            continuation.resume(result)
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                val result = ChannelResult.Success(Unit)
                continuation.resume(result)
            } else {
                val errorString = response.errorBody()?.string()
                val errorMessage = errorString?.let {
                    runCatching { Gson().fromJson(it, ErrorElement::class.java).message }.getOrNull()
                }
                val finalError = errorMessage ?: "response not 200"
                val result = ChannelResult.Error(JalmenixChannelException(finalError))
                continuation.resume(result)
            }
        }
    }

    /**
     * Completes setSubscription and matches ActivationCallback line for line. A change to the
     * error mapping has to be repeated in all four callback classes.
     */
    class SubscriptionCallback(private val continuation: Continuation<ChannelResult<Unit>>) :
        Callback<ResponseBody> {

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            val result = ChannelResult.Error(JalmenixChannelException(t.message ?: "response not 200"))
            continuation.resume(result)
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                val result = ChannelResult.Success(Unit)
                continuation.resume(result)
            } else {
                val errorString = response.errorBody()?.string()
                val errorMessage = errorString?.let {
                    runCatching { Gson().fromJson(it, ErrorElement::class.java).message }.getOrNull()
                }
                val finalError = errorMessage ?: "response not 200"
                val result = ChannelResult.Error(JalmenixChannelException(finalError))
                continuation.resume(result)
            }
        }
    }
}
