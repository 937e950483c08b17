package co.jalmenix.jalmenix.pick_up.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.dialog.EasychatDialog
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.UpdateOrderRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.chatting.ChatRoomRepository
import co.jalmenix.jalmenix.pick_up.repository.OrderDetailRepository
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Holds the order shown by the order information screen and runs its actions (fetch, checkout for
 * pick-up, ship, complete, cancel, return, edit, chat with the buyer). Each action collects the
 * repository flow with its collector, which publishes the refreshed order or an error event.
 */
class OrderInformationViewModel(
    private val iPickUpRepository: OrderDetailRepository,
    private val errorMessageDomain: ErrorMapper,
    private val orderInformationDataSource: OrderInformationDataSource,
    private val chatResponseStorageProvider: ChatRoomRepository,
) : ViewModel() {

    /** Which buttons the summary shows: the order actions, or only the information rows. */
    enum class ButtonStatus { Action, Information }

    /** The rows of the information list and the last row index that changed. */
    class OrderDetailData(var range: Int = 0, var list: List<OrderInformationData> = listOf())

    /** The order after an action, or the error of the action; null until the first order is set. */
    val orderDetailState = MutableLiveData<UiEvent<InformationData>?>()

    /** The order fetched by getOrderInformation, or the error of the fetch. */
    val orderInformationState = MutableLiveData<UiEvent<OrderDetailUiBundle>>()

    /** One-off events: the buyer's chat room to open, or why it could not be opened. */
    val uiEvents = MutableSharedFlow<UiEvent<EasychatDialog>>(extraBufferCapacity = 1)

    val orderDetailData = OrderDetailData()

    var buttonStatus: ButtonStatus = ButtonStatus.Action
        private set

    private var orderDetailUiBundle: OrderDetailUiBundle? = null

    fun errorMapper(): ErrorMapper = errorMessageDomain

    fun currentOrderDetailBundle(): OrderDetailUiBundle? = orderDetailUiBundle

    fun setButtonStatus(status: ButtonStatus) {
        buttonStatus = status
    }

    /** Shows the given order: builds its information rows and publishes it on orderDetailState. */
    fun setOrderDetail(bundle: OrderDetailUiBundle) {
        orderDetailUiBundle = bundle
        applyOrderDetail(ResponseResult.Success(bundle))
        orderDetailState.value = UiEvent.DataEvent(
            InformationData(bundle, IntRange(0, orderDetailData.range), orderDetailData.list)
        )
    }

    /**
     * Keeps the order of a successful result and rebuilds the information rows from it; the rows
     * get new ids so the list redraws every row. An action's answer (the legacy shape, without
     * delivery, creation date or chat room) only updates the shown order's state, payment state,
     * modification date and reason.
     */
    fun applyOrderDetail(result: ResponseResult.Success<OrderDetailUiBundle, CamelotErrorElement>) {
        val item = result.item
        orderDetailUiBundle = orderDetailUiBundle?.takeIf { it.id == item.id }?.let {
            it.copy(state = item.state, payment = it.payment.copy(state = item.payment.state),
                modificationDate = item.modificationDate, cancellationReason = item.cancellationReason)
        } ?: item
        val list = if (orderInformationDataSource.getItemCount() == 0) {
            orderInformationDataSource.buildInformationList(result.item, buttonStatus == ButtonStatus.Information)
        } else {
            orderInformationDataSource.copyItems()
        }
        orderDetailData.list = list
        orderDetailData.range = (list.size - 1).coerceAtLeast(0)
    }

    fun getOrderInformation(id: String, lang: String) = viewModelScope.launch {
        iPickUpRepository.fetchOrderDetail(id, lang).collect(GetOrderInformationCollector(this@OrderInformationViewModel, this))
    }

    /**
     * The main action of the order by its state: a confirmed home delivery is shipped, any other
     * confirmed order is made ready for pick-up, and a shipped order is completed. Other states
     * have no main action.
     */
    fun submitOrder() {
        val order = orderDetailUiBundle ?: return
        when (order.state) {
            OrderDetailUiBundle.State.CONFIRMED ->
                if (order.delivery.method == OrderDetailUiBundle.OrderDeliveryMethod.HomeDelivery) shipOrder(order.id)
                else checkoutPickupOrder(order.id)
            OrderDetailUiBundle.State.SHIPPED -> completeOrder(order.id)
            else -> {}
        }
    }

    fun checkoutPickupOrder(id: String) = viewModelScope.launch {
        iPickUpRepository.postCheckoutAnPickupDeliveryOrderFlow(id).collect(CheckoutPaymentCollector(this@OrderInformationViewModel, this))
    }

    fun shipOrder(id: String) = viewModelScope.launch {
        iPickUpRepository.postShipAnDeliveryOrderFlow(id).collect(PickingToDeliveryCollector(this@OrderInformationViewModel, this))
    }

    fun completeOrder(id: String) = viewModelScope.launch {
        iPickUpRepository.postCompleteAnOrderFlow(id).collect(OrderCompleteCollector(this@OrderInformationViewModel, this))
    }

    fun cancelOrder(id: String, cancellationReason: String) = viewModelScope.launch {
        iPickUpRepository.postCancelAnOrderFlow(id, cancellationReason).collect(SendCancelOrderCollector(this@OrderInformationViewModel, this))
    }

    fun returnOrder(id: String, cancellationReason: String) = viewModelScope.launch {
        iPickUpRepository.postReturnAnOrderFlow(id, cancellationReason).collect(SendReturnOrderCollector(this@OrderInformationViewModel, this))
    }

    fun updateOrder(id: String, updateOrderRequest: UpdateOrderRequest) = viewModelScope.launch {
        iPickUpRepository.putUpdateTheOrderFlow(id, updateOrderRequest).collect(SendEditMarkedOrderCollector(this@OrderInformationViewModel))
    }

    /** Looks up the buyer's chat room of the order, for the contact-customer action. */
    fun checkChattingToCustomer(roomId: String) = viewModelScope.launch {
        chatResponseStorageProvider.fetchRoom(roomId).collect(CheckChattingToCustomerCollector(this@OrderInformationViewModel))
    }

    /** Whether the order summary block is shown, and whether its detailed rows are expanded. */
    data class SummaryState(private val visible: Boolean, private val expanded: Boolean) {
        fun isVisible() = visible
        fun isExpanded() = expanded
    }

    private val summary = MutableLiveData(SummaryState(visible = true, expanded = false))

    fun summaryState(): LiveData<SummaryState> = summary

    /** The summary's detailed-information button: folds the expanded rows in or out. */
    fun cancelEdit() {
        summary.value = summary.value?.let { it.copy(expanded = !it.isExpanded()) }
    }

    /** The summary's submit button: runs the shown order's main action (see submitOrder). */
    fun confirmOrder() = submitOrder()
}
