/*
 * Wraps an upstream order-response flow so each collector receives OrderDetailUiBundle results
 * instead of raw OrderElementOld responses. The mapping runs through ReturnAnOrderMapCollector.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderElementOld
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReturnAnOrderMapFlow(
    private val upstream: Flow<ResponseResult<OrderElementOld, CamelotErrorElement>>,
    private val repository: PickUpRepository
) : Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> {

    /**
     * Nothing runs until collect is called, and each call starts a separate upstream collection
     * with a fresh collector bound to the caller.
     */
    override suspend fun collect(collector: FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>) =
        upstream.collect(ReturnAnOrderMapCollector(collector, repository))
}
