package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import co.jalmenix.jalmenix.api.struct.response.AgentField

/**
 * A selected collaborator's cell was laid out: its measured height becomes the item height, and the
 * card's height is worked out again for the current number of rows, as the bottom sheet's own
 * ShowSelectedCollaborators does. The card height is written when its holder is mutable.
 */
class TextViewHeightUpdater(
    private val density: Density,
    private val fragment: EditCollaborateMemberListBottomSheetFragment,
    private val textViewHeight: MutableIntState,
    private val numRows: MutableIntState,
    private val totalHeight: State<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        textViewHeight.intValue = coordinates.size.height
        @Suppress("UNCHECKED_CAST")
        (totalHeight as? MutableState<Dp>)?.value = collaboratorsCardHeight(fragment, density, numRows, textViewHeight)
    }
}

/** The card's height for the rows and the measured item height, by the fragment's rule. */
internal fun collaboratorsCardHeight(
    fragment: EditCollaborateMemberListBottomSheetFragment,
    density: Density,
    numRows: MutableIntState,
    textViewHeight: MutableIntState,
): Dp = fragment.calculateHeight(
    numRows.intValue,
    with(density) { textViewHeight.intValue.toDp().value },
    density,
    textViewHeight.intValue
)

/**
 * The selected collaborators changed: the rows are counted again and the card takes the height
 * for them (the effect of the bottom sheet's ShowSelectedCollaborators).
 */
internal fun updateCollaboratorsLayout(
    fragment: EditCollaborateMemberListBottomSheetFragment,
    selectedTeammatesState: SnapshotStateList<AgentField<*, *>>,
    density: Density,
    numRows: MutableIntState,
    textViewHeight: MutableIntState,
    cardHeight: MutableState<Dp>,
) {
    numRows.intValue = fragment.calculateRowCount(selectedTeammatesState)
    cardHeight.value = collaboratorsCardHeight(fragment, density, numRows, textViewHeight)
}
