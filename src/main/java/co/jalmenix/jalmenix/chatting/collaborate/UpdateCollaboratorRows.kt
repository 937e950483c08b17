/*
 * Recomputes how many rows the selected teammates take up. Only when that count changes does it
 * recompute the total height from the new row count and the stored text view height.
 * TextViewHeightMeasurer covers the other trigger, a taller text view.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import co.jalmenix.jalmenix.api.struct.response.AgentField

internal fun updateCollaboratorRows(
    fragment: EditCollaborateMemberListBottomSheetFragment,
    selectedTeammates: SnapshotStateList<AgentField<*, *>>,
    density: Density,
    numRows: MutableIntState,
    textViewHeight: MutableIntState,
    totalHeight: MutableState<Dp>,
) {
    val newNumRows = with(fragment) { calculateRowCount(selectedTeammates) }
    if (newNumRows != numRows.intValue) {
        numRows.intValue = newNumRows
        totalHeight.value = with(fragment) {
            calculateHeight(
                numRows = numRows.intValue,
                heightInDp = with(density) { textViewHeight.intValue.toDp().value },
                density = density,
                textViewHeight = textViewHeight.intValue
            )
        }
    }
}
