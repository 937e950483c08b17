/*
 * Loads order details for a scanned id and reports the outcome to the UI as a stream of UiEvents.
 * getOrder marks a request as pending, posts a progress event, then collects the repository flow
 * and turns each Success or Error into a data or error event on one LiveData.
 * orderLiveDataSharedFlow reads that LiveData as a flow and clears the pending flag once a data or
 * error event passes through. The awaitingResult flag is the state shared by getOrder and that
 * flow, so a call to getOrder is what opens the stream to non-null events.
 */
package co.jalmenix.jalmenix.pick_up.qrcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.pick_up.repository.OrderDetailRepository
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.SingleLiveEvent
import co.jalmenix.jalmenix.util.UiEvent
import errors.ErrorMessageBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.json.ResponseResult

class QrCodeScannerViewModel constructor(
    private val iPickUpRepository: OrderDetailRepository,
    private val errorMessageDomain: ErrorMapper
): ViewModel() {

     /**
      * getOrder is the only writer; the UI reads it as orderLiveData and, through asFlow, as
      * orderLiveDataSharedFlow.
      */
     private val _orderLiveEvent = SingleLiveEvent<UiEvent<OrderDetailUiBundle>>()
      val orderLiveData: LiveData<UiEvent<OrderDetailUiBundle>> = _orderLiveEvent
    /**
     * Set by getOrder and cleared only in the onEach below, so ShowProgressEvent passes through
     * while the flag stays set.
     */
    private var awaitingResult = false
    private var orderJob: Job? = null
    // events that arrive while no request is pending are passed on as null
    val orderLiveDataSharedFlow : SharedFlow<UiEvent<OrderDetailUiBundle>?> =
        orderLiveData.asFlow().map { event -> if(awaitingResult) event else null }.onEach { event ->
            if (event is UiEvent.DataEvent) {
                // The map step reads the flag before this clears it, so the final data or error
                // event is itself emitted and only the events after it become null.
                awaitingResult = false
            }else if (event is UiEvent.ErrorEvent){
                awaitingResult = false
            }
            else if (event is UiEvent.ShowMultipleLanguagesErrorEvent){
                awaitingResult = false
            }
        }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    override fun onCleared() {
        super.onCleared()
        orderJob?.cancel()
    }
    fun getOrder(id : String, diffUiShowErrorMessage: String, lang: String) {

        // This must come before the progress event is posted, or the map step would turn that
        // event into null.
        awaitingResult = true
        _orderLiveEvent.value = UiEvent.ShowProgressEvent()
        // Each call cancels the earlier job before replacing orderJob, and the latest job is
        // cancelled in onCleared.
        orderJob?.cancel()
        // viewModelScope runs on the main dispatcher, which the LiveData value setter needs.
        orderJob = viewModelScope.launch {
            iPickUpRepository.fetchOrderDetail(id, lang).collect { response ->
                when(response) {
                    is ResponseResult.Success -> {
                        _orderLiveEvent.value =
                            UiEvent.DataEvent(response.item)
                    }
                    is ResponseResult.Error -> {
                        // A known error name maps to a title and message resource id pair, which
                        // takes precedence over the server message text.
                        errorMessageDomain.getErrorMessageResourceId(response.throwable.getName())?.let { errorResourceIds ->
                            //handle for show 2 format language
                            _orderLiveEvent.value = UiEvent.ShowMultipleLanguagesErrorEvent(
                                errorResourceIds.titleId,
                                errorResourceIds.messageId
                            )
                        } ?: run {
                            // When the message is the NO_VALUE marker, the trace id goes into the
                            // throwable argument and the caller's text is not used.
                            if(response.throwable.getErrorMessage() == "NO_VALUE"){
                                //no message to show: report the error code only
                                _orderLiveEvent.value = UiEvent.ErrorEvent(
                                    throwable = response.throwable.getTraceId()
                                )
                            }else {
                                // For example, the text "Order failed" with the server message
                                // "Timeout" gives "Order failed \n Timeout", with a line break
                                // between the two parts.
                                val showErrorMessage = diffUiShowErrorMessage + " \n " + response.throwable.getErrorMessage()
                                val errorResult = ErrorMessageBuilder(response.throwable).withMessage(showErrorMessage)
                                _orderLiveEvent.value = UiEvent.ErrorEvent(
                                    errorResult.name,
                                    errorResult.code
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
