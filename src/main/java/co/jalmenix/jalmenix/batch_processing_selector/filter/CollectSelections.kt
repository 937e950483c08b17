/*
 * Suspends while collecting the selected index, feeding each value and the binding to a
 * SelectionCollector.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import co.jalmenix.jalmenix.databinding.FragmentBatchFilterBinding

internal suspend fun collectSelections(fragment: BatchFilterFragment, binding: FragmentBatchFilterBinding) {
    fragment.viewModel.selectIndexState.collect(SelectionCollector(fragment, binding))
}
