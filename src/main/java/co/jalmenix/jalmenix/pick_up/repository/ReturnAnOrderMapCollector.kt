/*
 * Turns returned-order responses into UI bundles for a downstream collector. Each success is
 * converted by PickUpRepository.toLegacyOrderDetailUiBundle, and each error is re-emitted with its
 * original throwable. ReturnAnOrderMapFlow creates a new instance for every collect call.
 */
package co.jalmenix.jalmenix.pick_up.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderElementOld
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.flow.FlowCollector

internal class ReturnAnOrderMapCollector(
    private val downstream: FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>,
    private val repository: PickUpRepository
) : FlowCollector<ResponseResult<OrderElementOld, CamelotErrorElement>> {

    /**
     * The when covers both ResponseResult subtypes, and every branch emits exactly once. Each
     * upstream value therefore yields one downstream value, and a downstream failure propagates
     * back to the upstream emitter.
     */
    override suspend fun emit(value: ResponseResult<OrderElementOld, CamelotErrorElement>) = when (value) {
        is ResponseResult.Success -> {
            // A returned order without items is reported as an error
            if (value.item.content.items.isNotEmpty()) {
                downstream.emit(ResponseResult.Success(repository.toLegacyOrderDetailUiBundle(value.item)))
            } else {
                // The AppException replaces the success, so the caller sees an error even though
                // the request itself succeeded.
                downstream.emit(ResponseResult.Error(AppException("CancelAnOrder successful string is null")))
            }
        }
        is ResponseResult.Error -> downstream.emit(ResponseResult.Error(value.throwable))
    }
}
