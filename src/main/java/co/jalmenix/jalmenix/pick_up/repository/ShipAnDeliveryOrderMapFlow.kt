/*
 * Exposes a shipped delivery-order response flow as a flow of OrderDetailUiBundle results by
 * routing collection through ShipAnDeliveryOrderMapCollector.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderElementOld
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShipAnDeliveryOrderMapFlow(
    private val upstream: Flow<ResponseResult<OrderElementOld, CamelotErrorElement>>,
    private val repository: PickUpRepository
) : Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> {

    /**
     * Each collect binds a new mapping collector to the caller. Cancellation and exceptions pass
     * through unchanged because no catch is applied.
     */
    override suspend fun collect(collector: FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>) =
        upstream.collect(ShipAnDeliveryOrderMapCollector(collector, repository))
}
