/*
 * Hides the channel group whenever the observed Boolean is false.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import android.view.View
import co.jalmenix.jalmenix.databinding.FragmentBatchFilterBinding

class CloseVisibilityFunction(private val binding: FragmentBatchFilterBinding)  : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        applyCloseVisibility(p1 as Boolean)
    }

    fun applyCloseVisibility(isLoading: Boolean) {
        // A true value leaves the group's current visibility unchanged.
        if (!isLoading) {
            binding.batchChannelGroup.visibility = View.GONE
        }
    }
}
