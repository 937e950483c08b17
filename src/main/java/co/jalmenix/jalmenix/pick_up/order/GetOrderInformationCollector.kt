/*
 * Publishes the result of loading order information into orderInformationState, a separate state
 * from the orderDetailState that the other order collectors write. On success the
 * OrderDetailUiBundle is stored directly. There is no applyOrderDetail step and no check that the
 * state is non-null, so the first result is always taken. Errors use the same ordered fallback as
 * the detail collectors: the mapped resource, then the "NO_VALUE" trace id, then ErrorResolver.
 */
package co.jalmenix.jalmenix.pick_up.order

import errors.ErrorResolver
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.util.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class GetOrderInformationCollector(
    private val model: OrderInformationViewModel,
    private val scope: CoroutineScope
) : FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> {
    override suspend fun emit(value: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>) =
        handleResult(value)

    suspend fun handleResult(it: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>) {
        when (it) {
            is ResponseResult.Success -> {
                model.orderInformationState.value = UiEvent.DataEvent(it.item)
            }
            is ResponseResult.Error -> {
                // The trace-id branches below are reached only when the mapper returns null for
                // this error name.
                val errorResource = model.errorMapper().getErrorMessageResourceId(it.throwable.getName())
                when {
                    errorResource != null -> {
                        model.orderInformationState.value = UiEvent.ShowMultipleLanguagesErrorEvent(
                            errorResource.titleId,
                            errorResource.messageId
                        )
                    }
                    // This branch carries the error message alone, with no separate name.
                    it.throwable.getTraceId() == "NO_VALUE" -> {
                        model.orderInformationState.value = UiEvent.ErrorEvent(throwable = it.throwable.getErrorMessage())
                    }
                    else -> {
                        // The resolver decides the final name and message from the error and its
                        // trace id.
                        val resolvedError = ErrorResolver(it.throwable).resolve(it.throwable.getTraceId())
                        model.orderInformationState.value = UiEvent.ErrorEvent(resolvedError.name, resolvedError.message)
                    }
                }
            }
        }
    }
}
