package co.jalmenix.jalmenix.batch_processing_selector.filter

import co.jalmenix.jalmenix.databinding.FragmentBatchFilterBinding

/**
 * Observes intervalText and updates the UI
 */
internal suspend fun BatchFilterFragment.collectIntervalText(binding: FragmentBatchFilterBinding): Nothing =
    viewModel.formattedTimeRange.collect(
        IntervalTextCollector(
            binding
        )
    )
