/*
 * Loads order details one page at a time for the Paging library, keyed by page number starting at
 * 1. Each load writes the page into a shared request and fetches it through OrderListRepository. A
 * failed fetch becomes a LoadResult.Error. An empty page ends forward paging, and getRefreshKey
 * turns the page nearest the scroll anchor back into its own key.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.OrderListRequest
import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement
import co.jalmenix.jalmenix.pick_up.repository.OrderListRepository

class OrderDetailsPagingSource(private val orderRepository: OrderListRepository) :

    PagingSource<Int, OrderDetailsElement.Content>() {

    /**
     * Shared across all loads: each call to load overwrites its page before fetching.
     */
    var request: OrderListRequest = OrderListRequest()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderDetailsElement.Content> {
        // Start refresh at page 1 if undefined.
        val page = params.key ?: 1

        request.setPage(page)

        return when (val orderFulfillmentDetails = orderRepository.getOrderDetails(request)) {
            is ResponseResult.Success -> {
                // Page 1 has no previous key, so backward paging stops there; on page 3, prevKey
                // is 2.
                val prevKey = if (page > 1) page - 1 else null
                orderFulfillmentDetails.item.content.run {
                    // A page with items points on to page + 1, for example page 3 to page 4. A
                    // page with no items gives null, which ends paging.
                    val nextKey = if (this.isNotEmpty()) page + 1 else null
                    LoadResult.Page(data = this, prevKey = prevKey, nextKey = nextKey)
                }
            }

            is ResponseResult.Error -> LoadResult.Error(orderFulfillmentDetails.throwable.asThrowable())
        }
    }

    override fun getRefreshKey(state: PagingState<Int, OrderDetailsElement.Content>): Int? {
        return state.anchorPosition?.let { anchor ->
            val closest = state.closestPageToPosition(anchor)
            // Recovers the anchored page's own key: a prevKey of 2 gives 3, and a page with only
            // nextKey 4 also gives 3.
            closest?.prevKey?.plus(1) ?: closest?.nextKey?.minus(1)
        }
    }
}
