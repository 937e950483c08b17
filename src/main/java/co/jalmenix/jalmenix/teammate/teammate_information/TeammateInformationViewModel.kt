/*
 * Exposes a teammate screen's actions as LiveData streams: a More-actions menu, a flag for whether
 * any limited actions exist, and account operations routed through ITeammateRepository. Activate,
 * availability and deactivate calls share one stream, teammates, which receives ShowProgress, then
 * Error or Data, then DismissProgress; delete follows the same order on its own deleteResult
 * stream. Each repository call runs in viewModelScope, and on success the passed Author is changed
 * in place before it is emitted.
 */
package co.jalmenix.jalmenix.teammate.teammate_information

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.teammate.TeammateActionProvider
import co.jalmenix.jalmenix.teammate.TeammateItem
import co.jalmenix.jalmenix.teammate.TeammateActionMenu
import co.jalmenix.jalmenix.teammate.ITeammateRepository
import co.jalmenix.jalmenix.util.SingleLiveEvent
import co.jalmenix.jalmenix.util.UiResult
import app.json.ChannelResult
import kotlinx.coroutines.launch

class TeammateInformationViewModel(private val iTeammateRepository: ITeammateRepository) : ViewModel() {
    /**
     * Uses .value rather than postValue, so the put* methods must be called on the main thread;
     * viewModelScope coroutines also resume on the main dispatcher.
     */
    private val mutableTeammates = MutableLiveData<UiResult<TeammateItem>>()
    val teammates: LiveData<UiResult<TeammateItem>> = mutableTeammates

    private val mutableAssignmentResult = SingleLiveEvent<TeammateActionMenu<Author, Pair<List<Int>, List<Int>>>>()
    val assignmentResult: LiveData<TeammateActionMenu<Author, Pair<List<Int>, List<Int>>>> = mutableAssignmentResult

    private val mutableAvailabilityEvent = SingleLiveEvent<Boolean>()
    val availabilityEvent: LiveData<Boolean> = mutableAvailabilityEvent

    private val mutableDeleteResult = SingleLiveEvent<UiResult<Author>>()
    val deleteResult: LiveData<UiResult<Author>> = mutableDeleteResult


    /**
     * Uses postValue, so unlike the put* methods this can be called off the main thread.
     */
    fun showMoreActions(teammate: Author) {
        mutableAssignmentResult.postValue(
            TeammateActionMenu.TeammateItemMoreActions(teammate, TeammateActionProvider().buildActions(teammate))
        )
    }

    // Signals whether the teammate has any actions in the first list
    fun checkAvailableActions(teammate: Author) {
        val pair = TeammateActionProvider().buildLimitedActions(teammate)
        mutableAvailabilityEvent.postValue(pair.first.isNotEmpty())
    }

    fun putActivateTeammate(teammate: Author) {
        // Progress is shown before the coroutine starts, so observers see it even if the request
        // completes at once.
        mutableTeammates.value = UiResult.ShowProgress()

        viewModelScope.launch {
            iTeammateRepository.enableAccount(teammate.id).let {
                when (it) {
                    is ChannelResult.Error -> {
                        mutableTeammates.value = UiResult.Error(it.throwable)
                    }
                    is ChannelResult.Success -> {
                        // Changes the caller's Author object directly, so any other holder of that
                        // instance also sees it as active.
                        teammate.isDeactivated = false
                        mutableTeammates.value = UiResult.Data(teammate)
                    }
                }
            }

            // Set after either branch, so every request ends with DismissProgress; an observer
            // that was inactive meanwhile may receive only this final value, because LiveData
            // keeps only the latest.
            mutableTeammates.value = UiResult.DismissProgress()
        }

    }

    fun putChangeTeammateAvailability(teammate: Author) {
        mutableTeammates.value = UiResult.ShowProgress()

        viewModelScope.launch {
            // Asks for the opposite of the current flag, so a true isAvailable requests false.
            iTeammateRepository.setAvailability(teammate.id, !teammate.isAvailable).let {
                when (it) {
                    is ChannelResult.Error -> {
                        mutableTeammates.value = UiResult.Error(it.throwable)
                    }
                    is ChannelResult.Success -> {
                        // Stores the value the repository returns instead of the requested one, so
                        // a server that refuses the change keeps the old state.
                        teammate.isAvailable = it.item
                        mutableTeammates.value = UiResult.Data(teammate)
                    }
                }
            }

            mutableTeammates.value = UiResult.DismissProgress()
        }

    }

    fun putDeactivateTeammate(teammate: Author) {
        mutableTeammates.value = UiResult.ShowProgress()

        viewModelScope.launch {
            iTeammateRepository.disableAccount(teammate.id).let {
                when (it) {
                    is ChannelResult.Error -> {
                        mutableTeammates.value = UiResult.Error(it.throwable)
                    }
                    is ChannelResult.Success -> {
                        teammate.isDeactivated = true
                        mutableTeammates.value = UiResult.Data(teammate)
                    }
                }
            }

            mutableTeammates.value = UiResult.DismissProgress()
        }

    }

    fun putDeleteTeammate(teammate: Author) {
        // Uses a separate stream so that a deletion never replaces the teammate shown on the
        // teammates stream.
        mutableDeleteResult.value = UiResult.ShowProgress()

        viewModelScope.launch {
            iTeammateRepository.deleteAccount(teammate.id).let {
                when (it) {
                    is ChannelResult.Error -> {
                        mutableDeleteResult.value = UiResult.Error(it.throwable)
                    }
                    is ChannelResult.Success -> {
                        // The Author is emitted unchanged, identifying which teammate was removed.
                        mutableDeleteResult.value = UiResult.Data(teammate)
                    }
                }
            }

            mutableDeleteResult.value = UiResult.DismissProgress()
        }

    }
}
