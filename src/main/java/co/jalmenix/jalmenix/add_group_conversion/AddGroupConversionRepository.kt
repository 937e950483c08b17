/*
 * Supplies WhatsApp channels from an in-memory channel list and creates groups by sending a JSON
 * request to the server API. Channel listing is synchronous filtering and mapping. Group creation
 * is a cold flow whose body runs on the IO dispatcher. Failures, whether an HTTP error body, a
 * timeout or another exception, become ResponseResult.Error wrapping an AppException around a
 * CamelotErrorElement.
 */
package co.jalmenix.jalmenix.add_group_conversion

import co.jalmenix.jalmenix.api.IJalmenixServerErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.CreateGroupRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.data.bean.ChannelParcelize
import app.json.ResponseResult
import app.json.ServerErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.SocketTimeoutException

class AddGroupConversionRepository(private val channelList: ArrayList<Channel>,
                                   private val camelotServer: OmniApi) : AddGroupConversionDataSource {

    override fun getWhatsappChannels(): List<ChannelParcelize> {
        // Both sides are upper-cased before comparing, so "WhatsApp" and "whatsapp" both become
        // "WHATSAPP" and match; channels on other platforms are dropped.
        return channelList.filter { channel ->
            channel.channelPlatform.uppercase() == "whatsapp".uppercase()
        }.map {
            ChannelParcelize.fromChannel(it)
        }
    }

    /**
     * Nothing runs until the flow is collected, and flowOn moves the encoding and the network call
     * off the collector's thread.
     */
    override fun postCreateGroup(createGroupRequest: CreateGroupRequest): Flow<ResponseResult<Unit, CamelotErrorElement>> = flow<ResponseResult<Unit, CamelotErrorElement>> {
        try {
            val data = Json.encodeToString(CreateGroupRequest.serializer(), createGroupRequest)
            // The request is serialized with its generated serializer and sent as a UTF-8 JSON
            // body.
            val body = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response = camelotServer.createGroup(body)
            if (response.isSuccessful) {
                emit(ResponseResult.Success(Unit))
            } else {
                // Reading or parsing the error body can itself throw; such failures are reported
                // as a "ServerError" element carrying the throwable's text.
                try {
                    val errorString = response.errorBody()?.string()
                    errorString?.let {
                        val jalmenixServerError: IJalmenixServerErrorDomain<CamelotErrorElement> = ServerErrorParser()
                        val serverError = jalmenixServerError.parse(it)
                        emit(ResponseResult.Error(AppException(serverError)))
                    }
                } catch (e: Throwable) {
                    emit(ResponseResult.Error(AppException(CamelotErrorElement(name = "ServerError", message = e.toString()))))
                }
            }
        } catch (ex: SocketTimeoutException) {
            emit(ResponseResult.Error(AppException(CamelotErrorElement(name = "HttpsTimeout", message = ex.message
                    ?: "SocketTimeoutException"))))
        } catch (ex: Exception) {
            emit(ResponseResult.Error(AppException(CamelotErrorElement(name = "ServerError", message = ex.message
                    ?: "Exception"))))
        }
    }.flowOn(Dispatchers.IO)

}
