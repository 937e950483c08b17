/*
 * Supplies the content block of a lazy grid that lists the selected collaborators. Each
 * collaborator becomes one item that shares the same fragment, removal callback, density and
 * height state holders. The grid invokes this object with its scope, and one item is declared per
 * list entry.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import co.jalmenix.jalmenix.api.struct.response.AgentField

/**
 * Grid body for selected collaborators: one item per collaborator, keyed by its index.
 */
class SelectedCollaboratorsGrid(
    private val selectedTeammatesState: SnapshotStateList<AgentField<*, *>>,
    private val fragment: EditCollaborateMemberListBottomSheetFragment,
    private val onRemoveClick: (Int) -> Unit,
    private val density: Density,
    private val textViewHeightDelegate: MutableIntState,
    private val numRowsDelegate: MutableIntState,
    private val totalHeightDelegate: State<Dp>
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        grid.populateGrid()
    }

    /**
     * Iterating the snapshot list reads it as Compose state, so adding or removing a collaborator
     * lets the grid rebuild its items.
     */
    private fun LazyGridScope.populateGrid() {
        // Keys follow list positions, not collaborators. After removing index 1 from three
        // entries, the one that was at index 2 takes key 1.
        selectedTeammatesState.forEachIndexed { selectedCollaboratorIndex, author ->
            item(
                key = selectedCollaboratorIndex,
                content = {
                    SelectedCollaboratorItem(
                        fragment,
                        selectedCollaboratorIndex,
                        onRemoveClick,
                        author,
                        density,
                        textViewHeightDelegate,
                        numRowsDelegate,
                        totalHeightDelegate
                    )
                }
            )
        }
    }
}
