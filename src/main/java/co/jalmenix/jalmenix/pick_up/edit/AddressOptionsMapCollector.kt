/*
 * Adapts a stream of untyped results into AddressOptions results. Each value is converted by the
 * view model's toAddressOptionsResult and passed straight to the downstream collector, one output
 * per input, in arrival order.
 */
package co.jalmenix.jalmenix.pick_up.edit

import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.pick_up.repository.AddressOptions
import kotlinx.coroutines.flow.FlowCollector
import app.json.ResponseResult

internal class AddressOptionsMapCollector(
    private val downstream: FlowCollector<ResponseResult<AddressOptions, CamelotErrorElement>>,
    private val viewModel: OrderEditViewModel
) : FlowCollector<ResponseResult<*, CamelotErrorElement>> {

    override suspend fun emit(value: ResponseResult<*, CamelotErrorElement>) =
        downstream.emit(
            viewModel.toAddressOptionsResult(value)
        )
}
