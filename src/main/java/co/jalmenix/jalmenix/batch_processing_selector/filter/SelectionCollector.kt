/*
 * Turns each selected index into the date dialog result, then refreshes the fragment's interaction
 * label from the view model's selectIndex.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.FragmentBatchFilterBinding

class SelectionCollector(private val fragment: BatchFilterFragment, private val binding: FragmentBatchFilterBinding) : kotlinx.coroutines.flow.FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // An index of -1 clears the result; any other index sets the single fixed within-one-day
        // option.
        if(value == -1) {
            fragment.viewModel.dateDialogResult.value = null
        } else {
            fragment.viewModel.dateDialogResult.value = BatchFilterSelectDateDialog.DateOption(fragment.getString(R.string.dialog_select_within_one_day), "-1", "gt")
        }
        fragment.updateInteractionLabel(binding, fragment.viewModel.selectIndex)
    }
}
