package co.jalmenix.jalmenix.chatting.template_selector

import app.json.ChannelResult
import app.json.JsonParser
import json.ChatApiClient.toChannelException
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.response.WhatsappTemplatesLabelsElement
import co.jalmenix.jalmenix.data.bean.ChatRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.net.SocketTimeoutException

class TemplateRepository(private val jalmenixServer: OminchatApi) : TemplateDataSource {

    /**
     * Emits at most one result; a successful response with a null body emits nothing and the flow
     * completes empty.
     */
    override suspend fun getTemplatesStatus(whatsappAccId: String): Flow<ChannelResult<List<ChatRoom>>> = flow {
        try {
            // The blocking execute() call is kept off the caller's thread by
            // flowOn(Dispatchers.IO) below.
            val res = jalmenixServer.getWhatsappTemplates(whatsappAccId).execute()
            if (res.isSuccessful) {
                res.body()?.let { emit(ChannelResult.Success(data = JsonParser.parseTemplateMessages(it.string(), whatsappAccId))) }
            } else {
                // Reading the error body can throw, so it has its own catch and still yields an
                // Error with the HTTP code.
                try {
                    res.errorBody()?.let { emit(ChannelResult.Error(exception = toChannelException(res.code(), it.string())!!)) }
                } catch (e: Throwable) {
                    // The error body could not be handled, so the failure text is converted instead
                    emit(ChannelResult.Error(exception = toChannelException(res.code(), e.toString())!!))
                }
            }
        } catch (e: SocketTimeoutException) {
            // Caught before Exception so a timeout is reported with the fixed "HttpsTimeout" text,
            // not the exception message.
            emit(ChannelResult.Error(JalmenixChannelException("HttpsTimeout")))
        } catch (e: Exception) {
            emit(ChannelResult.Error(JalmenixChannelException(e.message)))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun getWhatsappTemplatesLabels(): Flow<ChannelResult<WhatsappTemplatesLabelsElement>> = flow {
        try {
            // This call is not wrapped in execute(), unlike getWhatsappTemplates.
            val res = jalmenixServer.getWhatsappTemplateLabels()
            if (res.isSuccessful) {
                // A null body on success emits nothing.
                res.body()?.let { emit(ChannelResult.Success(data = it)) }
            } else {
                try {
                    res.errorBody()?.let { emit(ChannelResult.Error(exception = toChannelException(res.code(), it.string())!!)) }
                } catch (e: Throwable) {
                    emit(ChannelResult.Error(exception = toChannelException(res.code(), e.toString())!!))
                }
            }
        } catch (e: SocketTimeoutException) {
            emit(ChannelResult.Error(JalmenixChannelException("HttpsTimeout")))
        } catch (e: Exception) {
            emit(ChannelResult.Error(JalmenixChannelException(e.message)))
        }
    }.flowOn(Dispatchers.IO)
}
