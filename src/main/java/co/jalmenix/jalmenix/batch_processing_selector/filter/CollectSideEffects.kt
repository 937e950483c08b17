/*
 * Suspends while collecting time-constraint side effects, forwarding each one to the fragment's
 * period label.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

internal suspend fun collectSideEffects(fragment: BatchFilterFragment) {
    fragment.viewModel.specifyTimeConstraintsState.collect(StateCollector(fragment))
}
