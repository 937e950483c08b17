/*
 * Maps each result of a complete-order request to a result that carries an OrderDetailUiBundle.
 * When collected, it collects the upstream and passes every successful OrderElementOld through
 * PickUpRepository.toLegacyOrderDetailUiBundle. Errors are wrapped again with their original
 * throwable, and each outcome is emitted in order. A success is not checked for items.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderElementOld
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostCompleteAnOrderFlowMapper(
    private val upstream: Flow<ResponseResult<*, CamelotErrorElement>>,
    private val repository: PickUpRepository
) : Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> {
    override suspend fun collect(collector: FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>) {
        upstream.collect { responseResult ->
            val transformedResponseResult =
                when (responseResult) {
                    is ResponseResult.Success -> ResponseResult.Success(
                        repository.toLegacyOrderDetailUiBundle(
                            orderElementOld =
                            responseResult.item as OrderElementOld
                            )
                    )
                    is ResponseResult.Error ->
                        ResponseResult.Error<OrderDetailUiBundle, CamelotErrorElement>(
                            responseResult.throwable
                        )
                }
            // Emission happens once per upstream value, and the upstream waits until it returns.
            collector.emit(transformedResponseResult)
        }
    }
}
