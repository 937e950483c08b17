/*
 * Toggles the add-tag chips against their placeholder text based on an observed Boolean. True
 * shows the flexbox and the add-tag view and removes the text. False hides the chips while keeping
 * their space, and shows the text.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import android.view.View
import co.jalmenix.jalmenix.databinding.FragmentBatchFilterBinding

class LoadingVisibilityFunction(private val binding: FragmentBatchFilterBinding)  : (Any?) -> Unit {
    /**
     * Throws if the value is null or not a Boolean.
     */
    override fun invoke(p1: Any?) {
        applyLoadingVisibility(p1 as Boolean)
    }

    fun applyLoadingVisibility(isLoading: Boolean) {
        if (isLoading) {
            binding.batchChannelAddTagFlexbox.visibility = View.VISIBLE
            binding.batchChannelAddTag.visibility = View.VISIBLE
            binding.batchChannelAddTagTextView.visibility = View.GONE
        } else {
            binding.batchChannelAddTagFlexbox.visibility = View.INVISIBLE
            binding.batchChannelAddTag.visibility = View.INVISIBLE
            binding.batchChannelAddTagTextView.visibility = View.VISIBLE
        }
    }
}
