/*
 * Wraps an upstream flow of order responses so that collecting it yields order detail UI bundle
 * responses. Each value is mapped through an emitter tied to the repository.
 */
package co.jalmenix.jalmenix.pick_up.repository

import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderElement
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.json.ResponseResult

class OrderDetailUiBundleMapFlow(
    private val upstream: Flow<ResponseResult<OrderElement, CamelotErrorElement>>,
    private val repository: PickUpRepository
) : Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> {
    override suspend fun collect(collector: FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>) {
        // Each call to collect starts a new collection of the upstream with a fresh emitter, so
        // repeated collection repeats the mapping.
        upstream.collect(
            OrderDetailUiBundleMapEmitter(
                collector,
                repository
            )
        )
    }
}
