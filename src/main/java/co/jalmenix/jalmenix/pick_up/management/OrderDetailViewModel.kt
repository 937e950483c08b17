/*
 * Backs an order-list screen for one order state. loadOrders turns the chosen state and sort into
 * an OrderListRequest, collects the repository's paging stream and publishes each PagingData
 * through orderPagingFlow. initSortOptions fills the sort choices once and selects the first.
 * selectSort and refresh cancel the loads tracked in requestScope, invalidate the repository and
 * reload with the remembered state, so loadOrders must run before either. updateOrderPaymentState
 * patches one order inside the current page data, and the remaining methods turn delivery, payment
 * and phone fields into display values.
 */
package co.jalmenix.jalmenix.pick_up.management

import kotlinx.coroutines.flow.conflate
import android.content.Context
import android.os.Parcelable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.request.OrderListRequest
import co.jalmenix.jalmenix.api.struct.response.OrderDeliveryMethodElement
import co.jalmenix.jalmenix.api.struct.response.OrderDetailsElement
import co.jalmenix.jalmenix.api.struct.response.OrderPaymentStateElement
import co.jalmenix.jalmenix.api.struct.response.OrderStateElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.GenericListSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.pick_up.repository.OrderPagingRepository
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.PhoneNumberFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class OrderDetailViewModel(
    private val orderRepository: OrderPagingRepository
) : ViewModel() {

    /**
     * Groups every loading job started by loadOrders so refresh and onCleared can stop them
     * together; cancelling it ends the collection that writes into orderPagingFlow.
     */
    val requestScope = CompositeCoroutinesJob()

    /**
     * Last state passed to loadOrders; refresh reloads with it and throws a NullPointerException
     * if it is still null.
     */
    private var orderState: OrderStringType? = null

    /**
     * Stops any loading jobs still running when this ViewModel is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        requestScope.cancel()
    }

    /**
     * Holds empty paging data until the first collection emits; both the loading job and
     * updateOrderPaymentState write to it.
     */
    val orderPagingFlow = MutableStateFlow<PagingData<OrderDetailsElement.Content>>(PagingData.empty())

    /**
     * Read-only view of the same flow for observers.
     */
    val orderPagingStateFlow: StateFlow<PagingData<OrderDetailsElement.Content>>
        get() = orderPagingFlow

    /**
     * Filled once by initSortOptions; each entry pairs a sort field with a direction.
     */
    val sortOptions: MutableList<GenericListSelectionElement<Parcelable>> = arrayListOf()
    /**
     * Holds an element with no options until initSortOptions picks the first entry, so a load
     * before that sends an empty sort string.
     */
    private val _selectedSort = mutableStateOf(GenericListSelectionElement<Parcelable>(listOf(), ""))
    val selectedSort: State<GenericListSelectionElement<Parcelable>>
        get() = _selectedSort

    private val selectedOrderIds = mutableStateListOf("")
    /**
     * Read-only view of the same snapshot list, so Compose readers see additions from addOrderId
     * and the clearing done in refresh.
     */
    val orderIdList: List<String> = selectedOrderIds

    /**
     * Fetches only when the repository reports pending updates; otherwise orderPagingFlow keeps
     * its current value and only orderState changes.
     */
    fun loadOrders(state: OrderStringType) {
        orderState = state
        requestScope.add(viewModelScope.launch {
            if (orderRepository.hasPendingUpdates()) {
                // Maps each tab to the API state; Prepare lists CONFIRMED orders and Returned
                // lists REFUNDED ones.
                val searchState = when (state) {
                    OrderStringType.Pending -> OrderStateElement.PENDING
                    OrderStringType.Prepare -> OrderStateElement.CONFIRMED
                    OrderStringType.Shipped -> OrderStateElement.SHIPPED
                    OrderStringType.Completed -> OrderStateElement.COMPLETED
                    OrderStringType.Cancelled -> OrderStateElement.CANCELED
                    OrderStringType.Returned -> OrderStateElement.REFUNDED
                }
                // The request uses the fixed page size. For the default option built in
                // initSortOptions, CREATION_DATE with DESC, the sort string is the CREATION_DATE
                // apiValue, a comma, then the DESC apiValue.
                val pageSize = OrderListRequest.PAGE_SIZE
                // Each selected option contributes either its sort field or its direction
                val sortBys = _selectedSort.value.data.joinToString(",") { option ->
                        (option as? OrderFilterUiBundle.SortBy)?.apiValue
                            ?: (option as? OrderFilterUiBundle.Direction)?.apiValue ?: "error"
                    }
                // The repository's paging flow is conflated (only the latest PagingData matters), then is cached in
                // this loading job, which refresh cancels, so the same PagingData survives re-collection; every emission
                // replaces orderPagingFlow wholesale, which also discards any local edits made by
                // updateOrderPaymentState.
                (
                    orderRepository.getOrderDetailsPaging(
                        OrderListRequest(
                            _state=searchState,
                            _pageSize = pageSize,
                            sort = sortBys
                        )
                    )
                ).conflate().cachedIn(this@launch).collect { pagingData ->
                    orderPagingFlow.value = pagingData
                }
            }
        })
    }


    /**
     * Does nothing once sortOptions has entries, so repeated calls keep the user's choice. It adds
     * six options, each of three dates newest-first then oldest-first, and selects the first,
     * creation date new to old. A null context still builds the options, but with a placeholder
     * title.
     */
    fun initSortOptions(context: Context?) {
        if (sortOptions.isEmpty()) {
            sortOptions.add(
                GenericListSelectionElement<Parcelable>(
                    listOf(
                        OrderFilterUiBundle.SortBy.CREATION_DATE,
                        OrderFilterUiBundle.Direction.DESC,
                    ), title = context?.getString(R.string.booking_creation_date_new_to_old)
                        ?: "context is null"
                )
            )
            sortOptions.add(
                GenericListSelectionElement<Parcelable>(
                    listOf(
                        OrderFilterUiBundle.SortBy.CREATION_DATE,
                        OrderFilterUiBundle.Direction.ASC,
                    ), title = context?.getString(R.string.booking_creation_date_old_to_new)
                        ?: "context is null"
                )
            )
            sortOptions.add(
                GenericListSelectionElement<Parcelable>(
                    listOf(
                        OrderFilterUiBundle.SortBy.MODIFICATION_DATE,
                        OrderFilterUiBundle.Direction.DESC,
                    ), title = context?.getString(R.string.booking_modification_date_new_to_old)
                        ?: "context is null"
                )
            )
            sortOptions.add(
                GenericListSelectionElement<Parcelable>(
                    listOf(
                        OrderFilterUiBundle.SortBy.MODIFICATION_DATE,
                        OrderFilterUiBundle.Direction.ASC,
                    ), title = context?.getString(R.string.booking_modification_date_old_to_new)
                        ?: "context is null"
                )
            )
            sortOptions.add(
                GenericListSelectionElement<Parcelable>(
                    listOf(
                        OrderFilterUiBundle.SortBy.PAYMENT_DATE,
                        OrderFilterUiBundle.Direction.DESC,
                    ), title = context?.getString(R.string.booking_payment_date_new_to_old)
                        ?: "context is null"
                )
            )
            sortOptions.add(
                GenericListSelectionElement<Parcelable>(
                    listOf(
                        OrderFilterUiBundle.SortBy.PAYMENT_DATE,
                        OrderFilterUiBundle.Direction.ASC,
                    ), title = context?.getString(R.string.booking_payment_date_old_to_new)
                        ?: "context is null"
                )
            )
            _selectedSort.value = sortOptions.first()
        }
    }

    /**
     * Appends the method name or pickup shop name after a hyphen when it is non-empty; for
     * example, a pickup with shop name A gives the pickup label, a hyphen, then A. NotSet and All
     * both show a hyphen.
     */
    fun formatDeliveryMethod(
        context: Context, deliveryMethod: OrderDetailsElement.Content.Delivery
    ): String = when (deliveryMethod.method) {
        OrderDeliveryMethodElement.HomeDelivery -> {
            if (deliveryMethod.methodName.isEmpty()) {
                context.getString(R.string.booking_delivery_home_delivery)
            } else {
                "${context.getString(R.string.booking_delivery_home_delivery)}-${deliveryMethod.methodName}"
            }
        }

        OrderDeliveryMethodElement.Pickup -> {
            if (deliveryMethod.pickupShopName.isEmpty()) {
                context.getString(R.string.booking_delivery_pickup_in_store)
            } else {
                "${context.getString(R.string.booking_delivery_pickup_in_store)}-${deliveryMethod.pickupShopName}"
            }
        }

        OrderDeliveryMethodElement.NotSet -> "-"
        OrderDeliveryMethodElement.All -> "-"
    }

    /**
     * Shows the payment state only for orders from CREATED through COMPLETED; any other state,
     * such as CANCELED or REFUNDED, yields NOT_SET whatever the payment says.
     */
    fun resolvePaidStateByOrderState(
        payment: OrderDetailsElement.Content.Payment, orderStateElement: OrderStateElement
    ): OrderDetailsViewData.PaidState {
        return when (orderStateElement) {
            OrderStateElement.CREATED, OrderStateElement.PENDING, OrderStateElement.CONFIRMED, OrderStateElement.SHIPPED, OrderStateElement.COMPLETED ->
                when (payment.state) {
                    OrderPaymentStateElement.Paid -> OrderDetailsViewData.PaidState.PAID
                    OrderPaymentStateElement.Unpaid -> OrderDetailsViewData.PaidState.UNPAID
                    OrderPaymentStateElement.NOT_SET -> OrderDetailsViewData.PaidState.NOT_SET
                }

            else -> OrderDetailsViewData.PaidState.NOT_SET
        }
    }

    /**
     * Same rule keyed on the tab; Cancelled and Returned, the only values outside the first
     * branch, always give NOT_SET.
     */
    fun resolvePaidState(
        payment: OrderDetailsElement.Content.Payment, orderStringType: OrderStringType
    ): OrderDetailsViewData.PaidState {
        return when (orderStringType) {
            OrderStringType.Pending, OrderStringType.Prepare, OrderStringType.Shipped, OrderStringType.Completed ->
                when (payment.state) {
                    OrderPaymentStateElement.Paid -> OrderDetailsViewData.PaidState.PAID
                    OrderPaymentStateElement.Unpaid -> OrderDetailsViewData.PaidState.UNPAID
                    OrderPaymentStateElement.NOT_SET -> OrderDetailsViewData.PaidState.NOT_SET
                }

            else -> OrderDetailsViewData.PaidState.NOT_SET
        }
    }

    /**
     * Returns a hyphen only when both parts are empty; a missing phone with a country code yields
     * the normalized code alone, otherwise the normalized code is prefixed to the phone unchanged.
     */
    fun formatPhoneNumber(countryCode: String, phone: String): String {
        if (phone.isEmpty() && countryCode.isEmpty()) return "-"
        return PhoneNumberFormatter.normalizeCountryCode(countryCode) + phone
    }

    /**
     * Clears the selection, then cancels the old jobs before invalidating, so the previous
     * collector stops writing into orderPagingFlow. The reload issues a request only if the
     * repository then reports pending updates. Calling this before loadOrders throws because
     * orderState is null.
     */
    fun refresh() {
        selectedOrderIds.clear()
        requestScope.cancel()
        orderRepository.invalidate()
        loadOrders(orderState!!)
    }

    /**
     * Appends without checking for duplicates; the id stays until the next refresh clears the
     * list.
     */
    fun addOrderId(orderId: String) {
        selectedOrderIds.add(orderId)
    }

    /**
     * Only the first selected element is used; an empty list leaves the current sort unchanged.
     * The cast assumes the dialog returns the same element type built in initSortOptions. A new
     * sort reloads the list from its first page, since loadOrders reads the sort into the request.
     */
    fun selectSort(sort: List<SelectionElement>) {
        sort.firstOrNull()?.let {
            _selectedSort.value = it as GenericListSelectionElement<Parcelable>
            refresh()
        }
    }

    /**
     * Rewrites only the order whose id matches, copying it with the mapped payment state and
     * passing every other item through; for example, Paid for order 42 gives that order
     * OrderPaymentStateElement.Paid, and NONE maps to NOT_SET. PagingData.map applies this as the
     * pages are collected.
     */
    fun updateOrderPaymentState(orderId: String, paymentState: OrderDetailUiBundle.OrderPaymentState) {
        orderPagingFlow.value = orderPagingFlow.value.map{orderDetailsElement->
            if(orderDetailsElement.id==orderId){
                orderDetailsElement.copy(
                    _payment = orderDetailsElement.payment.copy(
                        _state = when (paymentState) {
                            OrderDetailUiBundle.OrderPaymentState.Paid -> OrderPaymentStateElement.Paid
                            OrderDetailUiBundle.OrderPaymentState.Unpaid -> OrderPaymentStateElement.Unpaid
                            OrderDetailUiBundle.OrderPaymentState.NONE -> OrderPaymentStateElement.NOT_SET
                        }
                    )
                )
            }else orderDetailsElement
        }

    }
}
