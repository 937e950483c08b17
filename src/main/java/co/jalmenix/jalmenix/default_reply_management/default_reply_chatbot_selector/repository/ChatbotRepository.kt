/*
 * Wraps three Retrofit calls in cold flows that run on Dispatchers.IO and emit at most one
 * ChannelResult per collection. Chatbot blocks and lists come from jalmenixServer, and image maps
 * come from camelotServer. A successful response becomes Success with its body. An error response
 * becomes Error through toChannelException, using the status code and the error body text.
 * Timeouts and other exceptions become Error wrapping a JalmenixChannelException. Each collection
 * sends a new request, and the only shared state is the two injected APIs.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository

import app.json.ChannelResult
import json.ChatApiClient.toChannelException
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.response.ChatbotBlock
import co.jalmenix.jalmenix.api.struct.response.ChatbotElement
import co.jalmenix.jalmenix.api.struct.response.ImageMapElement
import java.net.SocketTimeoutException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ChatbotRepository @Inject constructor(
    val jalmenixServer : OminchatApi,
    val camelotServer : OmniApi
) : IChatbotRepository {
    /**
     * 取得機器人區塊列表
     */
    override fun getChatbotBlocks(chatbotId: String): Flow<ChannelResult<List<ChatbotBlock>>> = flow {
        try {
            // If the API returns no response, the flow completes without emitting anything, so
            // collectors must treat an empty completion as a possible outcome.
            val response = jalmenixServer.getChatbotBlocks(chatbotId = chatbotId) ?: return@flow
            if (response.isSuccessful) {
                // A successful response with a null body also emits nothing.
                response.body()?.let { emit(ChannelResult.Success(it)) }
            } else {
                // If reading the error body throws, onFailure reports that throwable's text with
                // the same status code. A null error body emits nothing.
                runCatching {
                    response.errorBody()?.string()
                        ?.let { emit(ChannelResult.Error(toChannelException(response.code(), it)!!)) }
                }.onFailure {
                    emit(ChannelResult.Error(toChannelException(response.code(), it.toString())!!))
                }
            }
        } catch (e: SocketTimeoutException) {
            // This catch must come before the generic Exception catch because
            // SocketTimeoutException is a subclass of Exception. Timeouts always carry the fixed
            // message "HttpsTimeout".
            emit(ChannelResult.Error(JalmenixChannelException("HttpsTimeout")))
        } catch (e: Exception) {
            // Only the exception message is kept, and that message may be null.
            emit(ChannelResult.Error(JalmenixChannelException(e.message)))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 取得 Imagemap Element
     */
    override fun getImageMap(imageMapId: String): Flow<ChannelResult<ImageMapElement>> = flow {
        try {
            // Image maps come from camelotServer while chatbot data comes from jalmenixServer; the
            // error handling below is otherwise identical to getChatbotBlocks.
            val response = camelotServer.getImageMap(id = imageMapId)
            if (response.isSuccessful) {
                response.body()?.let { emit(ChannelResult.Success(it)) }
            } else {
                runCatching {
                    response.errorBody()?.string()
                        ?.let { emit(ChannelResult.Error(toChannelException(response.code(), it)!!)) }
                }.onFailure {
                    emit(ChannelResult.Error(toChannelException(response.code(), it.toString())!!))
                }
            }
        } catch (e: SocketTimeoutException) {
            emit(ChannelResult.Error(JalmenixChannelException("HttpsTimeout")))
        } catch (e: Exception) {
            emit(ChannelResult.Error(JalmenixChannelException(e.message)))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 取得機器人列表
     */
    override fun getChatbotList(platform : String?): Flow<ChannelResult<List<ChatbotElement>>> = flow {
        try {
            // A null platform is passed to the API unchanged.
            val response = jalmenixServer.getChatbotList(platform)
            if (response.isSuccessful) {
                response.body()?.let { emit(ChannelResult.Success(it)) }
            } else {
                runCatching {
                    response.errorBody()?.string()
                        ?.let { emit(ChannelResult.Error(toChannelException(response.code(), it)!!)) }
                }.onFailure {
                    emit(ChannelResult.Error(toChannelException(response.code(), it.toString())!!))
                }
            }
        } catch (e: SocketTimeoutException) {
            emit(ChannelResult.Error(JalmenixChannelException("HttpsTimeout")))
        } catch (e: Exception) {
            emit(ChannelResult.Error(JalmenixChannelException(e.message)))
        }
    }.flowOn(Dispatchers.IO)
}
