/*
 * Sets the calendar view's title from each collected pair, so ("a", "b") becomes "a ~ b".
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import co.jalmenix.jalmenix.databinding.FragmentBatchFilterBinding

class IntervalTextCollector(private val binding: FragmentBatchFilterBinding) : kotlinx.coroutines.flow.FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        binding.batchChannelCalendarView.setTitle("${value.first} ~ ${value.second}")
    }
}
