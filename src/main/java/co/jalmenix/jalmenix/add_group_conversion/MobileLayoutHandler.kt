/*
 * Stores the mobile-number field's offset and size together as one Pair in MutableState.
 * scrollToMobileNumberField reads this pair to compute the field's bottom edge.
 */
package co.jalmenix.jalmenix.add_group_conversion

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

internal class MobileLayoutHandler(
    private val mobileNumberSizeAndPosition: MutableState<Pair<Offset, IntSize>>
) : (Offset, IntSize) -> Unit {
    override fun invoke(mobileNumberPosition: Offset, mobileNumberSize: IntSize) {
        onMobileLayoutChanged(
            mobileNumberPosition,
            mobileNumberSize
        )
    }

    private fun onMobileLayoutChanged(
        mobileNumberPosition: Offset,
        mobileNumberSize: IntSize
    ) {
        // Offset and size are replaced in a single assignment, so a reader never sees a new offset
        // paired with an old size.
        mobileNumberSizeAndPosition.value = Pair(
            mobileNumberPosition,
            mobileNumberSize
        )
    }
}
