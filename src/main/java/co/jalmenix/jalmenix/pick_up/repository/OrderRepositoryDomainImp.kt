/*
 * Builds and caches two paged order streams over one OrderListRepository: a flat list of order
 * details and a list grouped by order state. Each getter stores the latest request in a holder
 * source, then builds its Pager flow only once. The Pager's factory makes a new source on each run
 * and copies the request from the previous source. invalidate drops both flows and rewinds the
 * requests to page 1, so the next getter call builds new flows.
 */
package co.jalmenix.jalmenix.pick_up.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import co.jalmenix.jalmenix.api.struct.request.OrderListRequest
import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateElement
import co.jalmenix.jalmenix.pick_up.management.OrderDetailsGroupPagingSource
import co.jalmenix.jalmenix.pick_up.management.OrderDetailsPagingSource
import kotlinx.coroutines.flow.Flow

class OrderRepositoryDomainImp constructor(private val orderRepository: OrderListRepository):OrderPagingRepository{

    private var orderDetailsPagingSource: OrderDetailsPagingSource? = null
    private var orderDetailsGroupPagingSource: OrderDetailsGroupPagingSource? = null
    private var orderListFlow: Flow<PagingData<OrderDetailsElement.Content>>? = null
    private var orderGroupFlow: Flow<PagingData<Pair<OrderStateElement, List<OrderDetailsElement.Content>>>>? = null

    override fun getOrderDetailsPaging(order: OrderListRequest): Flow<PagingData<OrderDetailsElement.Content>>{
        if (orderDetailsPagingSource == null){
            orderDetailsPagingSource = OrderDetailsPagingSource(orderRepository)
        }
        // When the flow already exists, this request stays in the stored source until the Pager
        // next runs its factory.
        orderDetailsPagingSource?.request = order

        if(orderListFlow == null){

            orderListFlow = Pager(PagingConfig(pageSize = OrderListRequest.PAGE_SIZE)){
                // The factory builds a fresh source each time it runs, carrying over the current request.
                val source = OrderDetailsPagingSource(orderRepository)
                source.request = orderDetailsPagingSource!!.request
                // Replacing the field means later getter calls and invalidate act on the source
                // the Pager is using now.
                orderDetailsPagingSource = source
                source
            }.flow
        }

        return (orderListFlow)!!
    }

    override fun getOrderStatePaging(order: OrderListRequest): Flow<PagingData<Pair<OrderStateElement, List<OrderDetailsElement.Content>>>> {
        if(orderDetailsGroupPagingSource == null){
            orderDetailsGroupPagingSource = OrderDetailsGroupPagingSource(orderRepository)
        }
        orderDetailsGroupPagingSource?.request = order

        if(orderGroupFlow == null){
            orderGroupFlow = Pager(PagingConfig(pageSize = 2)) {
                val source = OrderDetailsGroupPagingSource(orderRepository)
                source.request = orderDetailsGroupPagingSource!!.request
                orderDetailsGroupPagingSource = source
                // The factory lambda must return a PagingSource with Int keys and pairs of state
                // and orders.
                source as PagingSource<Int, Pair<OrderStateElement, List<OrderDetailsElement.Content>>>
            }.flow
        }

        return orderGroupFlow!!
    }

    // Drops the cached flows and rewinds both requests to the first page.
    override fun invalidate() {
        orderListFlow = null
        orderGroupFlow = null
        // The requests are kept, so the next getter call reuses them starting
        // from page 1.
        orderDetailsPagingSource?.request?.setPage(1)
        orderDetailsGroupPagingSource?.request?.setPage(1)
    }

    override fun hasPendingUpdates(): Boolean {
        // True only when both flows are dropped, as after invalidate and before either getter
        // rebuilds one; one rebuilt flow makes it false.
        return orderListFlow == null && orderGroupFlow == null
    }
}
