/*
 * Backs a screen for choosing up to five collaborators for a room. It loads teammates from
 * AlneDorService, filters them by role, search type and text, tracks which ones are checked, and
 * sends the chosen ids to CollaborateMemberRepository. loadTeammates fills the full teammate list
 * and the displayed teammateItems. initFilterOption sets up the option lists and starts a
 * collector that rebuilds teammateItems whenever a filter value changes. selectedMembers is the
 * single record of the selection, and each SelectableTeammateItem carries a selectedState that the
 * methods keep in step with it; every launched coroutine goes into jobTracker so onCleared can
 * cancel it.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.json.ChannelResult
import app.json.ResponseResult

import co.jalmenix.jalmenix.api.struct.request.UpdateCollaboratorsRequest
import co.jalmenix.jalmenix.api.struct.response.AgentField
import co.jalmenix.jalmenix.api.struct.response.AuthorResponse
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.AlneDorService
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.domain.AlneDorSearchType
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.UserPermissionSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ValueSelectionElement
import co.jalmenix.jalmenix.util.ApiErrorResult
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.FieldResolutionFailure
import co.jalmenix.jalmenix.util.Multilingual
import co.jalmenix.jalmenix.util.RequestUiState
import co.jalmenix.jalmenix.util.constants.UserRole
import alnedor.TeammatesProcessor

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class EditCollaborateViewModel @Inject constructor(
    private val iBatchAlneDorRepository: AlneDorService,
    private val collaborateMemberListProvider: CollaborateMemberRepository
) : ViewModel() {

    /**
     * Holds every coroutine this view model launches so that onCleared can cancel them together.
     */
    private val jobTracker = CompositeCoroutinesJob()
    private val responseMapper: ErrorMapper = DefaultErrorMessageResolver()
    private val authorSearcher = TeammatesProcessor()
    /**
     * Full, unfiltered result of the last successful load; it is a plain list, so changing it does
     * not by itself rerun the filter collector in initFilterOption.
     */
    private val teammates = mutableListOf<SelectableTeammateItem>()

    private val _teammatesState = mutableStateOf<RequestUiState<Unit>>(RequestUiState.Init())
    val teammatesStateView: State<RequestUiState<Unit>> = _teammatesState
    /**
     * Items the screen shows: the whole load result right after loadTeammates, then the filtered
     * subset each time a filter value changes.
     */
    val teammateItems = mutableStateListOf<SelectableTeammateItem>()
    private val _saveState = mutableStateOf<RequestUiState<Unit>>(RequestUiState.Init())
    val saveStateView: State<RequestUiState<Unit>> = _saveState
    /**
     * Current selection, searched by id when checking, unchecking and saving; its size is what
     * canSelectMoreMembers compares with the limit.
     */
    val selectedMembers = mutableStateListOf<AgentField<*, *>>()
    private val _showFilterEvents = MutableSharedFlow<Unit>()
    val showFilterEventsView: SharedFlow<Unit> = _showFilterEvents
    val rolePermissionOptions = mutableListOf<UserPermissionSelectionElement>()
    /**
     * Starts on the all-titles role with an empty second argument until initFilterOption supplies
     * the real options.
     */
    private val _selectedRoleOption =
        MutableStateFlow(
            UserPermissionSelectionElement(
                UserRole.ROLE_ALL_TITLES.value,
                ""
            )
        )
    val selectedRoleOptionView: StateFlow<UserPermissionSelectionElement> = _selectedRoleOption

    private val _showRoleFilterEvents = MutableSharedFlow<Unit>()
    val showRoleFilterEventsView: SharedFlow<Unit> = _showRoleFilterEvents

    val filterOptions = mutableListOf<ValueSelectionElement>()
    /**
     * This empty placeholder matches no AlneDorSearchType name, so the filter falls back to NAME
     * until a real option is set.
     */
    private var _selectedFilterOption = MutableStateFlow(ValueSelectionElement("", ""))
    val selectedFilterOptionView: StateFlow<ValueSelectionElement> = _selectedFilterOption

    private var _searchText = MutableStateFlow("")
    val searchTextView: StateFlow<String> = _searchText


    /**
     * Must run before filtering works: it fills both option lists, preselects the first of each
     * (keeping the placeholders if a list is empty), then starts the collector. Each pair becomes
     * an element built from the enum's value or name and the pair's string.
     */
    fun initFilterOption(
        filterOption: List<Pair<String, AlneDorSearchType>>,
        roleOption: List<Pair<String, UserRole>>
    ) {
        rolePermissionOptions.clear()
        rolePermissionOptions.addAll(roleOption.map {
            UserPermissionSelectionElement(it.second.value, it.first)
        })
        rolePermissionOptions.firstOrNull()?.let {
            _selectedRoleOption.value = it
        }
        filterOptions.clear()
        filterOptions.addAll(filterOption.map {
            ValueSelectionElement(it.second.name, it.first)
        })
        filterOptions.firstOrNull()?.let {
            _selectedFilterOption.value = it
        }
        // Re-filter the loaded teammates whenever the role, the search type or the search text changes.
        jobTracker += viewModelScope.launch {
            // combine emits as soon as all three StateFlows have a value, which is at once since
            // each starts with one, and again on every change to any of them.
            combine(
                _selectedRoleOption,
                _selectedFilterOption,
                _searchText
            ) { selectedRoleOption: UserPermissionSelectionElement,
                selectedFilterOption: ValueSelectionElement,
                searchText: String ->
                val searchType =
                    AlneDorSearchType.values().find { it.name == selectedFilterOption.role }
                        ?: AlneDorSearchType.NAME
                // The `as Author` cast throws if an item's author is not an Author. Selection is
                // recomputed from selectedMembers, so the items built here are new objects,
                // separate from those in teammates.
                val result = authorSearcher.filterTeammates(
                    teammates.map { it.author as Author }.toMutableList(),
                    role = selectedRoleOption.role,
                    keywordSearchType = searchType,
                    keyword = searchText
                )
                result.map {
                    SelectableTeammateItem(
                        author = it,
                        selectedMembers.any { member -> member.id == it.id }
                    )
                }.toMutableList()
            }.collect {
                // Results are dropped while nothing is loaded, so the first emission cannot
                // replace the list before loadTeammates succeeds. A load does not retrigger this
                // block, so the loaded list shows unfiltered until a filter value changes.
                if (teammates.isNotEmpty()) {
                    teammateItems.clear()
                    teammateItems.addAll(it)
                }
            }
        }


    }

    /**
     * Sets progress at once, then maps each emission of the search flow through toTeammateState.
     * Errors become ApiError or Error, while successes replace both teammate lists and set the
     * Data state. Authors in selectedAuthorResponseList start checked.
     */
    fun loadTeammates(
        userName: String,
        agentId: String?,
        selectedAuthorResponseList: List<AuthorResponse>
    ) {
        _teammatesState.value = RequestUiState.ShowProgress()
        jobTracker += viewModelScope.launch {
            val searchFlow = iBatchAlneDorRepository.searchTeammates(
                userName,
                agentId,
                true
            )
            searchFlow.map {
                toTeammateState(it, selectedAuthorResponseList)
            }.collect {
                when (it) {
                    is ChannelResult.Error -> {
                        // The mapped error is one of four result kinds: the three carrying a title
                        // give ApiError(title, message), and Unknown gives Error with only its
                        // message.
                        when (val errorState =
                            responseMapper.toErrorResult(it.throwable.getName())) {
                            is Multilingual.HasMultilingual -> {
                                _teammatesState.value =
                                    RequestUiState.ApiError(errorState.title, errorState.message)
                            }

                            is FieldResolutionFailure.Failure -> {
                                _teammatesState.value =
                                    RequestUiState.ApiError(errorState.title, errorState.message)
                            }

                            is ApiErrorResult.Known -> {
                                _teammatesState.value =
                                    RequestUiState.ApiError(errorState.title, errorState.message)
                            }

                            is ApiErrorResult.Unknown -> {
                                _teammatesState.value = RequestUiState.Error(errorState.message)
                            }
                        }
                    }

                    is ChannelResult.Success -> {
                        // Both lists get the same item instances here, so a selectedState change
                        // on one shows in the other until filtering replaces teammateItems.
                        teammates.clear()
                        teammates.addAll(it.item)
                        teammateItems.clear()
                        teammateItems.addAll(it.item)
                        _teammatesState.value = RequestUiState.Data(Unit)
                        // Preselected members are added only once, so a second load or a second
                        // emission from the search flow does not list the same authors again.
                        selectedMembers.addAll(selectedAuthorResponseList.filter { author ->
                            selectedMembers.none { it.id == author.id }
                        })
                    }
                }
            }
        }
    }

    /**
     * index is a position in selectedMembers and must be in range, or removeAt throws. The removed
     * id is unchecked in both lists because filtered items in teammateItems are separate objects
     * from those in teammates.
     */
    fun removeSelectedMember(index: Int) {
        val removeMember = selectedMembers.removeAt(index)
        teammates.forEach { teammateItem ->
            if (teammateItem.author.id == removeMember.id) {
                teammateItem.selectedState.value = false
            }
        }
        teammateItems.forEach { teammateItem ->
            if (teammateItem.author.id == removeMember.id) {
                teammateItem.selectedState.value = false
            }
        }
    }

    /**
     * Sends the ids of selectedMembers in list order and reports progress, success or a mapped
     * error through saveStateView, using the same four-way error mapping as loadTeammates.
     */
    fun saveCollaborateMember(roomId: String) {
        _saveState.value = RequestUiState.ShowProgress()
        jobTracker += viewModelScope.launch {
            val request = UpdateCollaboratorsRequest(
                roomId = roomId,
                collaborators = selectedMembers.map { it.id }
            )
            collaborateMemberListProvider.updateCollaborators(request).collect {
                when (it) {
                    is ResponseResult.Error -> {
                        when (val errorState =
                            responseMapper.toErrorResult(it.throwable.getName())) {
                            is Multilingual.HasMultilingual -> {
                                _saveState.value =
                                    RequestUiState.ApiError(errorState.title, errorState.message)
                            }

                            is FieldResolutionFailure.Failure -> {
                                _saveState.value =
                                    RequestUiState.ApiError(errorState.title, errorState.message)
                            }

                            is ApiErrorResult.Known -> {
                                _saveState.value =
                                    RequestUiState.ApiError(errorState.title, errorState.message)
                            }

                            is ApiErrorResult.Unknown -> {
                                _saveState.value = RequestUiState.Error(errorState.message)
                            }
                        }
                    }

                    is ResponseResult.Success -> {
                        _saveState.value = RequestUiState.Data(Unit)
                    }
                }
            }
        }
    }

    /**
     * index must be the author's position in teammateItems, since that is where the checkbox state
     * is updated. On checking, the author is added and true returned only below the limit; with
     * five already selected it returns false and changes nothing. On unchecking, a found author is
     * removed and false returned, while an author not in selectedMembers returns true without
     * touching the item.
     */
    fun setMemberChecked(author: AgentField<*, *>, index: Int, checked: Boolean): Boolean {
        if (checked) {
            return if (canSelectMoreMembers()) {
                selectedMembers.add(author)
                teammateItems[index].selectedState.value = true
                true
            } else {
                false
            }
        } else {
            val memberIdx = selectedMembers.indexOfFirst { it.id == author.id }
            if (memberIdx >= 0) {
                selectedMembers.removeAt(memberIdx)
                teammateItems[index].selectedState.value = false
                return false
            }
            return true
        }
    }

    // At most five collaborators can be selected.
    fun canSelectMoreMembers(): Boolean = selectedMembers.size < 5

    /**
     * The cast throws if anything other than a ValueSelectionElement is passed; a new value reruns
     * the filter collector.
     */
    fun selectFilterOption(selectionElement: SelectionElement) {
        _selectedFilterOption.value = selectionElement as ValueSelectionElement
    }

    /**
     * The cast throws if anything other than a UserPermissionSelectionElement is passed; a new
     * value reruns the filter collector.
     */
    fun selectRoleOption(roleSelectionElement: SelectionElement) {
        _selectedRoleOption.value = roleSelectionElement as UserPermissionSelectionElement
    }


    /**
     * Each new text reruns the filter collector started in initFilterOption.
     */
    fun updateSearchText(searchText: String) {
        _searchText.value = searchText
    }

    /**
     * emit suspends on a SharedFlow, so it runs in a launched coroutine. With no replay, a
     * collector that is not subscribed at that moment misses the event.
     */
    fun showFilterOption() {
        jobTracker += viewModelScope.launch {
            _showRoleFilterEvents.emit(Unit)
        }
    }

    fun showRoleFilterOption() {
        jobTracker += viewModelScope.launch {
            _showFilterEvents.emit(Unit)
        }
    }

    /**
     * Cancels all tracked jobs, including the filter collector and any load or save still running.
     */
    override fun onCleared() {
        super.onCleared()
        jobTracker.cancel()
    }

    /**
     * Errors are returned as they are, and successes are rebuilt as lists of
     * SelectableTeammateItem.
     */
    private fun toTeammateState(
        httpState: ChannelResult<ArrayList<Author>>,
        selectedList: List<AuthorResponse>
    ): ChannelResult<List<SelectableTeammateItem>> {
        return when (httpState) {
            is ChannelResult.Error -> httpState
            is ChannelResult.Success -> {
                ChannelResult.Success(
                    buildTeammateList(httpState.item, selectedList)
                )
            }
        }
    }

    /**
     * An author starts checked when its id appears in selectedList. For example, authors with ids
     * a, b, c and a selected list holding only b give selections false, true, false.
     */
    private fun buildTeammateList(
        authorList: ArrayList<Author>,
        selectedList: List<AuthorResponse>
    ): List<SelectableTeammateItem> = authorList.map {
        SelectableTeammateItem(
            author = it,
            selected = selectedList.find { authorResponse ->
                authorResponse.id == it.id
            } != null
        )
    }

}
