package co.jalmenix.jalmenix.batch_processing_selector.filter

/**
 * Suspends until the filter flow completes or collection is cancelled.
 */
internal suspend fun collectFilters(fragment: BatchFilterFragment) {
    BatchFilterFragment.viewModelOf(fragment).filters.collect(FilterCollector(fragment))
}
