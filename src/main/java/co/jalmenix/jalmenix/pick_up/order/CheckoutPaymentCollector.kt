/*
 * Applies the order detail returned by a checkout-payment request to OrderInformationViewModel and
 * publishes it, or an error, through orderDetailState. On success, applyOrderDetail runs first;
 * only then are currentOrderDetailBundle and orderDetailData read to build the InformationData, so
 * the published data includes the new response. Errors go through an ordered fallback: a resource
 * mapped from the error name, then the literal "NO_VALUE" trace id, then ErrorResolver.
 */
package co.jalmenix.jalmenix.pick_up.order

import errors.ErrorResolver
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.util.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CheckoutPaymentCollector(
    private val model: OrderInformationViewModel,
    private val scope: CoroutineScope
) : FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> {

    override suspend fun emit(value: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>) =
        handleResult(value)

    suspend fun handleResult(it: ResponseResult<OrderDetailUiBundle, CamelotErrorElement>) {
        when (it) {
            is ResponseResult.Success -> {
                // A success is applied only while orderDetailState already holds a value. If it is
                // still null, the response is dropped entirely, including the applyOrderDetail
                // step.
                if (model.orderDetailState.value != null) {
                    model.applyOrderDetail(it)
                    // The range runs from 0 through orderDetailData.range inclusive, so a range of
                    // 3 gives 0..3, which is four positions. The !! throws if the model has no
                    // current bundle after applying.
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
                // A non-null resource for the error name takes priority over both trace-id
                // branches.
                val errorResource = model.errorMapper().getErrorMessageResourceId(it.throwable.getName())
                when {
                    errorResource != null -> {
                        model.orderDetailState.value = UiEvent.ShowMultipleLanguagesErrorEvent(
                            errorResource.titleId,
                            errorResource.messageId
                        )
                    }
                    // For a trace id of exactly "NO_VALUE", only the server's error message is
                    // shown, passed as the named throwable argument.
                    it.throwable.getTraceId() == "NO_VALUE" -> {
                        model.orderDetailState.value = UiEvent.ErrorEvent(throwable = it.throwable.getErrorMessage())
                    }
                    else -> {
                        // Otherwise ErrorResolver receives the whole error together with its trace
                        // id, and its resolved name and message fill the event.
                        val resolvedError = ErrorResolver(it.throwable).resolve(it.throwable.getTraceId())
                        model.orderDetailState.value = UiEvent.ErrorEvent(resolvedError.name, resolvedError.message)
                    }
                }
            }
        }
    }
}
