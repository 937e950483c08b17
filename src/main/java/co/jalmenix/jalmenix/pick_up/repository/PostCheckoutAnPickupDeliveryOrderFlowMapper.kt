/*
 * Turns each result of a pickup-delivery checkout request into a result that carries an
 * OrderDetailUiBundle. Collecting it collects the upstream, builds a bundle from each successful
 * OrderElementOld via PickUpRepository.toLegacyOrderDetailUiBundle, and re-types errors around the
 * same throwable. Unlike the cancel mapper, it does not check for an empty item list.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderElementOld
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostCheckoutAnPickupDeliveryOrderFlowMapper(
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
            // Each upstream value yields one emission, in the same order.
            collector.emit(transformedResponseResult)
        }
    }
}
