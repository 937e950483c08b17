/*
 * Handles the response to an edit-marked-order request on orderDetailState. It differs from the
 * other detail collectors in two ways. A success is always applied and published, even when the
 * state is still null. Errors are classified by the mapper's toErrorResult, whose result type
 * picks the event instead of the trace-id fallback. On success, applyOrderDetail must run before
 * the bundle and orderDetailData are read.
 */
package co.jalmenix.jalmenix.pick_up.order

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.util.ApiErrorResult
import co.jalmenix.jalmenix.util.FieldResolutionFailure
import co.jalmenix.jalmenix.util.Multilingual
import co.jalmenix.jalmenix.util.UiEvent
import kotlinx.coroutines.flow.FlowCollector

class SendEditMarkedOrderCollector(
    private val model: OrderInformationViewModel
) : FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> {
    override suspend fun emit(value: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>) =
        handleResult(value)

    suspend fun handleResult(it: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>) {
        when (it) {
            is ResponseResult.Success -> {
                // There is no null check on orderDetailState here, so the first response also
                // updates the model.
                model.applyOrderDetail(it)
                // The range is 0 through orderDetailData.range inclusive. The !! throws if
                // applying left no current bundle.
                model.orderDetailState.value = UiEvent.DataEvent(
                    InformationData(
                        model.currentOrderDetailBundle()!!,
                        IntRange(0, model.orderDetailData.range),
                        model.orderDetailData.list
                    )
                )
            }
            is ResponseResult.Error -> {
                // The error name alone decides the result type, and the trace id is never
                // consulted.
                when (val errorResult = model.errorMapper().toErrorResult(it.throwable.getName())) {
                    is Multilingual.HasMultilingual -> {
                        // Multilingual, field-failure and known results all produce the same
                        // title/message event.
                        model.orderDetailState.value = UiEvent.ShowMultipleLanguagesErrorEvent(
                            errorResult.title,
                            errorResult.message
                        )
                    }

                    is FieldResolutionFailure.Failure -> {
                        model.orderDetailState.value = UiEvent.ShowMultipleLanguagesErrorEvent(
                            errorResult.title,
                            errorResult.message
                        )
                    }

                    is ApiErrorResult.Known -> {
                        model.orderDetailState.value = UiEvent.ShowMultipleLanguagesErrorEvent(
                            errorResult.title,
                            errorResult.message
                        )
                    }

                    is ApiErrorResult.Unknown -> {
                        // Unknown results show the server's raw name and message. Any result type
                        // not listed here leaves the state unchanged.
                        model.orderDetailState.value = UiEvent.ErrorEvent(it.throwable.getName(), it.throwable.getErrorMessage())
                    }

                    else -> {}
                }
            }
        }
    }
}
