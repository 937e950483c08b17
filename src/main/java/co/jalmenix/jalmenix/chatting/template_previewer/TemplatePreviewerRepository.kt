/*
 * Sends a template message by building a request object, serialising it to JSON and posting it
 * through the Retrofit API client. The Retrofit callback is wrapped into a suspending call. The
 * request builder and the API client both come in through the constructor. Status 200 becomes a
 * Success. Any other response, and any transport failure, becomes an Error holding a
 * JalmenixChannelException.
 */
package co.jalmenix.jalmenix.chatting.template_previewer

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.response.ErrorElement
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.data.bean.ChatRoom
import com.google.gson.Gson
import quarovik.domain.QuaroVikRequestBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TemplatePreviewerRepository(
        private val jalmenixServer: OminchatApi,
        private val iSendQuaroVikRequestDomain: QuaroVikRequestBuilder
) : ITemplatePreviewerRepository {
    /**
     * Media, file and chatbot are passed as null, so only the text list, image list, template and
     * filter state shape the request.
     */
    override suspend fun sendTemplate(textList: List<String>,
                                      imageList: List<String>,
                                      templateMessage: ChatRoom?,
                                      massMessagesUiSelectFilterState: MassMessagesUiSelectFilterState) =
            suspendCoroutine<ChannelResult<Unit>> { cont ->
                var requestObj = iSendQuaroVikRequestDomain.buildSendMessageRequest(
                        textList = textList,
                        imageList = imageList,
                        mediaValueObject = null,
                        fileValueObject = null,
                        templateMessage = templateMessage,
                        chatbot = null,
                        quaroVikUiSelectFilter = massMessagesUiSelectFilterState
                )

                // A fresh Gson serialises the request object into a JSON body tagged
                // application/json with UTF-8.
                val gson = Gson()
                val jsonRequestString = gson.toJson(requestObj)
                val body = jsonRequestString.toRequestBody(
                        "application/json; charset=utf-8".toMediaTypeOrNull()
                )

                // enqueue runs asynchronously, and the coroutine stays suspended until one
                // callback resumes it. suspendCoroutine is not cancellable, so cancelling the
                // caller does not cancel the HTTP call.
                jalmenixServer.sendQuaroVik(body)
                        .enqueue(object : Callback<ResponseBody> {

                            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                // Transport failures such as a lost connection arrive here. A
                                // throwable without a message still produces the text "response
                                // not 200".
                                var result: ChannelResult<Unit> = ChannelResult.Error(JalmenixChannelException(t.message
                                        ?: "response not 200"))
                                cont.resume(result)
                            }

                            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                                var result: ChannelResult<Unit>
                                // Only an exact 200 counts as success; any other status, including
                                // 201 or 204, takes the error branch.
                                if (response.code() == 200) {
                                    result = ChannelResult.Success(Unit)
                                } else {
                                    // Reads the error body once as ErrorElement; a missing or
                                    // unparsable body falls back to a placeholder with code 0.
                                    var jsonErr = response.errorBody()?.let { runCatching { Gson().fromJson(it.string(), ErrorElement::class.java) }.getOrNull() }
                                            ?: ErrorElement(false, "error jason", "error jason", 0, null)
                                    // The exception carries the body's message, the HTTP status
                                    // and the body's own code. For example, a 500 with an
                                    // unreadable body yields status 500 and code 0.
                                    result = ChannelResult.Error(JalmenixChannelException(jsonErr.message, response.code(), jsonErr.code))
                                }
                                // Each callback resumes the continuation exactly once; resuming it
                                // a second time would throw IllegalStateException.
                                cont.resume(result)
                            }
                        })

            }
}
