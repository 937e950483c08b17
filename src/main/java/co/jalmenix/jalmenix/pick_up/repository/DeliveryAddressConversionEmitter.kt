/*
 * Takes each value from an upstream flow and runs it through the repository's delivery address
 * conversion, using the order id and language fixed at construction. It then passes the converted
 * result on to a downstream collector.
 */
package co.jalmenix.jalmenix.pick_up.repository

import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.flow.FlowCollector
import app.json.ResponseResult

class DeliveryAddressConversionEmitter<T>(
    private val collector: FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>,
    private val repository: PickUpRepository,
    private val orderId: String,
    private val lang: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every result, success or error, goes through the repository's mapping before being emitted.
        val result = repository.processDeliveryAddressConversion(
            value as ResponseResult<OrderDetailUiBundle, CamelotErrorElement>,
            orderId,
            lang
        )
        // One converted result is emitted for each upstream value, in the order the values arrive.
        collector.emit(result)
    }
}
