/*
 * Asks the booking repository to price the selected products and to create the booking order, then
 * reports each request's outcome through its own LiveData of UiEvent. Each public call first sets
 * a progress event synchronously. It then runs the request in viewModelScope and posts a data
 * event or an error event. A successful price result is also cached in calculateElement. Failures
 * are mapped through ErrorMapper: when it yields a title resource id, a resource-based error event
 * is posted; otherwise the error's own message text is posted.
 */
package co.jalmenix.jalmenix.chatting.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.api.struct.response.CalculateElement
import co.jalmenix.jalmenix.chatting.booking.order_information.SearchShopInformation
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel
import co.jalmenix.jalmenix.chatting.booking.product_select.UISelectCountProductContent
import co.jalmenix.jalmenix.chatting.booking.repository.IBookingRepository
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.UiEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BookingCalculateViewModel(
    private val iBookingRepository: IBookingRepository,
    private val errorMessageWidgetDomain: ErrorMapper
) : ViewModel() {

    /**
     * Handle of the latest pricing coroutine, replaced on each getCalculateTotal call.
     */
    private var calculateJob: Job? = null
    /**
     * Handle of the latest order coroutine, cancelled in onCleared.
     */
    private var sendOrderJob: Job? = null
    private var bookingJob: Job? = null

    /**
     * For cache calculate price
     */
    var calculateElement: CalculateElement? = null
        private set

    /**
     * Receives a progress event on the calling thread, then a data or error event once the pricing
     * request returns.
     */
    private val _calculateState: MutableLiveData<UiEvent<CalculateElement>> = MutableLiveData()
    val calculateState: LiveData<UiEvent<CalculateElement>> get() = _calculateState

    private val _sendOrderState = MutableLiveData<UiEvent<Unit>>()
    val sendOrderState: LiveData<UiEvent<Unit>> get() = _sendOrderState


    /**
     * Cancels any request still running when the ViewModel is discarded.
     */
    override fun onCleared() {
        super.onCleared()

        calculateJob?.cancel()
        sendOrderJob?.cancel()
        bookingJob?.cancel()
    }

    fun getCalculateTotal(
        platform: String,
        channelId: String,
        selectProductList: List<UISelectCountProductContent>,
        discount: BookingProductSelectAdapterViewModel.Discount
    ) {
        // Uses value rather than postValue, so the progress event is set before the request
        // starts; LiveData requires this to be called on the main thread.
        _calculateState.value = UiEvent.ShowProgressEvent()

        // A new call cancels the previous job before replacing it, so only the latest result
        // updates the cache.
        calculateJob?.cancel()
        calculateJob = viewModelScope.launch {
            when (val result =
                iBookingRepository.calculateBookingPrice(
                    platform = platform,
                    channelId = channelId,
                    selectProductList = selectProductList,
                    discount = discount
                )) {
                is ResponseResult.Success -> {
                    // The element is cached before the event is posted, so an observer handling
                    // the data event can read the same element back from calculateElement.
                    calculateElement = result.item

                    _calculateState.postValue(UiEvent.DataEvent(result.item))
                }
                is ResponseResult.Error -> {
                    // The error's name selects the resources. For example, an entry with both a
                    // title id and a message id produces ShowMultipleLanguagesErrorEvent carrying
                    // both ids. A null entry or a null titleId falls back to the error's message
                    // text.
                    val errorMessage =
                        errorMessageWidgetDomain.getErrorMessageResourceId(error = result.throwable.getName())

                    if (errorMessage == null || errorMessage.titleId == null) {
                        _calculateState.postValue(UiEvent.ErrorEvent(throwable = result.throwable.getErrorMessage()))
                    } else {
                        _calculateState.postValue(
                            UiEvent.ShowMultipleLanguagesErrorEvent(
                                errorTitle = errorMessage.titleId,
                                errorMessage = errorMessage.messageId
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The calculateElement parameter shadows the cached property, so the order uses whatever
     * pricing the caller passes in, not the cached value.
     */
    fun sendOrder(
        customerUsername: String,
        firstName: String,
        lastName: String?,
        phoneCountryCode: String?,
        phone: String?,
        shopInformation: SearchShopInformation?,
        list: List<UISelectCountProductContent>,
        calculateElement: CalculateElement,
        platform: String,
        channelId: String,
        deliveryMethods: BookingSettingPanel.DeliveryMethods,
        paymentMethods: BookingSettingPanel.PaymentMethods,
        remark: String,
        language: String,
        deliveryMethodFlatRate: BookingSettingPanel.DeliveryMethod?
    ) {
        // Set synchronously, as in getCalculateTotal, so the UI shows progress before the
        // coroutine runs.
        _sendOrderState.value = UiEvent.ShowProgressEvent()

        sendOrderJob = viewModelScope.launch {
            when (val result =
                iBookingRepository.createBooking(
                    customerUsername,
                    firstName,
                    lastName,
                    phoneCountryCode,
                    phone,
                    shopInformation,
                    list,
                    calculateElement,
                    platform,
                    channelId,
                    deliveryMethods,
                    paymentMethods,
                    remark,
                    language,
                    deliveryMethodFlatRate
                )
            ) {
                is ResponseResult.Success -> {
                    // The order result carries no payload; a Unit data event only signals that
                    // creation succeeded.
                    _sendOrderState.postValue(UiEvent.DataEvent(Unit))
                }
                is ResponseResult.Error -> {
                    // Uses the same mapping as pricing: a non-null titleId gives the
                    // resource-based event, and anything else gives the raw message.
                    val errorMessage =
                        errorMessageWidgetDomain.getErrorMessageResourceId(error = result.throwable.getName())

                    if (errorMessage == null || errorMessage.titleId == null) {
                        _sendOrderState.postValue(UiEvent.ErrorEvent(throwable = result.throwable.getErrorMessage()))
                    } else {
                        _sendOrderState.postValue(
                            UiEvent.ShowMultipleLanguagesErrorEvent(
                                errorTitle = errorMessage.titleId,
                                errorMessage = errorMessage.messageId
                            )
                        )
                    }
                }
            }
        }
    }
}
