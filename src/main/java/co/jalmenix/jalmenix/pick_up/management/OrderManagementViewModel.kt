/*
 * Turns the repository's order-state counter into six status tabs and publishes them through a
 * StateFlow, keeping a mutable list as the working copy that highlight and count changes edit in
 * place. The first load fetches the counts, and later loads republish the cached list. When a
 * registered order's bundle arrives, a fresh counter fetch overwrites the counts by position and
 * then, after a short delay, forwards the bundle on a shared flow. A payment bundle is forwarded
 * after the same delay without a fetch, and counter errors are mapped to ContentUiState values on
 * uiEvents.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.OrderStateCounterElement
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.pick_up.order.OrderStatusInformationUiBundle
import co.jalmenix.jalmenix.pick_up.repository.OrderListRepository
import co.jalmenix.jalmenix.util.ApiErrorResult
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.FieldResolutionFailure
import co.jalmenix.jalmenix.util.JobTracker
import co.jalmenix.jalmenix.util.Multilingual
import co.jalmenix.jalmenix.util.ContentUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Builds the order-status tab list from the repository's state counter and re-pushes counts after
 * an order is registered; errors go out through uiEvents as ContentUiState values.
 */
class OrderManagementViewModel(
    private val orderRepository: OrderListRepository,
) : ViewModel() {

    /**
     * Working list whose order is fixed by buildTabs; positions 0 to 5 are relied on by the count
     * update and by isTabMatchingStatus.
     */
    private val tabs = mutableListOf<TabData>()
    /**
     * resetTabs empties only this published value while tabs keeps its entries, so the next
     * loadTabForOrderStatus republishes the cached tabs without a fetch.
     */
    private val tabsState = MutableStateFlow<List<TabData>>(emptyList())
    /**
     * Every coroutine this class launches is added here.
     */
    private val jobs = JobTracker()

    /**
     * With no replay or buffer, an error emitted while nothing collects is dropped.
     */
    private val uiEvents = MutableSharedFlow<ContentUiState<Unit>>()
    private val errorMapper = DefaultErrorMessageResolver()
    /**
     * Like uiEvents, this has no replay, so a bundle emitted with no collector is lost.
     */
    private val registerInformationFlow = MutableSharedFlow<OrderStatusInformationUiBundle>()
    private val registerPaymentInformationFlow = MutableSharedFlow<OrderStatusInformationUiBundle>()

    /**
     * Exposed as a SharedFlow, but a new collector still receives the current list at once because
     * the backing flow is a StateFlow.
     */
    fun getTabsFlow(): SharedFlow<List<TabData>> = tabsState

    /** The count requests' errors; the screen shows each while it collects. */
    fun observeUiEvents(): SharedFlow<ContentUiState<Unit>> = uiEvents

    /**
     * Each call builds a new shared flow in viewModelScope; WhileSubscribed stops the upstream
     * when its last subscriber leaves, and nothing is replayed.
     */
    fun observeRegisterPaymentInformation() = registerPaymentInformationFlow.asSharedFlow()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    fun observeRegisterInformation() = registerInformationFlow.asSharedFlow()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())


    /**
     * The tabs list, not tabsState, decides whether to fetch, so the fetch happens only until
     * buildTabs has filled the list once.
     */
    fun loadTabForOrderStatus() {

        jobs.add(viewModelScope.launch {
            if (tabs.isEmpty()) {
                // collect suspends here for as long as the repository flow keeps emitting.
                collectOrderCounts()
            } else {
                tabsState.value = tabs
            }
        })

    }

    /**
     * The error's name from getName() is what the resolver maps to a message.
     */
    private suspend fun collectOrderCounts() {
        // Each Success emission rebuilds the six tabs, so a counter flow emitting twice still
        // leaves six entries.
        orderRepository.getOrderStateCounter().collect { response ->
            when (response) {
                is ResponseResult.Error -> {
                    // Every error variant becomes a ContentUiState; only ApiErrorResult.Unknown maps to
                    // the plain Error state, the others keep a title and subtitle.
                    when (
                        val uiMessage = errorMapper.toErrorResult(
                            response.throwable.getName()
                        )
                    ) {
                        is Multilingual.HasMultilingual -> {
                            uiEvents.emit(
                                ContentUiState.ApiError(
                                    errorTitle = uiMessage.title,
                                    errorMessage = uiMessage.message
                                )
                            )
                        }

                        is FieldResolutionFailure.Failure -> {
                            uiEvents.emit(
                                ContentUiState.ApiError(
                                    errorTitle = uiMessage.title,
                                    errorMessage = uiMessage.message
                                )
                            )
                        }

                        is ApiErrorResult.Known -> {
                            uiEvents.emit(
                                ContentUiState.ApiError(
                                    errorTitle = uiMessage.title,
                                    errorMessage = uiMessage.message
                                )
                            )
                        }

                        is ApiErrorResult.Unknown -> {
                            uiEvents.emit(
                                ContentUiState.Error(errorMessage = uiMessage.message)
                            )
                        }
                    }
                }

                is ResponseResult.Success -> {
                    // Only the content part of the response is used; it carries the six per-status
                    // counts.
                    buildTabs(response.item.content)
                }
            }
        }
    }

    /**
     * The order of these six lines sets the tab positions: Pending 0, Prepare 1, Shipped 2,
     * Completed 3, Cancelled 4, Returned 5. Clearing first drops any highlight that selectTab set.
     */
    private fun buildTabs(content: OrderStateCounterElement.Content) {
        tabs.clear()
        tabs += TabData(OrderStringType.Pending, content.pendingCount, false, true)
        tabs += TabData(OrderStringType.Prepare, content.confirmedCount, false, true)
        tabs += TabData(OrderStringType.Shipped, content.shippedCount, false, true)
        tabs += TabData(OrderStringType.Completed, content.completedCount)
        tabs += TabData(OrderStringType.Cancelled, content.canceledCount)
        tabs += TabData(OrderStringType.Returned, content.refundedCount)
        tabsState.value = tabs
    }

    /**
     * Exactly the tab at position is highlighted, for example position 2 highlights only Shipped.
     * An out-of-range position highlights none but is still stored. tabsState is not reassigned,
     * so only selectedTabPosition emits.
     */
    fun selectTab(position: Int) {
        tabs.indices.forEach { index ->
            tabs[index].isHighlighted = index == position
        }
        selectedTabPositionState.value = position
    }

    /**
     * position must be within tabs, or the lookup throws. A null status matches no tab. For
     * example, after buildTabs position 1 is Prepare, which matches CONFIRMED.
     */
    fun isTabMatchingStatus(
        position: Int,
        status: OrderDetailUiBundle.State?
    ): Boolean = (
            (tabs[position].orderStringType == OrderStringType.Pending &&
                    status == OrderDetailUiBundle.State.PENDING) ||
                    (tabs[position].orderStringType == OrderStringType.Prepare &&
                            status == OrderDetailUiBundle.State.CONFIRMED) ||
                    (tabs[position].orderStringType == OrderStringType.Shipped &&
                            status == OrderDetailUiBundle.State.SHIPPED) ||
                    (tabs[position].orderStringType == OrderStringType.Completed &&
                            status == OrderDetailUiBundle.State.COMPLETED) ||
                    (tabs[position].orderStringType == OrderStringType.Cancelled &&
                            status == OrderDetailUiBundle.State.CANCELED) ||
                    (tabs[position].orderStringType == OrderStringType.Returned &&
                            status == OrderDetailUiBundle.State.REFUNDED)
            )

    /**
     * Clears only the published list; tabs and the selected position are kept.
     */
    fun resetTabs() {
        tabsState.value = emptyList()
    }

    /**
     * The two bundles are handled independently; each non-null one gets its own coroutine, so
     * either may be null.
     */
    fun setRegisterInformationUiBundle(
        registerOrderStatusInformationUiBundle: OrderStatusInformationUiBundle?,
        registerOrderPaymentInformationUiBundle: OrderStatusInformationUiBundle?
    ) {
        registerOrderStatusInformationUiBundle?.let {
            jobs.add(viewModelScope.launch {
                callTabOrderApiAndUpdateTabListCount(it)
            })
        }

        registerOrderPaymentInformationUiBundle?.let {
            jobs.add(viewModelScope.launch {
                // The payment bundle waits 300 ms but triggers no counter fetch.
                delay(300)
                registerPaymentInformationFlow.emit(it)
            })
        }
    }

    /**
     * Unlike collectOrderCounts, this never creates tabs; it only rewrites counts in place by
     * position, relying on the order buildTabs set.
     */
    private suspend fun callTabOrderApiAndUpdateTabListCount(
        registerOrderStatusInformationUiBundle: OrderStatusInformationUiBundle
    ) {
        orderRepository.getOrderStateCounter().collect { response ->
            when (response) {
                is ResponseResult.Error -> {
                    when (
                        val uiMessage = errorMapper.toErrorResult(
                            response.throwable.getName()
                        )
                    ) {
                        is Multilingual.HasMultilingual -> {
                            uiEvents.emit(
                                ContentUiState.ApiError(
                                    errorTitle = uiMessage.title,
                                    errorMessage = uiMessage.message
                                )
                            )
                        }

                        is FieldResolutionFailure.Failure -> {
                            uiEvents.emit(
                                ContentUiState.ApiError(
                                    errorTitle = uiMessage.title,
                                    errorMessage = uiMessage.message
                                )
                            )
                        }

                        is ApiErrorResult.Known -> {
                            uiEvents.emit(
                                ContentUiState.ApiError(
                                    errorTitle = uiMessage.title,
                                    errorMessage = uiMessage.message
                                )
                            )
                        }

                        is ApiErrorResult.Unknown -> {
                            uiEvents.emit(
                                ContentUiState.Error(errorMessage = uiMessage.message)
                            )
                        }
                    }
                }

                is ResponseResult.Success -> {
                    val content = response.item.content
                    // With no tabs built yet, the new counts are discarded, but the bundle below
                    // is still emitted.
                    if (tabs.isNotEmpty()) {
                        // Update tab counts from the response
                        tabs[0].countValue = content.pendingCount
                        // Index 1 is the Prepare tab, which shows confirmedCount.
                        tabs[1].countValue = content.confirmedCount
                        tabs[2].countValue = content.shippedCount
                        tabs[3].countValue = content.completedCount
                        tabs[4].countValue = content.canceledCount
                        tabs[5].countValue = content.refundedCount
                        tabsState.value = tabs
                    }
                }
            }

            // This delay and emit run after every counter emission, error or success, so a counter
            // flow that emits twice sends the bundle twice.
            delay(300)
            registerInformationFlow.emit(registerOrderStatusInformationUiBundle)
        }
    }

    /**
     * Starts at 0 and changes only through selectTab; it is initialized at construction, before
     * any method can run.
     */
    private val selectedTabPositionState = MutableStateFlow(0)

    /** The position of the highlighted tab, which the screen keeps its tab strip on. */
    val selectedTabPosition: StateFlow<Int> = selectedTabPositionState
}
