/*
 * Builds a SendQuaroVikRequest from the caller's content and filter, serializes it to JSON and
 * posts it with Retrofit's enqueue. suspendCoroutine bridges that callback to a suspend function.
 * SendQuaroVikCallback resumes the continuation with Success(Unit) only for HTTP 200. Any other
 * status, and any transport failure, becomes an Error wrapping a JalmenixChannelException, so
 * these outcomes come back as results instead of exceptions.
 */
package co.jalmenix.jalmenix.batch_send_message

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.request.SendQuaroVikRequest
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.api.struct.response.ErrorElement
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.data.bean.ChatRoom
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import quarovik.domain.QuaroVikRequestBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

public class QuaroVikRepositoryImpl(
    val jalmenixServer: OminchatApi,
    val iSendQuaroVikRequestDomain: QuaroVikRequestBuilder,
) : QuaroVikRepository {
    /**
     * suspendCoroutine does not respond to cancellation. Cancelling the caller's coroutine leaves
     * the enqueued call running, and the coroutine resumes only when the callback fires.
     */
    public override suspend fun postSendQuaroVik(
        textList: List<String>,
        imageList: List<String>,
        mediaValueObject: List<MediaValueObject>?,
        fileValueObject: List<MediaValueObject>?,
        templateMessage: ChatRoom?,
        chatbot: DefaultReplyContent.Chatbot?,
        massMessagesUiSelectFilterState: MassMessagesUiSelectFilterState,
    ): ChannelResult<Unit> = suspendCoroutine { continuation ->
        val postSendQuaroVikBody : SendQuaroVikRequest = iSendQuaroVikRequestDomain.buildSendMessageRequest(textList, imageList,mediaValueObject,fileValueObject,templateMessage,chatbot,massMessagesUiSelectFilterState)
        // The request is serialized with Gson and sent as a raw JSON RequestBody, so field names
        // follow Gson's rules for SendQuaroVikRequest.
        val stringBody = Gson().toJson(postSendQuaroVikBody)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = stringBody.toRequestBody(mediaType)

        this.jalmenixServer
            .sendQuaroVik(body)
            .enqueue(SendQuaroVikCallback(continuation))
    }

    /**
     * Retrofit calls exactly one of these two methods per call, so the continuation is resumed
     * once.
     */
    public class SendQuaroVikCallback(
        val continuation: Continuation<ChannelResult<Unit>>,
    ) : Callback<ResponseBody> {

        /**
         * Reached for transport problems such as timeouts or no connection. A throwable without a
         * message falls back to the fixed text.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            continuation.resume(
                ChannelResult.Error(JalmenixChannelException(t.message ?: "response not 200"))
            )
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // Only exactly 200 counts as success, so a 201 or 204 goes to the error branch.
            if (response.code() == 200) {
                continuation.resume(ChannelResult.Success(Unit))
            } else {
                // string() consumes the error body. If the body is absent, empty or not parseable
                // as ErrorElement, the result is null and a placeholder with code 0 is used.
                val errorElement = response.errorBody()?.let {
                    runCatching { Gson().fromJson(it.string(), ErrorElement::class.java) }.getOrNull()
                } ?: ErrorElement(
                    success = false,
                    "error jason",
                    "error jason",
                    0,
                    null,
                )
                // Carries the message, the HTTP status and the body's own code. For example, a 400
                // with an unparseable body yields the placeholder message, 400 and 0.
                continuation.resume(
                    ChannelResult.Error(JalmenixChannelException(errorElement.message, response.code(), errorElement.code))
                )
            }
        }
    }
}
