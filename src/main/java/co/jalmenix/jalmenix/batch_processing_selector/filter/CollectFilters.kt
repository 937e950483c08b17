/*
 * Suspends while collecting date status events, passing each one to the fragment's time-constraint
 * view.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

internal suspend fun collectFilters(fragment: BatchFilterFragment) {
    fragment.viewModel.dateStatusState.collect(FilterCollector(fragment))
}
