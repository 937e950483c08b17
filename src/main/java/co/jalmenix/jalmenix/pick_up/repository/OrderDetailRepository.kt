package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.UpdateOrderRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.flow.Flow

/**
 * Every action returns a Flow of the refreshed order detail bundle, so callers can update the
 * screen from the result.
 */
interface OrderDetailRepository {
  suspend fun getOrderDetail(
    id: String,
  ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>

  suspend fun cancelOrder(
    id: String,
    cancellationReason: String,
  ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>

  suspend fun acceptOrder(
    id: String,
  ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>

  /**
   * Unlike getOrderDetail, this takes a language for the fetched detail.
   */
  suspend fun fetchOrderDetail(
    id: String,
    lang: String,
  ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>

  suspend fun rejectOrder(
    id: String,
    cancellationReason: String,
  ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>

  suspend fun completeOrder(
    id: String,
  ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>

  /**
   * The request is sent as the JSON body of the update call.
   */
  suspend fun updateOrder(
    id: String,
    updateOrderRequest: UpdateOrderRequest,
  ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>
}
