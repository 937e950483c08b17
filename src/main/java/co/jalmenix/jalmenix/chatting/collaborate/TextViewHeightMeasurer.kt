/*
 * Works as a function value that takes layout coordinates. When a reported height is greater than
 * the stored maximum, it stores that height in textViewHeight and recomputes totalHeight through
 * the fragment, using the current numRows.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class TextViewHeightMeasurer(
    val density: Density,
    val fragment: EditCollaborateMemberListBottomSheetFragment,
    val textViewHeight: MutableIntState,
    val numRows: MutableIntState,
    val totalHeight: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    fun updateTextViewHeight(coordinates: LayoutCoordinates) {
        val newHeight = coordinates.size.height
        // Only growth triggers work: the stored height never shrinks, and equal or smaller reports
        // skip the recalculation.
        if (newHeight > textViewHeight.intValue) {
            textViewHeight.intValue = newHeight
            totalHeight.value = fragment.calculateHeight(
                numRows = numRows.intValue,
                heightInDp = with(density) { textViewHeight.intValue.toDp().value },
                density = density,
                textViewHeight = textViewHeight.intValue
            )
        }
    }

    override fun invoke(coordinates: LayoutCoordinates) {
        updateTextViewHeight(coordinates)
    }
}
