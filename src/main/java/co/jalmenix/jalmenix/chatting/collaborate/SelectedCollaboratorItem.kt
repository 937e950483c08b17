/*
 * Renders one selected collaborator by delegating to the fragment's removable grid item. The
 * shared density and the three state holders are bundled into a height updater for that item.
 * Because they are passed as state objects rather than values, each cell writes to the same
 * holders that the surrounding grid reads.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import co.jalmenix.jalmenix.api.struct.response.AgentField

/**
 * Grid cell for one selected collaborator; the height updater keeps the grid's row count and total height in sync.
 */
@Composable
fun SelectedCollaboratorItem(
    fragment: EditCollaborateMemberListBottomSheetFragment,
    selectedCollaboratorIndex: Int,
    onRemoveClick: (Int) -> Unit,
    author: AgentField<*, *>,
    density: Density,
    textViewHeightDelegate: MutableIntState,
    numRowsDelegate: MutableIntState,
    totalHeightDelegate: State<Dp>
) {
    // A new TextViewHeightUpdater is constructed each time this composable runs, so it holds no
    // state of its own beyond the shared holders passed in.
    fragment.AddableItemWithRemoveGridItem(
        selectedCollaboratorIndex,
        onRemoveClick,
        author,
        TextViewHeightUpdater(
            density,
            fragment,
            textViewHeightDelegate,
            numRowsDelegate,
            totalHeightDelegate
        )
    )
}
