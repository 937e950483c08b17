/*
 * Presents a source flow as a flow of LocalizedFormat list results. Work is deferred until
 * collect, which routes every source value through a new LocalizedFormatsMapCollector.
 */
package co.jalmenix.jalmenix.pick_up.edit

import app.address.LocalizedFormat
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.json.ResponseResult

internal class LocalizedFormatsMapFlow(
    private val source: Flow<ResponseResult<*, CamelotErrorElement>>,
    private val viewModel: OrderEditViewModel
) : Flow<ResponseResult<List<LocalizedFormat>, CamelotErrorElement>> {

    override suspend fun collect(collector: FlowCollector<ResponseResult<List<LocalizedFormat>, CamelotErrorElement>>) {
        // Returns only when the source completes or throws.
        source.collect(LocalizedFormatsMapCollector(collector, viewModel))
    }
}
