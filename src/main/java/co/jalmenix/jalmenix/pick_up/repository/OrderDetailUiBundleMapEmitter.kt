/*
 * Turns each order response from an upstream flow into an order detail UI bundle response and
 * forwards it to a downstream collector. Errors pass through with their throwable. Successes are
 * unwrapped and checked, and the repository builds a bundle from them.
 */
package co.jalmenix.jalmenix.pick_up.repository

import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.OrderElement
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import kotlinx.coroutines.flow.FlowCollector
import app.json.ResponseResult

class OrderDetailUiBundleMapEmitter<T>(
    private val collector: FlowCollector<ResponseResult<OrderDetailUiBundle, CamelotErrorElement>>,
    private val repository: PickUpRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val responseResult: ResponseResult<OrderElement, CamelotErrorElement> =
            value as ResponseResult<OrderElement, CamelotErrorElement>

        val result: ResponseResult<OrderDetailUiBundle, CamelotErrorElement> =
            when (responseResult) {
                is ResponseResult.Error -> {
                    // Only the throwable carries over, into a new Error typed for the bundle
                    // result rather than for the order element.
                    ResponseResult.Error(responseResult.throwable)
                }
                is ResponseResult.Success -> {
                    // An order without content or without items is reported as an error.
                    responseResult.item.content?.let { orderElement ->

                        if (!orderElement.items.isNullOrEmpty()) {
                            // The repository builds the bundle only once the content is known to
                            // be non-null and to hold at least one item.
                            val orderDetailUiBundle =
                                repository.toOrderDetailUiBundle(orderElement)

                            ResponseResult.Success(orderDetailUiBundle)
                        } else {
                            ResponseResult.Error(
                                AppException(
                                    "TheOrder successful string is null"
                                )
                            )
                        }
                    } ?: kotlin.run {
                        ResponseResult.Error(AppException("TheOrder successful string is null"))
                    }
                }
            }

        // Error results are emitted as values rather than thrown, so each upstream value yields
        // exactly one downstream item.
        collector.emit(result)
    }
}
