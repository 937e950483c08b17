/*
 * Handles the response to an order-complete request: it merges a successful OrderDetailUiBundle
 * into the view model and publishes the rebuilt detail on orderDetailState, or publishes an error
 * event in its place. The order of calls matters. applyOrderDetail updates the model before
 * currentOrderDetailBundle and orderDetailData are read. Errors fall back from a mapped resource,
 * to the "NO_VALUE" trace id, to ErrorResolver.
 */
package co.jalmenix.jalmenix.pick_up.order

import errors.ErrorResolver
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.util.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class OrderCompleteCollector(
    private val model: OrderInformationViewModel,
    private val scope: CoroutineScope
) : FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> {
    override suspend fun emit(value: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>) =
        handleResult(value)

    suspend fun handleResult(it: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>) {
        when (it) {
            is ResponseResult.Success -> {
                // A null orderDetailState means no detail has been shown yet. In that case the
                // success is ignored and the model is left untouched.
                if (model.orderDetailState.value != null) {
                    model.applyOrderDetail(it)
                    // IntRange is inclusive at both ends: a range of 5 yields 0..5. The !! fails
                    // if applying left no current bundle.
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
                // A localized title and message are preferred whenever the mapper recognizes the
                // error name.
                val errorResource = model.errorMapper().getErrorMessageResourceId(it.throwable.getName())
                when {
                    errorResource != null -> {
                        model.orderDetailState.value = UiEvent.ShowMultipleLanguagesErrorEvent(
                            errorResource.titleId,
                            errorResource.messageId
                        )
                    }
                    // The comparison is an exact string match against the trace id.
                    it.throwable.getTraceId() == "NO_VALUE" -> {
                        model.orderDetailState.value = UiEvent.ErrorEvent(throwable = it.throwable.getErrorMessage())
                    }
                    else -> {
                        // This is the fallback for unmapped errors whose trace id is anything
                        // else, including other values.
                        val resolvedError = ErrorResolver(it.throwable).resolve(it.throwable.getTraceId())
                        model.orderDetailState.value = UiEvent.ErrorEvent(resolvedError.name, resolvedError.message)
                    }
                }
            }
        }
    }
}
