/*
 * Presents a source flow as a flow of AddressOptions results. Nothing runs until collect is
 * called, and each collection subscribes to the source again through a new
 * AddressOptionsMapCollector.
 */
package co.jalmenix.jalmenix.pick_up.edit

import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.pick_up.repository.AddressOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.json.ResponseResult

internal class AddressOptionsMapFlow(
    private val source: Flow<ResponseResult<*, CamelotErrorElement>>,
    private val viewModel: OrderEditViewModel
) : Flow<ResponseResult<AddressOptions, CamelotErrorElement>> {
    /**
     * Suspends until the source completes. Exceptions from the source or from the conversion reach
     * the caller.
     */
    override suspend fun collect(collector: FlowCollector<ResponseResult<AddressOptions, CamelotErrorElement>>) {
        source.collect(
            AddressOptionsMapCollector(
                collector,
                viewModel
            )
        )
    }
}
