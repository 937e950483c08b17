/*
 * Handles the response to a cancel-order request. A successful OrderDetailUiBundle is merged into
 * OrderInformationViewModel and republished as InformationData on orderDetailState; an error
 * replaces that state with an error event. applyOrderDetail must run before
 * currentOrderDetailBundle and orderDetailData are read, so that the published data matches the
 * response. Errors are mapped by name first, then checked for the "NO_VALUE" trace id, then passed
 * to ErrorResolver.
 */
package co.jalmenix.jalmenix.pick_up.order

import errors.ErrorResolver
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.util.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SendCancelOrderCollector(
    private val model: OrderInformationViewModel,
    private val scope: CoroutineScope
) : FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> {
    override suspend fun emit(value: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>) =
        handleResult(value)

    suspend fun handleResult(it: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>) {
        when (it) {
            is ResponseResult.Success -> {
                // The success is skipped when nothing has been published to orderDetailState yet.
                if (model.orderDetailState.value != null) {
                    model.applyOrderDetail(it)
                    // For a range of 4 the IntRange is 0..4, which is five positions. The !!
                    // throws if the model holds no bundle after applying.
                    model.orderDetailState.value = UiEvent.DataEvent(
                        InformationData(
                            model.currentOrderDetailBundle()!!,
                            IntRange(0, model.orderDetailData.range),
                            model.orderDetailData.list
                        )
                    )
                }
            }
            is ResponseResult.Error -> {
                // When a mapped resource exists, it is shown regardless of the trace id.
                val errorResource = model.errorMapper().getErrorMessageResourceId(it.throwable.getName())
                when {
                    errorResource != null -> {
                        model.orderDetailState.value = UiEvent.ShowMultipleLanguagesErrorEvent(
                            errorResource.titleId,
                            errorResource.messageId
                        )
                    }
                    // This branch is taken only when the mapper returned null and the trace id
                    // equals "NO_VALUE".
                    it.throwable.getTraceId() == "NO_VALUE" -> {
                        model.orderDetailState.value = UiEvent.ErrorEvent(throwable = it.throwable.getErrorMessage())
                    }
                    else -> {
                        // The resolver's result supplies both fields of the error event.
                        val resolvedError = ErrorResolver(it.throwable).resolve(it.throwable.getTraceId())
                        model.orderDetailState.value = UiEvent.ErrorEvent(resolvedError.name, resolvedError.message)
                    }
                }
            }
        }
    }
}
