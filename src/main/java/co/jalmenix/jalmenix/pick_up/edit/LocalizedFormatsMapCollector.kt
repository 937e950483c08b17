/*
 * Converts each untyped result from the source into a LocalizedFormat list result through
 * toLocalizedFormatsResult. It forwards one value downstream per input value, keeping their order.
 */
package co.jalmenix.jalmenix.pick_up.edit

import app.address.LocalizedFormat
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import kotlinx.coroutines.flow.FlowCollector
import app.json.ResponseResult

internal class LocalizedFormatsMapCollector(
    private val downstream: FlowCollector<ResponseResult<List<LocalizedFormat>, CamelotErrorElement>>,
    private val viewModel: OrderEditViewModel
) : FlowCollector<ResponseResult<*, CamelotErrorElement>> {

    override suspend fun emit(value: ResponseResult<*, CamelotErrorElement>) {
        downstream.emit(
            viewModel.toLocalizedFormatsResult(value)
        )
    }
}
