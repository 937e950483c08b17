/*
 * Fetches order settings and address options from OmniApi as suspend calls. Each call switches to
 * the injected dispatcher with withContext and always returns a ResponseResult instead of
 * throwing. Both methods follow one pattern: a non-null successful body becomes Success, and a
 * failed response has its error body parsed into a CamelotErrorElement. A socket timeout becomes a
 * fixed "HttpsTimeout" error element, and any other exception becomes an error built from its
 * message. The two methods differ only in the parser: getOrderSetting uses HeadersErrorDomain,
 * which receives the response headers, while getAddressOptions uses ServerErrorParser.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import app.json.ServerErrorParser
import co.jalmenix.jalmenix.api.HeadersErrorDomain
import co.jalmenix.jalmenix.api.IJalmenixServerErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.response.AddressOptionsElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class DomainDeliveryRepository(
    private val camelotServer: OmniApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : PickUpService {
    override suspend fun getOrderSetting(
        lang: String,
        platform: String,
        channelId: String
    ): ResponseResult<OrderSettingElement, CamelotErrorElement> = withContext(dispatcher){
        // The try covers the network call and all response mapping, so nothing thrown inside
        // escapes withContext.
        try {
            val response = camelotServer.getOrderSettings(lang, platform, channelId)

            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // The whole OrderSettingElement is returned, not just a part of it.
                    ResponseResult.Success(body)
                } else {
                    ResponseResult.Error(AppException("Get Order Setting body is null") )
                }
            } else {
                response.errorBody()?.string()?.let {
                    val serverErrorDomain: IJalmenixServerErrorDomain<CamelotErrorElement> =
                        HeadersErrorDomain(response.headers())
                    val responseErrorElement = serverErrorDomain.parse(it)
                    val exception = AppException(responseErrorElement)
                    ResponseResult.Error(exception)
                } ?: ResponseResult.Error(AppException("Get Order Setting error string is null"))
            }

        }catch (ex: SocketTimeoutException){
            ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
        }catch (ex: Exception){
            // If the exception has no message, a fixed method-specific fallback text is used
            // instead.
            ResponseResult.Error(AppException(ex.message ?: "Get Order Setting onFailure") )
        }
    }

    /**
     * Same flow as getOrderSetting, but server errors are parsed with ServerErrorParser, which
     * takes no headers.
     */
    override suspend fun getAddressOptions(
        id: String,
        lang: String,
    ): ResponseResult<AddressOptionsElement, CamelotErrorElement> = withContext(dispatcher){
        try {
            val response = camelotServer.getAddressOptions(id, lang)

            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    ResponseResult.Success(body)
                } else {
                    ResponseResult.Error(AppException("Get Address Options body is null"))
                }
            } else {
                response.errorBody()?.string()?.let {
                    val serverErrorDomain: IJalmenixServerErrorDomain<CamelotErrorElement> =
                        ServerErrorParser()
                    val responseErrorElement = serverErrorDomain.parse(it)
                    val exception = AppException(responseErrorElement)
                    ResponseResult.Error(exception)
                } ?: ResponseResult.Error(AppException("Get Address Options error string is null"))
            }

        }catch (ex: SocketTimeoutException){
            // Timeouts map to the same "HttpsTimeout" element with an empty second field as in
            // getOrderSetting, so callers can handle both alike.
            ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
        }catch (ex: Exception){
            ResponseResult.Error(AppException(ex.message ?: "Get Address Options onFailure") )
        }
    }
}
