/*
 * Switches the result button between a blue, clickable look and a gray, unclickable one, driven by
 * an observed Boolean.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.FragmentBatchFilterBinding

class ButtonStateFunction(private val binding: FragmentBatchFilterBinding)  : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Throws if the value is null or not a Boolean.
        applyButtonState(p1 as Boolean)
    }

    fun applyButtonState(enabled: Boolean) {
        // The background and the clickability always change together.
        if (enabled) {
            binding.resultAppCompatTextView.setBackgroundResource(R.drawable.bg_blue_408fff_corner_8dp)
            binding.resultAppCompatTextView.isClickable = true
        } else {
            binding.resultAppCompatTextView.setBackgroundResource(R.drawable.bg_gray_bbbfd3_corner_8dp)
            binding.resultAppCompatTextView.isClickable = false
        }
    }
}
