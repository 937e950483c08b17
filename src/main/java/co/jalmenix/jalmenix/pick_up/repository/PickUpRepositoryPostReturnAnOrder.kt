/*
 * Sends a refund request for an order to the server and emits one result into the given flow
 * collector. The reason is serialized with Gson into a JSON body. A successful response becomes
 * Success with the returned order, and an error response is parsed into a server error. Exceptions
 * thrown before emission become error results instead of escaping.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.HeadersErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.struct.request.RefundOrderRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderElementOld
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.SocketTimeoutException

suspend fun PickUpRepository.returnAnOrderFlow(
  collector: FlowCollector<ResponseResult<OrderElementOld, CamelotErrorElement>>,
  orderId: String,
  reason: String,
) {
  val result: ResponseResult<OrderElementOld, CamelotErrorElement> = try {
    val refundOrderRequest = RefundOrderRequest(reason)
    val mapper = Gson()
    val data = mapper.toJson(refundOrderRequest)
    val body: RequestBody = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    val refundResponse = this.jalmenixCamelotServer.refundOrder(orderId, body)
    var errorBodyRead = false
    runCatching<ResponseResult<OrderElementOld, CamelotErrorElement>> {
      if (refundResponse.isSuccessful) {
        val orderElement = refundResponse.body()
        if (orderElement != null) {
          ResponseResult.Success(orderElement)
        } else {
          // A successful response with no body is still reported as an error, so Success never
          // carries null.
          ResponseResult.Error(AppException("CancelAnOrder successful string is null"))
        }
      } else {
        // The error body can be read only once; if handling fails after reading it, the onFailure
        // branch reports that failure instead of reading the body again.
        errorBodyRead = true
        val errorString = refundResponse.errorBody()?.string()
        if (errorString != null) {
          // The raw error text is parsed together with the response headers to build the server
          // error element.
          val headerErrorDomain = HeadersErrorDomain(refundResponse.headers())
          val camelotError = headerErrorDomain.parse(errorString)
          ResponseResult.Error(AppException(camelotError))
        } else {
          ResponseResult.Error(AppException("error string is null"))
        }
      }
    }.getOrElse {
      // Reached when anything inside runCatching threw; if the error body was already consumed,
      // only the exception message is reported, or an empty message if there is none.
      if (errorBodyRead) {
        ResponseResult.Error(AppException(it.message ?: ""))
      } else {
        // Handling the response failed: report whatever the error body says
        val errorString = refundResponse.errorBody()?.string()
        if (errorString != null) {
          val headerErrorDomain = HeadersErrorDomain(refundResponse.headers())
          val camelotError = headerErrorDomain.parse(errorString)
          ResponseResult.Error(AppException(camelotError))
        } else {
          ResponseResult.Error(AppException("error string is null"))
        }
      }
    }
  } catch (e: SocketTimeoutException) {
    ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
  } catch (e: Exception) {
    ResponseResult.Error(AppException(e.message ?: ""))
  }
  // Emission sits outside the try, so an exception thrown by the collector propagates to the
  // caller instead of becoming an error result.
  collector.emit(result)
}
