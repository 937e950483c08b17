/*
 * Adapts a stream of untyped results into results holding lists of PopulateDeliveryUiData. Each
 * value is converted by toDeliveryUiDataResult together with orderEditInfo and then forwarded
 * downstream.
 */
package co.jalmenix.jalmenix.pick_up.edit

import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import kotlinx.coroutines.flow.FlowCollector
import app.json.ResponseResult

internal class DeliveryUiDataMapCollector(
    private val downstream: FlowCollector<ResponseResult<List<PopulateDeliveryUiData>, CamelotErrorElement>>,
    private val viewModel: OrderEditViewModel
) : FlowCollector<ResponseResult<*, CamelotErrorElement>> {

    /**
     * orderEditInfo is read again at every emit, so a change between values affects later
     * conversions.
     */
    override suspend fun emit(value: ResponseResult<*, CamelotErrorElement>) =
        downstream.emit(
            viewModel.toDeliveryUiDataResult(
                value,
                viewModel.orderEditInfo
            )
        )
}
