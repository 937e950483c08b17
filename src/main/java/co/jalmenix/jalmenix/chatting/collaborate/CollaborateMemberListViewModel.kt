/*
 * Holds the collaborator list screen state as Compose State and loads it by collecting the
 * repository's flow for a room into a CollaboratorsFlowCollector. That collector writes each
 * result back into mutableUiState. Each load shows progress first, and the collector then replaces
 * it with data or an error. Launched jobs are tracked in jobTracker and cancelled when the view
 * model is cleared.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.jalmenix.jalmenix.api.struct.response.AuthorResponse
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.RequestUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CollaborateMemberListViewModel @Inject constructor(
  private val collaborateMemberListProvider: CollaborateMemberRepository,
) : ViewModel() {

  private val jobTracker = CompositeCoroutinesJob()
  /**
   * Internal so the collector can map API errors into a title and message.
   */
  internal val collaboratorMapper: ErrorMapper = DefaultErrorMessageResolver()

  override fun onCleared() {
    super.onCleared()
    jobTracker.cancel()
  }

  /**
   * Internal and mutable so the collector can write to it, while the UI reads only uiState.
   */
  internal val mutableUiState = mutableStateOf<RequestUiState<List<AuthorResponse>>>(RequestUiState.Init())
  val uiState: State<RequestUiState<List<AuthorResponse>>> = mutableUiState

  fun getAllCollaborators(roomId: String) {
    mutableUiState.value = RequestUiState.ShowProgress()
    // Repeated calls are not deduplicated: each adds another job, and the last emission from any
    // of them sets the state.
    jobTracker += viewModelScope.launch {
      collaborateMemberListProvider.fetchCollaborators(roomId)
        .collect(CollaboratorsFlowCollector(this@CollaborateMemberListViewModel))
    }
  }

  fun canEditRole(
    agentId: String,
    userName: String,
    role: Int,
  ): Boolean {
    return true
  }

}
