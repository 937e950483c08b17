/*
 * Declares order-list queries, a per-state counter and a set of order details, both driven by an
 * OrderListRequest.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.OrderListRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateCounterElement
import kotlinx.coroutines.flow.Flow

interface OrderListRepository {
  fun getOrderStateCounter(
    order: OrderListRequest? = null,
  ): Flow<ResponseResult<OrderStateCounterElement, CamelotErrorElement>>

  /**
   * Unlike the counter, this requires a request and returns one result directly instead of a flow.
   */
  suspend fun getOrderDetails(
    order: OrderListRequest,
  ): ResponseResult<OrderDetailsElement, CamelotErrorElement>
}
