package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.HeadersErrorDomain
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.struct.request.CancelOrderRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderElementOld
import com.google.gson.Gson
import java.net.SocketTimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Cold flow: the request is sent once per collection, and each path emits exactly one Success or
 * Error result.
 */
fun PickUpRepository.postCancelAnOrder(
	id: String,
	cancellationReason: String
): Flow<ResponseResult<OrderElementOld, CamelotErrorElement>> =
	flow {
		val result: ResponseResult<OrderElementOld, CamelotErrorElement> = try {
			val jsonString = Gson().toJson(
				CancelOrderRequest(
					cancellationReason = cancellationReason
				)
			)
			val jsonBody =
				jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
			val response = jalmenixCamelotServer.cancelOrder(id = id, cancelOrderRequest = jsonBody)
			// The error body can be read only once, so it is read here and the same string is
			// used below.
			val errorString = response.errorBody()?.string()

			// Anything thrown while parsing inside this block is caught here, so it never
			// reaches the outer catches; the fallback uses the raw error body.
			runCatching<ResponseResult<OrderElementOld, CamelotErrorElement>> {
				if (response.isSuccessful) {
					response.body()?.let {
						ResponseResult.Success(item = it)
					} ?: ResponseResult.Error(
						AppException(
							"CancelAnOrder successful string is null"
						)
					)
				} else {
					// The error body is parsed from the string read above.
					errorString?.let {
						val element = HeadersErrorDomain(response.headers()).parse(it)
						ResponseResult.Error(AppException(element))
					} ?: ResponseResult.Error(AppException("error string is null"))
				}
			}.getOrElse {
				// A failure while handling the response is reported from the error body
				errorString?.let {
					ResponseResult.Error(AppException(it))
				} ?: ResponseResult.Error(AppException("error string is null"))
			}
		} catch (e: SocketTimeoutException) {
			// Timeouts are mapped to a fixed "HttpsTimeout" code with an empty message, separate
			// from other failures.
			val element = CamelotErrorElement("HttpsTimeout", "")
			ResponseResult.Error(AppException(element))
		} catch (e: Exception) {
			// A null exception message becomes an empty string.
			val errorMessage = e.message ?: ""
			ResponseResult.Error(AppException(errorMessage))
		}
		emit(result)
	}
