/*
 * Renders the selected-collaborators panel as one lazy-list item: a rounded gray box that shows
 * either a placeholder message or a four-column grid of the selected teammates. The snapshot list
 * drives recomposition, and three remembered states (line limits, box height, name length limit)
 * size the box and are passed to both the layout updater and the grid builder. The updater runs
 * again each time the list's size changes, and removal clicks go back through the supplied
 * callback.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.AgentField
import co.jalmenix.jalmenix.custom_view.compose.GrayF2F2F2Background8dpShape

/**
 * The caller passes the list, the fragment and the removal callback in. This class only reads the
 * list; removal goes through selectedTeammatesOnRemoveClick with the item's position.
 */
class SelectedCollaboratorsItemContent(private val fragment: EditCollaborateMemberListBottomSheetFragment,
    private val selectedTeammatesState: SnapshotStateList<AgentField<*, *>>,
    private val selectedTeammatesOnRemoveClick: (itemPosition: Int) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val density: Density = LocalDensity.current
        // The local value reuses the name of the top-level function, which needs the shadowing
        // suppression. After this line, the name refers to the returned object, not the function.
        @Suppress("NAME_SHADOWING") val GrayF2F2F2Background8dpShape = GrayF2F2F2Background8dpShape()
        val lineLimits: MutableIntState = remember { mutableIntStateOf(0) }
        val targetWidth: MutableState<Dp> = remember { mutableStateOf(0.dp) }
        // remember has no key, so calculateRowCount runs only on first composition. Later values
        // can arrive only through writes to this state.
        val nameLengthLimit: MutableIntState = remember { mutableIntStateOf(fragment.calculateRowCount(selectedTeammatesState)) }
        // Recomputes the layout state whenever the number of selected teammates changes
        LaunchedEffect(
            key1 = selectedTeammatesState.size
        ) { updateCollaboratorsLayout(fragment, selectedTeammatesState, density, nameLengthLimit, lineLimits, targetWidth) }
        // height comes before padding, so targetWidth is the total box height and the 12dp inset
        // is taken from inside it. Until the state is written, the height stays 0.dp.
        val boxModifier: Modifier = Modifier.height(targetWidth.value).fillMaxWidth().background(
            color = GrayF2F2F2Background8dpShape.color,
            shape = GrayF2F2F2Background8dpShape.shape
        ).padding(12.dp)
        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.TopStart
        ) {
            if (selectedTeammatesState.isEmpty()) {
                val text: String = stringResource(id = R.string.collaborate_no_collaborators_added_yet)
                val color: Color = colorResource(id = R.color.gray_808080)
                val fontSize: TextUnit = 14.sp
                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.Center),
                    color = color,
                    fontSize = fontSize,
                    fontWeight = FontWeight.W500
                )
            } else {
                val gridCells: GridCells = GridCells.Fixed(4)
                // A vertically scrolling grid must get a bounded height when nested in a vertical
                // list. The fixed height provides one, and the box's 24dp of vertical padding caps
                // it further.
                val gridModifier: Modifier = Modifier.height(targetWidth.value).fillMaxWidth()
                val verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp)
                val horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp)
                LazyVerticalGrid(
                    columns = gridCells,
                    modifier = gridModifier,
                    verticalArrangement = verticalArrangement,
                    horizontalArrangement = horizontalArrangement
                ) {
                    // This builds the grid content object and immediately applies it to the
                    // LazyGridScope receiver.
                    SelectedCollaboratorsGrid(
                        selectedTeammatesState,
                        fragment,
                        selectedTeammatesOnRemoveClick,
                        density,
                        lineLimits,
                        nameLengthLimit,
                        targetWidth
                    )(this)
                }
            }
        }
        // The two spacers are emitted after the box into the caller's layout, so together they add
        // 24dp below the panel.
        Spacer(
            modifier = Modifier.height(12.dp)
        )
        Spacer(
            modifier = Modifier.height(12.dp)
        )
    }
}
