/*
 * Exposes a source flow as a flow of delivery UI data list results. Conversion is lazy: each
 * collect call subscribes to the source with a new DeliveryUiDataMapCollector that wraps the
 * caller's collector.
 */
package co.jalmenix.jalmenix.pick_up.edit

import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.json.ResponseResult

internal class DeliveryUiDataMapFlow(
    private val source: Flow<ResponseResult<*, CamelotErrorElement>>,
    private val viewModel: OrderEditViewModel
) : Flow<ResponseResult<List<PopulateDeliveryUiData>, CamelotErrorElement>> {

    override suspend fun collect(collector: FlowCollector<ResponseResult<List<PopulateDeliveryUiData>, CamelotErrorElement>>) {
        source.collect(
            DeliveryUiDataMapCollector(
                collector,
                viewModel
            )
        )
    }
}
