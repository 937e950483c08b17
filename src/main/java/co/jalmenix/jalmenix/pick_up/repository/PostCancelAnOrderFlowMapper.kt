/*
 * Turns each result of a cancel-order request into a result that carries an OrderDetailUiBundle
 * for the order detail screen. Collecting this flow collects the upstream and maps each element in
 * order. A success whose order has items is converted through
 * PickUpRepository.toLegacyOrderDetailUiBundle. A success with no items, or any upstream error,
 * becomes an Error instead.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderElementOld
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostCancelAnOrderFlowMapper(
    private val upstream: Flow<ResponseResult<*, CamelotErrorElement>>,
    private val repository: PickUpRepository
) : Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> {
    /**
     * Nothing runs until collect is called, and each call collects the upstream anew.
     */
    override suspend fun collect(collector: FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>) {
        upstream.collect { orderDetailResult ->
            val transformedOrderDetailResult =
                when (orderDetailResult) {
                    is ResponseResult.Success -> {
                        // Success items must be OrderElementOld: any other type makes this cast
                        // throw ClassCastException, which ends the collection rather than emitting
                        // an Error.
                        val item = orderDetailResult.item as OrderElementOld
                        // An order without items is reported as a failed cancellation
                        if (item.content.items.isNotEmpty())
                            ResponseResult.Success(
                                repository.toLegacyOrderDetailUiBundle(
                                    orderElementOld = item
                                )
                            )
                        else
                            ResponseResult.Error<OrderDetailUiBundle, CamelotErrorElement>(
                                throwable = AppException(
                                    "CancelAnOrder successful string is null"
                                )
                            )
                    }
                    is ResponseResult.Error ->
                        ResponseResult.Error<OrderDetailUiBundle, CamelotErrorElement>(
                            orderDetailResult.throwable
                        )
                }
            // Emitting inside the upstream lambda gives exactly one output per input, and the
            // upstream waits until the downstream collector has handled each value.
            collector.emit(transformedOrderDetailResult)
        }
    }
}
