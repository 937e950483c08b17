/*
 * Hands each collected filter side effect to the fragment, which updates its period label.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.FilterSideEffect

class StateCollector(private val fragment: BatchFilterFragment) : kotlinx.coroutines.flow.FlowCollector<FilterSideEffect> {
    override suspend fun emit(value: FilterSideEffect) {
        fragment.updatePeriodLabel(value)
    }
}
