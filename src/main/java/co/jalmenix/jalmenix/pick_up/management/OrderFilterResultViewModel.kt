/*
 * Backs a filtered order-results screen with two streams: paged order details and per-state order
 * counts. Both requests are built from the same OrderFilterUiBundle through toRequest. Each
 * launched coroutine is added to requestScope and runs in viewModelScope. Paging goes through
 * OrderPagingRepository and counts through OrderListRepository. refreshResults clears the counts,
 * invalidates the paging repository and then starts both loads again.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateCounterElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateElement
import co.jalmenix.jalmenix.pick_up.repository.OrderListRepository
import co.jalmenix.jalmenix.pick_up.repository.OrderPagingRepository
import co.jalmenix.jalmenix.util.ApiErrorResult
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.FieldResolutionFailure
import co.jalmenix.jalmenix.util.Multilingual
import co.jalmenix.jalmenix.util.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch

class OrderFilterResultViewModel(
    private val orderRepositoryDomain: OrderPagingRepository,
    orderRepository: OrderListRepository,
    private val orderFilter: OrderFilterUiBundle
) : OrderDetailViewModel(orderRepositoryDomain) {
    private val orderRepository = orderRepository

    /**
     * Starts as empty PagingData and is exposed read-only through pagingDataFlow; each item pairs
     * an order state with its list of order contents.
     */
    private val pagingData =
        MutableStateFlow<PagingData<Pair<OrderStateElement, List<OrderDetailsElement.Content>>>>(
            PagingData.empty()
        )

    val pagingDataFlow: StateFlow<PagingData<Pair<OrderStateElement, List<OrderDetailsElement.Content>>>>
        get() = pagingData

    /**
     * Turns the name of a failed request's throwable into a typed error result for the
     * status-count branch.
     */
    private val statusMapper: ErrorMapper = DefaultErrorMessageResolver()


    fun filterOrderDetails() {
        requestScope.add(viewModelScope.launch {
            orderRepositoryDomain.run {
                // Details are fetched only when the paging repository reports pending updates;
                // otherwise the coroutine ends without emitting.
                if (hasPendingUpdates())
                    // conflate keeps only the newest PagingData when the collector lags, and
                    // cachedIn shares the paged data within viewModelScope. Each value goes to
                    // orderPagingFlow.
                    getOrderDetailsPaging(orderFilter.toRequest()).conflate()
                        .cachedIn(viewModelScope)
                        .collect { orderPagingFlow.value = it }
            }
        })
    }

    /**
     * All seven counter fields start null until a successful response replaces them.
     */
    private val statusCounterState =
        MutableStateFlow(OrderStateCounterElement.Content(null, null, null, null, null, null, null))
    val statusCounterFlow: StateFlow<OrderStateCounterElement.Content> = statusCounterState
    fun getOrderStatusCount() {
        requestScope.add(viewModelScope.launch {
            // A count request is made only while the stored totalCount equals 0; any other value
            // makes the launched coroutine return at once.
            if (statusCounterState.value.totalCount == 0)
                orderRepository.getOrderStateCounter(orderFilter.toRequest())
                    .collect { event ->
                        when (event) {
                            is ResponseResult.Error -> {
                                // Multilingual, field-resolution and known API errors become
                                // UiState.ApiError built from their first two components. An
                                // unknown error becomes UiState.Error carrying its message.
                                when (val errorResult =
                                    statusMapper.toErrorResult(event.throwable.getName())) {
                                    is Multilingual.HasMultilingual -> UiState.ApiError(
                                        errorResult.component1(),
                                        errorResult.component2()
                                    )

                                    is FieldResolutionFailure.Failure -> UiState.ApiError(
                                        errorResult.component1(),
                                        errorResult.component2()
                                    )

                                    is ApiErrorResult.Known -> UiState.ApiError(
                                        errorResult.component1(),
                                        errorResult.component2()
                                    )

                                    is ApiErrorResult.Unknown -> UiState.Error(errorResult.message)
                                }
                            }

                            is ResponseResult.Success -> {
                                // A success replaces the whole counter object, so every field
                                // comes from the latest response.
                                statusCounterState.value = event.item.content
                            }
                        }
                    }
            else
                return@launch
        })
    }

    fun refreshResults() {
        // Counts are reset before getOrderStatusCount runs, because that method decides from the
        // stored totalCount whether to request.
        statusCounterState.value = OrderStateCounterElement.Content(null, null, null, null, null, null, null)
        // Invalidation comes before filterOrderDetails, which checks hasPendingUpdates on this
        // same repository.
        orderRepositoryDomain.invalidate()
        getOrderStatusCount()
        filterOrderDetails()
    }
}
