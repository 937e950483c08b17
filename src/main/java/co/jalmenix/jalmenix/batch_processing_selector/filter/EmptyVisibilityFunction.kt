/*
 * Swaps the exclude chips and their empty-state text based on an observed Boolean. True shows the
 * flexbox and the exclude view and removes the text. False hides the chips while keeping their
 * space, and shows the text.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import android.view.View
import co.jalmenix.jalmenix.databinding.FragmentBatchFilterBinding

class EmptyVisibilityFunction(private val binding: FragmentBatchFilterBinding)  : (Any?) -> Unit {
    /**
     * Throws if the value is null or not a Boolean.
     */
    override fun invoke(p1: Any?) {
        applyEmptyVisibility(p1 as Boolean)
    }

    fun applyEmptyVisibility(isEmpty: Boolean) {
        if (isEmpty) {
            binding.batchChannelExcludeFlexbox.visibility = View.VISIBLE
            binding.batchChannelExclude.visibility = View.VISIBLE
            binding.batchChannelExcludeTextView.visibility = View.GONE
        } else {
            binding.batchChannelExcludeFlexbox.visibility = View.INVISIBLE
            binding.batchChannelExclude.visibility = View.INVISIBLE
            binding.batchChannelExcludeTextView.visibility = View.VISIBLE
        }
    }
}
