/*
 * Holds a font size span plus a step size, validated when constructed.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Convenience class to provide range for the font size
 */
data class FontSizeRange(val min: TextUnit, val max: TextUnit, val step: TextUnit = DefaultStep) {
    init {
        // For example, min 12.sp with max 10.sp, or a step of 0.sp, throws
        // IllegalArgumentException.
        require(min < max) { "min should be less than max, $this" }
        require(step.value > 0f) { "step should be greater than 0, $this" }
    }

    companion object {
        val DefaultStep: TextUnit = 1.sp
    }
}
