/*
 * Drives a screen's list of dialogs and a pre-send count check. List loads report through
 * caseListEvent, a single-shot LiveData, in a fixed order: ShowProgress, then Data or Error, then
 * DismissProgress. When a channel is given, the shared filter request gets a new start offset and
 * is collected from the batch repository, which also updates totalCount. Without a channel, or
 * with several platforms, one page is fetched from DialogApi. checkSendCount brackets the
 * repository flow with progress states on sendCountState and hands each result to
 * SendCountCollector. Its job is held in jobTracker, which onCleared cancels.
 */
package co.jalmenix.jalmenix.batch_processing_selector

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.chat.dialog.EasychatDialog
import app.json.ChannelResult

import co.jalmenix.jalmenix.api.struct.request.BathFilterListRequest
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.CheckSendCountStatus
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.CheckSendCountStatus.MessageSendType
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.util.JobTracker
import co.jalmenix.jalmenix.util.SingleLiveEvent
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.UserManager

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class BatchProcessViewModel(
        private val userManager: UserManager,
        private val repository: DialogApi,
        private val batchFilterRepository: BatchProcessingRepository
) : ViewModel() {
    /**
     * Set only by a successful channel load, so single-platform and multi-platform loads leave the
     * previous value in place.
     */
    var totalCount = 0
        private set

    private val jobTracker = JobTracker()
    private val caseListEvent = SingleLiveEvent<ChannelExceptionUiState<ArrayList<EasychatDialog>>>()

    /**
     * Built once at construction, so the user name is read at that moment and not again.
     */
    private val filterRequests = arrayListOf(
            BathFilterListRequest("s", listOf("1"), "", "int"),
            BathFilterListRequest("aun", listOf(userManager.userName), "", "")
    )

    /**
     * One instance is reused, and each channel load overwrites its start before sending it.
     */
    private val filterRequest = BathFilterRequest(filterRequests)

    val caseList: LiveData<ChannelExceptionUiState<ArrayList<EasychatDialog>>> = caseListEvent

    /**
     * Internal so SendCountCollector can emit into it. With default settings it has no replay, so
     * states emitted while nothing collects are dropped.
     */
    internal val sendCountState = MutableSharedFlow<ChannelExceptionUiState<CheckSendCountStatus>>()
    val sendCountStatus: SharedFlow<ChannelExceptionUiState<CheckSendCountStatus>> = sendCountState

    override fun onCleared() {
        super.onCleared()
        jobTracker.cancel()
    }

    internal fun checkSendCount(
            quaroVikUiSelectFilter: MassMessagesUiSelectFilterState,
            messageSendType: MessageSendType
    ) {
        // Emission order is ShowProgress, then one state per flow item from the collector, then
        // DismissProgress once the flow completes.
        jobTracker += viewModelScope.launch {
            sendCountState.emit(ChannelExceptionUiState.ShowProgress())
            batchFilterRepository.checkSendCount(quaroVikUiSelectFilter)
                    .collect(SendCountCollector(this@BatchProcessViewModel, quaroVikUiSelectFilter, messageSendType))
            sendCountState.emit(ChannelExceptionUiState.DismissProgress())
        }
    }

    private suspend fun collectBatchCases(
            channel: Channel,
            bathFilterRequest: BathFilterRequest,
            userManager: UserManager
    ) {
        batchFilterRepository.loadSelectedDialogs(channel, bathFilterRequest, userManager).collect {
            when (it) {
                is ChannelResult.Success -> {
                    // The pair's first element is the page of dialogs and its second is the total
                    // count.
                    caseListEvent.value = ChannelExceptionUiState.Data(it.item.first)
                    totalCount = it.item.second
                }
                is ChannelResult.Error ->
                    caseListEvent.value = ChannelExceptionUiState.Error(it.throwable)
            }
        }
    }

    private suspend fun getSingleProcessingList(start: String, platformType: PlatformType) {
        when (val result = repository.loadDialogs(start, "20", platformType)) {
            is ChannelResult.Success ->
                caseListEvent.value = ChannelExceptionUiState.Data(result.item)
            is ChannelResult.Error ->
                caseListEvent.value = ChannelExceptionUiState.Error(result.throwable)
        }
    }

    fun loadBatchProcessingCases(start: String, platformType: PlatformType, channel: Channel? = null) {
        caseListEvent.value = ChannelExceptionUiState.ShowProgress()
        viewModelScope.launch {
            if (channel == null) {
                getSingleProcessingList(start, platformType)
            } else {
                // Start must parse as an Int here, because toInt throws on any other text.
                filterRequest.start = start.toInt()
                collectBatchCases(channel, filterRequest, userManager)
            }
            // Runs only after collection finishes, so every Data or Error state reaches observers
            // before progress is dismissed.
            caseListEvent.value = ChannelExceptionUiState.DismissProgress()
        }
    }

    /**
     * Multi-platform variant that never uses the channel filter and never changes totalCount.
     */
    fun loadBatchProcessingCases(start: String, platformType: Array<PlatformType>) {
        caseListEvent.value = ChannelExceptionUiState.ShowProgress()
        viewModelScope.launch {
            when (val result = repository.loadDialogsForPlatforms(start, "20", platformType)) {
                is ChannelResult.Success -> {
                    caseListEvent.value = ChannelExceptionUiState.Data(result.item)
                }
                is ChannelResult.Error -> {
                    caseListEvent.value = ChannelExceptionUiState.Error(result.throwable)
                }
            }
            caseListEvent.value = ChannelExceptionUiState.DismissProgress()
        }

    }
}
