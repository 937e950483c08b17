package co.jalmenix.jalmenix.pick_up.repository

import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.json.ResponseResult

/**
 * Runs each upstream bundle through the repository's delivery address conversion, for the order
 * id and language given here.
 */
class DeliveryAddressConversionFlow(
    private val upstream: Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>,
    private val repository: PickUpRepository,
    private val orderId: String,
    private val lang: String
) : Flow<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>> {
    override suspend fun collect(collector: FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>) {
        // A new emitter per collection keeps the downstream collector tied to that collection
        // only.
        upstream.collect(DeliveryAddressConversionEmitter(collector, repository, orderId, lang))
    }
}
