/*
 * Updates the selection label, toolbar title and select-all bar of the batch filter screen
 * whenever the all-selected flag changes.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import android.view.View
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.batch_processing_selector.filter.adapter.FilterContactAdapter
import co.jalmenix.jalmenix.databinding.FragmentBatchProcessingSelectorBinding

class SelectionStateObserver(
    private val binding: FragmentBatchProcessingSelectorBinding,
    private val fragment: BathFilterCustomerListFragment,
    private val adapter: FilterContactAdapter
) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        // When the flag is true, the label and title show the select-all strings, and the bar is
        // hidden with INVISIBLE, which keeps its layout space.
        if (isSelected) {
            binding.textViewSelectedItemAllBatchProcessingSelector.text =
                fragment.getString(R.string.batch_processing_select_All)
            // getChatView may return null, and in that case the title is left unchanged.
            fragment.getChatView()?.setToolbarTitle(
                fragment.getString(R.string.send_message_batch_only_support_line_title_2)
                    .format()
            )
            BathFilterCustomerListFragment.getSelectAllBar(fragment)?.visibility =
                View.INVISIBLE
        } else {
            binding.textViewSelectedItemAllBatchProcessingSelector.text =
                fragment.getString(R.string.batch_filter_unselect)
            BathFilterCustomerListFragment.getSelectAllBar(fragment)?.visibility =
                View.VISIBLE
            // The title reads selectedCount at this moment, so a count of 3 is inserted into the
            // string as the text 3.
            fragment.getChatView()
                ?.setToolbarTitle(
                    fragment.getString(
                        R.string.batch_processing_selected_count,
                        adapter.selectedCount().toString()
                    )
                        .format()
                )
        }
    }
}
