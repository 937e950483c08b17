/*
 * Handles the response to a return-order request on the shared OrderInformationViewModel and
 * publishes the outcome on orderDetailState. A success merges the OrderDetailUiBundle through
 * applyOrderDetail, then rebuilds InformationData from the updated bundle, range and list, so the
 * order of those calls matters. Errors fall through a mapped resource, the "NO_VALUE" trace id and
 * then ErrorResolver.
 */
package co.jalmenix.jalmenix.pick_up.order

import errors.ErrorResolver
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.util.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SendReturnOrderCollector(
    private val model: OrderInformationViewModel,
    private val scope: CoroutineScope
) : FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> {
    override suspend fun emit(value: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>) =
        handleResult(value)

    suspend fun handleResult(it: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>) {
        when (it) {
            is ResponseResult.Error -> {
                // A non-null mapped resource ends the lookup, and the trace id is not checked.
                val errorResource = model.errorMapper().getErrorMessageResourceId(it.throwable.getName())
                when {
                    errorResource != null -> {
                        model.orderDetailState.value = UiEvent.ShowMultipleLanguagesErrorEvent(
                            errorResource.titleId,
                            errorResource.messageId
                        )
                    }
                    // An exact "NO_VALUE" trace id yields an event carrying only the server
                    // message.
                    it.throwable.getTraceId() == "NO_VALUE" -> {
                        model.orderDetailState.value = UiEvent.ErrorEvent(throwable = it.throwable.getErrorMessage())
                    }
                    else -> {
                        // All other errors get the name and message chosen by ErrorResolver for
                        // the trace id.
                        val resolvedError = ErrorResolver(it.throwable).resolve(it.throwable.getTraceId())
                        model.orderDetailState.value = UiEvent.ErrorEvent(resolvedError.name, resolvedError.message)
                    }
                }
            }
            is ResponseResult.Success -> {
                // A null orderDetailState causes the success to be dropped without touching the
                // model.
                if (model.orderDetailState.value != null) {
                    model.applyOrderDetail(it)
                    // The range includes both ends, so a range of 1 gives 0..1. The !! throws if
                    // no bundle exists after applying.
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
