/*
 * Loads order details page by page through the repository and turns each page into pairs of an
 * order state and the orders in that state, for the Paging library. The same request object is
 * reused for every load, with only its page number changed. A state gets its own header only the
 * first time it is seen across pages. Orders in an already-seen state are grouped under NOT_SET,
 * so the set of seen states must survive between loads.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.paging.PagingSource
import androidx.paging.PagingState
import co.jalmenix.jalmenix.api.struct.request.OrderListRequest
import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateElement
import co.jalmenix.jalmenix.pick_up.repository.OrderListRepository
import app.json.ResponseResult

internal class OrderDetailsGroupPagingSource(private val orderRepository: OrderListRepository) :
    PagingSource<Int, Pair<OrderStateElement, List<OrderDetailsElement.Content>>>() {
    /**
     * Records every state already used as a group key on some page; nothing here clears it, so
     * headers stay suppressed for this instance's lifetime.
     */
    private val mTitlesHasBeenAdded: MutableList<OrderStateElement> = ArrayList()

    var request: OrderListRequest = OrderListRequest()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Pair<OrderStateElement, List<OrderDetailsElement.Content>>> {
        // Pages are numbered from 1 when no key is given, and page 1 has no previous key.
        val currentPage = params.key ?: 1
        val prevKey = if (currentPage > 1) currentPage - 1 else null
        request.setPage(currentPage)
        return when (val result = orderRepository.getOrderDetails(request)) {
            is ResponseResult.Success -> {
                if (result.item.content.isNotEmpty()) {
                    val maps: MutableMap<OrderStateElement, MutableList<OrderDetailsElement.Content>> =
                        result.item.content.groupByTo(
                            mutableMapOf(),
                            { it.state })
                    val groupByHeaderData =
                        LinkedHashMap<OrderStateElement, MutableList<OrderDetailsElement.Content>>(
                            maps.size
                        )
                    // A state whose header was already emitted on an earlier page is put under NOT_SET
                    for ((k, v) in maps) {
                        // Example: page 1 holds states A and B and page 2 holds A and C, so page 2
                        // yields NOT_SET with A's orders, then C.
                        val key = if (!mTitlesHasBeenAdded.contains(k)) {
                            mTitlesHasBeenAdded.add(k)
                            k
                        } else {
                            OrderStateElement.NOT_SET
                        }
                        // Several repeated states on one page all merge into one NOT_SET list,
                        // placed where the first repeat was met.
                        groupByHeaderData.getOrPut(key) { ArrayList() }.addAll(v)
                    }

                    // The cast only widens each MutableList value to List.
                    @Suppress("UNCHECKED_CAST")
                    val resultList = groupByHeaderData.asSequence()
                        .map { Pair(it.key, it.value) }
                        .toList() as List<Pair<OrderStateElement, List<OrderDetailsElement.Content>>>

                    // Any non-empty page offers a next page; an empty content list ends paging
                    // with nextKey null.
                    LoadResult.Page(
                        data = resultList,
                        prevKey = prevKey,
                        nextKey = currentPage + 1
                    )
                } else
                    LoadResult.Page(
                        data = emptyList(),
                        prevKey = prevKey,
                        nextKey = null
                    )
            }
            is ResponseResult.Error -> {
                // A repository failure becomes a load error instead of being thrown.
                LoadResult.Error(result.throwable.asThrowable())
            }
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Pair<OrderStateElement, List<OrderDetailsElement.Content>>>): Int? {
        return state.anchorPosition?.let { anchor ->
            val closest = state.closestPageToPosition(anchor)
            // Rebuilds the anchor page's key from its neighbours: prevKey 2 gives 3, and page 1,
            // with no prevKey, uses nextKey 2 to give 1.
            closest?.prevKey?.plus(1) ?: closest?.nextKey?.minus(1)
        }
    }
}
