/*
 * Maps shipped delivery-order responses to UI bundles for a downstream collector. Unlike the
 * return-order mapper, a success is converted even when its item list is empty.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderElementOld
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.flow.FlowCollector

internal class ShipAnDeliveryOrderMapCollector(
    private val downstream: FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>,
    private val repository: PickUpRepository
) : FlowCollector<ResponseResult<OrderElementOld, CamelotErrorElement>> {

    /**
     * The mapped result is built before the single emit. If toLegacyOrderDetailUiBundle throws,
     * nothing is emitted and the exception propagates out of emit to the upstream flow.
     */
    override suspend fun emit(value: ResponseResult<OrderElementOld, CamelotErrorElement>) = downstream.emit(
        when (value) {
        is ResponseResult.Success -> ResponseResult.Success(repository.toLegacyOrderDetailUiBundle(value.item))
        is ResponseResult.Error -> ResponseResult.Error(value.throwable)
    }
    )
}
