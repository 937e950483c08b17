package co.jalmenix.jalmenix.teammate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ChannelResult
import app.json.ResponseResult
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.util.SingleLiveEvent
import co.jalmenix.jalmenix.util.UiResult
import kotlinx.coroutines.launch

/**
 * State of the teammates list: loads the team through the data source, keeps the loaded authors
 * (teammateAuthors) and turns them into title-and-teammate rows; account changes go through the
 * repository and, on success, change the author in place and publish the rows again.
 */
class TeammateViewModel(
    private val iTeammateRepository: ITeammateRepository,
    private val iTeammateRepositoryFlow: TeammateDataSource
) : ViewModel() {

    private val listMapper: TeammateListMapper = TeammateListProcessor()

    /** The authors of the last load, in the order the rows show them. */
    val teammateAuthors: MutableList<Author> = ArrayList()

    private val mutableTeammates = MutableLiveData<UiResult<List<TeammateItem>>>()
    val teammates: LiveData<UiResult<List<TeammateItem>>> = mutableTeammates

    private val mutableSearchResults = MutableLiveData<UiResult<List<TeammateItem>>>()
    val searchResults: LiveData<UiResult<List<TeammateItem>>> = mutableSearchResults

    private val mutableMoreActions = SingleLiveEvent<TeammateActionMenu<Author, Pair<List<Int>, List<Int>>>>()
    val moreActions: LiveData<TeammateActionMenu<Author, Pair<List<Int>, List<Int>>>> = mutableMoreActions

    /**
     * The data source emits only on success, so a failed load ends with DismissProgress and the
     * list as it was.
     */
    fun loadTeammates() {
        mutableTeammates.value = UiResult.ShowProgress()
        viewModelScope.launch {
            iTeammateRepositoryFlow.observeTeammates().collect {
                if (it is ResponseResult.Success) {
                    teammateAuthors.apply {
                        clear()
                        addAll(it.item)
                    }
                    publishTeammates()
                }
            }
            mutableTeammates.value = UiResult.DismissProgress()
        }
    }

    /** Offers the action menu for the teammate whose more icon was tapped. */
    fun selectTeammate(teammate: Author) {
        mutableMoreActions.value =
            TeammateActionMenu.TeammateItemMoreActions(teammate, TeammateActionProvider().buildActions(teammate))
    }

    fun disableTeammate(teammate: Author) = changeAccount {
        iTeammateRepository.disableAccount(teammate.id).onSuccess { teammate.isDeactivated = true }
    }

    fun enableTeammate(teammate: Author) = changeAccount {
        iTeammateRepository.enableAccount(teammate.id).onSuccess { teammate.isDeactivated = false }
    }

    fun deleteTeammate(teammate: Author) = changeAccount {
        iTeammateRepository.deleteAccount(teammate.id).onSuccess {
            teammateAuthors.remove(teammate)
        }
    }

    /** Asks for the opposite of the current flag and keeps the value the repository answers. */
    fun toggleAvailability(teammate: Author) = changeAccount {
        iTeammateRepository.setAvailability(teammate.id, !teammate.isAvailable).onSuccess {
            teammate.isAvailable = it
        }
    }

    private fun changeAccount(request: suspend () -> ChannelResult<*>) {
        mutableTeammates.value = UiResult.ShowProgress()
        viewModelScope.launch {
            when (val result = request()) {
                is ChannelResult.Error -> mutableTeammates.value = UiResult.Error(result.throwable)
                is ChannelResult.Success -> publishTeammates()
            }
            mutableTeammates.value = UiResult.DismissProgress()
        }
    }

    private inline fun <C> ChannelResult<C>.onSuccess(action: (C) -> Unit): ChannelResult<C> {
        if (this is ChannelResult.Success) action(item)
        return this
    }

    private fun publishTeammates() {
        mutableTeammates.value = if (teammateAuthors.isEmpty()) {
            UiResult.Empty()
        } else {
            UiResult.Data(listMapper.toTeammateItems(teammateAuthors as ArrayList<Author>))
        }
    }
}
