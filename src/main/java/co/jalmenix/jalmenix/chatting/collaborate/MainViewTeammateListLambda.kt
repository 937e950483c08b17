/*
 * Renders the teammate list as a full-width LazyColumn inside a white Box, with the rows supplied
 * by TeammateListContent. The class keeps no state of its own. It holds the twelve states, lists
 * and callbacks it is built with and forwards them unchanged, in the same order, to
 * TeammateListContent. The value that call returns is then invoked with the LazyColumn's
 * LazyListScope receiver to emit the items.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.AgentField
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.UserPermissionSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ValueSelectionElement
import co.jalmenix.jalmenix.util.RequestUiState

/**
 * The constructor order must stay in step with TeammateListContent's parameter order, since every
 * value is passed through positionally.
 */
class MainViewTeammateListLambda(
    private val teammatesHttpState: State<RequestUiState<Unit>>,
    private val teammateList: SnapshotStateList<SelectableTeammateItem>,
    private val fragment: EditCollaborateMemberListBottomSheetFragment,
    private val selectedTeammatesState: SnapshotStateList<AgentField<*, *>>,
    private val selectedTeammatesOnRemoveClick: (Int) -> Unit,
    private val showFilterOption: () -> Unit,
    private val roleState: State<UserPermissionSelectionElement>,
    private val showRoleFilterOption: () -> Unit,
    private val searchBarState: (SearchBar.State) -> Unit,
    private val filterOptionState: State<ValueSelectionElement>,
    private val memberOnAddOrRemoveClick: (AgentField<*, *>, Int, Boolean) -> Boolean,
    private val searchTextState: State<String>,
) {

    /**
     * As a composable, it can only be called from within a composition.
     */
    @Composable
    fun renderTeammateList() {
        // The white background sits on the Box, so the list's 16dp side padding also shows white.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(R.color.white))
        ) {
            // Only the sides are padded: 16dp start and end, with top and bottom kept at zero.
            // Inside content, TeammateListContent's result is called with this, the LazyListScope,
            // which is how its items get registered.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    ),
                content = {
                    TeammateListContent(
                        teammatesHttpState,
                        teammateList,
                        fragment,
                        selectedTeammatesState,
                        selectedTeammatesOnRemoveClick,
                        showFilterOption,
                        roleState,
                        showRoleFilterOption,
                        searchBarState,
                        filterOptionState,
                        memberOnAddOrRemoveClick,
                        searchTextState,
                    )(this)
                }
            )
        }
    }
}
