/*
 * Declares paged order streams built from an OrderListRequest, with invalidate and
 * hasPendingUpdates exposed alongside them.
 */
package co.jalmenix.jalmenix.pick_up.repository

import androidx.paging.PagingData
import co.jalmenix.jalmenix.api.struct.request.OrderListRequest
import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateElement
import kotlinx.coroutines.flow.Flow
import kotlin.Pair

interface OrderPagingRepository {
  fun invalidate()
  fun hasPendingUpdates(): Boolean
  fun getOrderDetailsPaging(
    order: OrderListRequest,
  ): Flow<PagingData<OrderDetailsElement.Content>>

  /**
   * Each paged item pairs an order state with the list of order contents that go with it.
   */
  fun getOrderStatePaging(
    order: OrderListRequest,
  ): Flow<PagingData<Pair<OrderStateElement, List<OrderDetailsElement.Content>>>>
}
