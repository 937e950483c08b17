/*
 * Declares actions on a single order identified by id: checkout, cancel, ship, fetch, return,
 * complete and update. Each returns a flow of results that carry an OrderDetailUiBundle or a
 * CamelotErrorElement, so callers can handle every action's outcome the same way.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.UpdateOrderRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.flow.Flow

interface OrderDetailRepository {
  suspend fun postCheckoutAnPickupDeliveryOrderFlow(
    id: String,
  ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>

  /**
   * Cancel and return are the only actions here that take a cancellationReason.
   */
  suspend fun postCancelAnOrderFlow(
    id: String,
    cancellationReason: String,
  ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>

  suspend fun postShipAnDeliveryOrderFlow(
    id: String,
  ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>

  /**
   * Unlike the actions, this takes a language for the fetched detail.
   */
  suspend fun fetchOrderDetail(
    id: String,
    lang: String,
  ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>

  suspend fun postReturnAnOrderFlow(
    id: String,
    cancellationReason: String,
  ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>

  suspend fun postCompleteAnOrderFlow(
    id: String,
  ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>

  /**
   * Update carries its changes in an UpdateOrderRequest instead of separate arguments.
   */
  suspend fun putUpdateTheOrderFlow(
    id: String,
    updateOrderRequest: UpdateOrderRequest,
  ): Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>
}
