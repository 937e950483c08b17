/*
 * Builds the rows of a lazy list for editing a collaborator list in a bottom sheet. An instance is
 * handed to a lazy list as its content lambda, and each call adds items in a fixed order: a title
 * with a count, the selected collaborators, a header with a role spinner, a filter button and a
 * search bar, then the teammate rows. All data comes in as Compose State or SnapshotStateList
 * owned by the caller, and every user action goes back out through the supplied callbacks or the
 * fragment's composables, so this class holds no state of its own.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.AgentField
import co.jalmenix.jalmenix.custom_view.SearchBar
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.UserPermissionSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ValueSelectionElement
import co.jalmenix.jalmenix.util.RequestUiState as UiState

/**
 * Implements the function type (LazyListScope) -> Unit, so an instance can be passed wherever a
 * lazy list expects its content block.
 */
class TeammateListContent(
    private val teammatesHttpState: State<UiState<Unit>>,
    private val teammateList: SnapshotStateList<SelectableTeammateItem>,
    private val fragment: EditCollaborateMemberListBottomSheetFragment,
    private val selectedTeammatesState: SnapshotStateList<AgentField<*, *>>,
    private val selectedTeammatesOnRemoveClick: (Int) -> Unit,
    private val showFilterOption: () -> Unit,
    private val roleState: State<UserPermissionSelectionElement>,
    private val showRoleFilterOption: () -> Unit,
    private val searchBarState: (SearchBar.State) -> Unit,
    private val filterOptionState: State<ValueSelectionElement>,
    private val memberOnAddOrRemoveClick: (field: AgentField<*, *>, index: Int, isAdd: Boolean) -> Boolean,
    private val searchTextState: State<String>,
) : (LazyListScope) -> Unit {
    /**
     * Adds all rows on each call, so the caller re-invokes this whenever the list content must be
     * rebuilt.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        addTeammateItems(lazyListScope)
    }

    private fun addTeammateItems(lazyListScope: LazyListScope) {
        lazyListScope.apply {
            // The title receives the selected-teammates list itself rather than its size, so the
            // count can follow later additions and removals.
            item { fragment.ShowCollaborateTitleCount(selectedTeammatesState) }
            item {
                // The content object is built and then invoked with the item's LazyItemScope as
                // its receiver, which lets it lay out within this item.
                SelectedCollaboratorsItemContent(
                    fragment,
                    selectedTeammatesState,
                    selectedTeammatesOnRemoveClick,
                )(this)
            }
            // Groups the role spinner, the filter button and the search bar into one header item,
            // so they scroll together as a single row.
            item {
                Column(
                    modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Wraps a classic Android view; the factory creates it once, update re-applies
                    // the role title, and onRelease cleans it up when the view leaves composition.
                    AndroidView(
                        factory = RoleSpinnerFactory(roleState, showRoleFilterOption),
                        update = remember(roleState) {
                            // Keyed on roleState, so the same bound update function is kept across
                            // recompositions until a different State object is passed.
                            BindRoleTitleLambda(roleState)::bindRoleTitle
                        },
                        onRelease = ClearSpinnerAction.CLEAR_ON_CLICK::clearOnClick,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A 40 dp tap target that calls showFilterOption; the image inside fills
                        // it and has no content description.
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clickable(
                                    onClick = showFilterOption,
                                ), contentAlignment = Alignment.TopStart
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_square_setting_blue_40px),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                            )
                        }
                        Spacer(modifier = Modifier.size(8.dp))
                        // The factory is remembered per searchBarState callback, so the SearchBar
                        // keeps one stable creator and gets its change listener set when it is
                        // built.
                        AndroidView(
                            factory = remember(searchBarState) {
                                { context: Context -> SearchBar(context).apply { onSearchBarChangeStateListener = searchBarState } }
                            },
                            modifier = Modifier
                                .fillMaxWidth(1f),
                            update = remember(filterOptionState) {
                                // The update step is rebuilt only when filterOptionState changes
                                // and is applied to the SearchBar through update.
                                SearchHintUpdater(filterOptionState)
                            },
                            onRelease = SearchBarReleaser
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }

            // Teammate rows are added only once the request state is Data; for any other state the
            // list ends after the header.
            if (teammatesHttpState.value is UiState.Data) {
                // An empty result adds a single placeholder item sized to the parent's height
                // instead of adding no rows.
                if (teammateList.isEmpty()) {
                    item {
                        fragment.ShowNoMemberList(Modifier.fillParentMaxHeight().fillMaxWidth(1f))
                    }
                } else {
                    // Rows are addressed by index, and each row receives that index so
                    // memberOnAddOrRemoveClick can say which entry was added or removed.
                    items(teammateList.size) { index ->
                        fragment.ShowCollaborateMemberItemComposeView(
                            teammateList[index],
                            index,
                            memberOnAddOrRemoveClick,
                            filterOptionState,
                            searchTextState
                        )
                    }
                }
            }
        }
    }
}
