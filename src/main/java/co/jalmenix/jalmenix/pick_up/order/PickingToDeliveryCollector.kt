/*
 * Handles the response to a picking-to-delivery request against the shared
 * OrderInformationViewModel and writes the outcome to orderDetailState. A success is applied
 * through applyOrderDetail, and then an InformationData is rebuilt from the model's current
 * bundle, range and list. Errors choose, in order, a mapped resource, the "NO_VALUE" trace id or
 * ErrorResolver. The Error branch comes first here, but each value matches only one is-check, so
 * the order has no effect.
 */
package co.jalmenix.jalmenix.pick_up.order

import errors.ErrorResolver
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.util.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PickingToDeliveryCollector(
    private val model: OrderInformationViewModel,
    private val scope: CoroutineScope
) : FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> {
    override suspend fun emit(value: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>) =
        handleResult(value)

    suspend fun handleResult(it: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>) {
        when (it) {
            is ResponseResult.Error -> {
                // The error name is mapped to title and message resource ids. Null means the name
                // has no mapping.
                val errorResource = model.errorMapper().getErrorMessageResourceId(it.throwable.getName())
                when {
                    errorResource != null -> {
                        model.orderDetailState.value = UiEvent.ShowMultipleLanguagesErrorEvent(
                            errorResource.titleId,
                            errorResource.messageId
                        )
                    }
                    // An exact "NO_VALUE" trace id shows the server's message with no name.
                    it.throwable.getTraceId() == "NO_VALUE" -> {
                        model.orderDetailState.value = UiEvent.ErrorEvent(throwable = it.throwable.getErrorMessage())
                    }
                    else -> {
                        // ErrorResolver supplies both the name and the message for every remaining
                        // error.
                        val resolvedError = ErrorResolver(it.throwable).resolve(it.throwable.getTraceId())
                        model.orderDetailState.value = UiEvent.ErrorEvent(resolvedError.name, resolvedError.message)
                    }
                }
            }
            is ResponseResult.Success -> {
                // While the state is still null, the success is discarded and applyOrderDetail is
                // not called.
                if (model.orderDetailState.value != null) {
                    model.applyOrderDetail(it)
                    // The model must be updated before these reads. The range covers 0 to
                    // orderDetailData.range inclusive, e.g. 2 gives three positions, and !! throws
                    // when no bundle is present.
                    model.orderDetailState.value = UiEvent.DataEvent(
                        InformationData(
                            model.currentOrderDetailBundle()!!,
                            IntRange(0, model.orderDetailData.range),
                            model.orderDetailData.list
                        )
                    )
                }
            }
        }
    }
}
