/*
 * Keeps a bottom-sheet search title bar's title centred by moving two guidelines in from each edge
 * by the width of the wider side container. bindTitleAdjust hooks adjustTitle to every layout pass
 * of the root view.
 */
package co.jalmenix.jalmenix.util.permission

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import co.jalmenix.jalmenix.databinding.CustomBottomSheetSearchTitleBarWPullbarBinding

fun CustomBottomSheetSearchTitleBarWPullbarBinding.bindTitleAdjust() {
    // The listener is never removed, so calling bindTitleAdjust twice on one binding registers it
    // twice.
    root.addOnLayoutChangeListener { v: View?, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int ->
        adjustTitle(
            binding = this,
            v = v
        )
    }
}

private fun adjustTitle(binding: CustomBottomSheetSearchTitleBarWPullbarBinding, v: View?) {
    // Taking the wider side keeps the title symmetric; e.g. left 48px and right 120px gives 120,
    // so both guidelines sit 120px in.
    val maxConstrainedWidth = if (binding.consTitleLeft.width > binding.consTitleRight.width) {
        binding.consTitleLeft.width
    } else binding.consTitleRight.width

    // Only adjust the layout when the guidelines differ or the side content got wider
    if ((binding.guildLeft.layoutParams as ConstraintLayout.LayoutParams).guideBegin != (binding.guildRight.layoutParams as ConstraintLayout.LayoutParams).guideEnd || maxConstrainedWidth > (binding.guildLeft.layoutParams as ConstraintLayout.LayoutParams).guideBegin
    ) {
        // Setting guidelines triggers another layout pass; that pass finds equal guides and no
        // wider side, so the condition stops the cycle.
        binding.guildLeft.setGuidelineBegin(maxConstrainedWidth)
        binding.guildRight.setGuidelineEnd(maxConstrainedWidth)

        if (binding.title.text.isNotEmpty()) {
            // Force an update
            binding.title.visibility = View.GONE
            binding.title.visibility = View.VISIBLE
        }
    }
}
