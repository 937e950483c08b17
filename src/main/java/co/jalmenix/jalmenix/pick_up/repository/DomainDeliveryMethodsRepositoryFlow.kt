/*
 * Fetches the delivery methods for a platform and channel as a cold Flow that emits exactly one
 * ResponseResult each time it is collected. The optional method is serialized to JSON and passed
 * to the OmniApi call. The HTTP outcome is then mapped to Success or Error, and every exception is
 * caught and turned into Error. flowOn(dispatcher) runs the request and the mapping on the
 * injected context, which defaults to Dispatchers.Default, instead of on the collector's context.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import app.json.ServerErrorParser
import co.jalmenix.jalmenix.api.IJalmenixServerErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderDeliveryMethodElement
import co.jalmenix.jalmenix.api.struct.response.OrderSettingElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import kotlin.coroutines.CoroutineContext

class DomainDeliveryMethodsRepositoryFlow(private val jalmenixCamelotServer: OmniApi,
                                          private val dispatcher: CoroutineContext = Dispatchers.Default)  : DeliveryMethodRepository {
    override fun getDeliveryMethods(
        platform: String,
        channelId: String,
        method: OrderDeliveryMethodElement?,
        lang: String
    ): Flow<ResponseResult<List<OrderSettingElement.Content.DeliveryMethod>, CamelotErrorElement>> = flow<ResponseResult<List<OrderSettingElement.Content.DeliveryMethod>, CamelotErrorElement>> {
        val result: ResponseResult<List<OrderSettingElement.Content.DeliveryMethod>, CamelotErrorElement> = try {
            // Serialized method with all quote characters stripped
            val deliveryMethodString = method?.let {
                 Json.encodeToString(OrderDeliveryMethodElement.serializer(), it).replace("\"","")
            }
            val response = jalmenixCamelotServer.getDeliveryMethods(platform, channelId, deliveryMethodString, lang)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // Only body.content, the list of delivery methods, is kept; the rest of the
                    // response body is dropped.
                    ResponseResult.Success(body.content)
                } else {
                    ResponseResult.Error(AppException("DeliveryMethods successful string is null"))
                }
            } else {
                // ServerErrorParser turns the error body text into a CamelotErrorElement. If
                // errorBody() or its string is null, the Elvis branch supplies a fixed message.
                response.errorBody()?.string()?.let {
                    val serverErrorDomain: IJalmenixServerErrorDomain<CamelotErrorElement> =
                        ServerErrorParser()
                    val responseErrorElement = serverErrorDomain.parse(it)
                    val exception = AppException(responseErrorElement)
                    ResponseResult.Error(exception)
                } ?: ResponseResult.Error(AppException("DeliveryMethods error string is null"))
            }
        } catch(ex: Exception){
            // This covers failures in encoding, in the request and in error parsing alike. A null
            // exception message becomes an empty string.
            ResponseResult.Error(AppException(ex.message ?: ""))
        }
        // emit sits outside the try, so the single value is sent only after every path above has
        // produced a result.
        emit(result)
    }.flowOn(dispatcher)
}
