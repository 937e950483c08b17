/*
 * Toggles the tapped row: when selectIndex is 2, tapping 2 clears it to -1 and tapping 3 selects
 * 3. The interaction label is then refreshed with selectIndex as read after the update.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import co.jalmenix.jalmenix.custom_view.dialog.SingleSelectBottomSheetFragment
import co.jalmenix.jalmenix.databinding.FragmentBatchFilterBinding

/**
 * Logic for toggle selection on list
 */
internal class BatchFilterToggleSelection(
    private val fragment: BatchFilterFragment,
    private val binding: FragmentBatchFilterBinding
) : (Int, SingleSelectBottomSheetFragment.RowElement) -> Unit {

    override fun invoke(position: Int, item: SingleSelectBottomSheetFragment.RowElement) {
        if (fragment.viewModel.selectIndex == position) {
            fragment.viewModel.setSelectCondition(-1)
        } else {
            fragment.viewModel.setSelectCondition(position)
        }

        fragment.updateInteractionLabel(binding, fragment.viewModel.selectIndex)
    }
}
