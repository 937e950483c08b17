/*
 * Sends an order update to the server and emits exactly one result into the collecting flow. The
 * request is serialized to a JSON body and passed with the id to the repository server's
 * updateOrder call. The HTTP outcome is then mapped either to Success holding a converted order
 * detail bundle or to an Error wrapping an AppException.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.HeadersErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.struct.request.UpdateOrderRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.SocketTimeoutException

suspend fun FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>.putUpdateTheOrderFlow(
  repository: PickUpRepository,
  updateOrderRequest: UpdateOrderRequest,
  id: String,
) {
  // Assigned on every branch, including both catch blocks, so the single emit at the end always
  // has a value.
  var result: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>
  try {
    val json = Json.encodeToString(UpdateOrderRequest.serializer(), updateOrderRequest)
    val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    val response = repository.jalmenixCamelotServer.updateOrder(
      id,
      body,
    )
    if (response.isSuccessful) {
      val successString = response.body()
      if (successString != null) {
        result = ResponseResult.Success(repository.toLegacyOrderDetailUiBundle(successString))
      } else {
        val element = AppException("UpdateTheOrder successful string is null")
        result = ResponseResult.Error(element)
      }
    } else {
      // A failed response is parsed together with its headers when an error body exists; a missing
      // body gives a generic error.
      val errorString = response.errorBody()?.string()
      if (errorString == null) {
        val element = AppException("error string is null")
        result = ResponseResult.Error(element)
      } else {
        val headers: Headers = response.headers()
        val element = HeadersErrorDomain(headers).parse(errorString)
        val appException = AppException(element)
        result = ResponseResult.Error(appException)
      }
    }
  } catch (exception: SocketTimeoutException) {
    val element = CamelotErrorElement("HttpsTimeout", "")
    val appException = AppException(element)
    result = ResponseResult.Error(appException)
  } catch (exception: Exception) {
    val message = exception.message.orEmpty()
    val appException = AppException(message)
    result = ResponseResult.Error(appException)
  }
  emit(result)
}
