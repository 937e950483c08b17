/*
 * This ViewModel turns a fragment's contact selection into a send request. dispatchSend builds
 * dialogs from the selection and hands a filter to checkSendCount. checkSendCount asks the
 * repository whether sending is allowed, reports progress and failures on status, and turns a
 * passed check into a one-shot uiEvents value. syncAllowSend copies enabled into allowSend, which
 * createSelectFilter reads, so syncAllowSend must run before dispatch for an enabled change to
 * count. Paging of selectable contacts goes straight to the repository.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.chat.dialog.EasychatDialog
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.batch_processing_selector.BatchProcessingRepository
import co.jalmenix.jalmenix.batch_processing_selector.ContactInfoMergeShopLocation
import co.jalmenix.jalmenix.batch_processing_selector.ContactMergeShopLocationList
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.batch_processing_selector.filter.BathFilterCustomerListFragment
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.util.EasychatDialogUtil as ChatUtils
import co.jalmenix.jalmenix.util.JobTracker
import co.jalmenix.jalmenix.util.SingleLiveEvent
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.UserManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class BatchProcessingViewModel(private val repo: BatchProcessingRepository) :
    ViewModel() {

    /**
     * Holds every coroutine launched by checkSendCount so onCleared can cancel them together.
     */
    private val jobs = JobTracker()
    val enabled = MutableLiveData(true)
    val allowSend = MutableLiveData<Boolean>()

    sealed class SendEvent {
        data class MassSend(val dataList: List<EasychatDialog>) : SendEvent()
        data class Template(val dataList: List<EasychatDialog>) : SendEvent()

        // A Kotlin data class needs at least one constructor property, so the defaulted Unit lets
        // Error() be built with no arguments.
        data class Error(val unit: Unit = Unit) : SendEvent()
    }

    val uiEvents = SingleLiveEvent<SendEvent>()

    /**
     * With the default zero replay and buffer, a state emitted while nobody collects is dropped,
     * and emit suspends until all current collectors have taken it.
     */
    private val statusFlow = MutableSharedFlow<ChannelExceptionUiState<CheckSendCountStatus>>()

    val status: SharedFlow<ChannelExceptionUiState<CheckSendCountStatus>> = statusFlow

    override fun onCleared() {
        super.onCleared()
        jobs.cancel()
    }

    /**
     * A null value is left as it is rather than flipped.
     */
    fun toggleEnabled() {
        enabled.value?.let {
            enabled.value = !it
        }
    }

    fun setEnabled(isEnabled: Boolean) {
        enabled.value = isEnabled
    }

    /**
     * Writes back the current value so observers are notified again without a change; a null value
     * triggers nothing.
     */
    fun notifyEnabled() {
        enabled.value?.let {
            enabled.value = it
        }
    }

    fun checkSendCount(
        filter: MassMessagesUiSelectFilterState,
        type: CheckSendCountStatus.MessageSendType,
    ) {
        // Emits ShowProgress, then one state or event per repository result, then DismissProgress.
        jobs.add(viewModelScope.launch {
            statusFlow.emit(ChannelExceptionUiState.ShowProgress())
            repo.checkSendCount(filter).collect { result ->
                when (result) {
                    is ChannelResult.Error -> statusFlow.emit(ChannelExceptionUiState.Error(result.throwable))
                    is ChannelResult.Success -> {
                        // A null item and success == false both count as a failed check, reported
                        // as Data rather than Error.
                        if (result.item?.success != true) {
                            statusFlow.emit(
                                ChannelExceptionUiState.Data(
                                    CheckSendCountStatus.CheckSendCountStatusFailed(),
                                )
                            )
                        } else {
                            // Only Template and QuaroVik produce an event; any other type passes
                            // the check silently.
                            when (type) {
                                CheckSendCountStatus.MessageSendType.Template -> {
                                    uiEvents.value = SendEvent.Template(filter.selectedDialogs)
                                }
                                CheckSendCountStatus.MessageSendType.QuaroVik -> {
                                    uiEvents.value = SendEvent.MassSend(filter.selectedDialogs)
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
            // Reached only after the repository flow completes, so progress stays shown while
            // results are still arriving.
            statusFlow.emit(ChannelExceptionUiState.DismissProgress())
        })

    }

    fun fetchPagedSelectors(
        channel: Channel,
        bathFilterRequest: BathFilterRequest,
        userManager: UserManager,
        dataState: (UiResult<ContactMergeShopLocationList>) -> Unit,
    ): Flow<PagingData<ContactInfoMergeShopLocation>> {
        return repo.pagedDialogs(channel, bathFilterRequest, userManager, dataState)
    }


    fun createSelectFilter(
        list: List<EasychatDialog>,
        channel: Channel,
        request: BathFilterRequest,
    ): MassMessagesUiSelectFilterState {
        // If allowSend is true, the filter carries the channel and request. If allowSend is false
        // or still null because syncAllowSend never ran, the filter holds only the copied dialogs.
        return if (allowSend.value == true) {
            MassMessagesUiSelectFilterState(
                selectedDialogs = ArrayList(list),
                channel = channel,
                bathFilterRequest = request
            )
        } else {
            MassMessagesUiSelectFilterState(
                selectedDialogs = ArrayList(list)
            )
        }
    }

    fun syncAllowSend() {
        // A null enabled counts as true.
        allowSend.value = enabled.value ?: true
    }

    fun dispatchSend(
        sendViewStatus: BathFilterCustomerListFragment.SendViewStatus,
        channel: Channel,
        selectorMap: Map<Int, ContactInfoMergeShopLocation>,
        bathFilterRequest: BathFilterRequest,
    ) {
        // The dialogs follow the map's key iteration order and are built from each selector's
        // username and channelId plus the given channel's name and platform.
        val list = selectorMap
            .keys
            .mapNotNullTo(ArrayList(selectorMap.size)) { selectorMap[it] }
            .map {
                ChatUtils.createDialog(
                    it.username,
                    it.channelId,
                    channel.channelName,
                    channel.channelPlatform
                )
            }
        when (sendViewStatus) {
            BathFilterCustomerListFragment.SendViewStatus.Template -> {
                // All selected dialogs must belong to the same WhatsApp account
                if (list.size > 1 && list.any { it.whatsappAccId != list[0].whatsappAccId }) {
                    uiEvents.value = SendEvent.Error()
                } else {
                    checkSendCount(
                        createSelectFilter(list, channel, bathFilterRequest),
                        CheckSendCountStatus.MessageSendType.Template
                    )
                }
            }
            // MassSend is checked as QuaroVik, which checkSendCount turns back into
            // SendEvent.MassSend on success.
            BathFilterCustomerListFragment.SendViewStatus.MassSend -> {
                checkSendCount(
                    createSelectFilter(list, channel, bathFilterRequest),
                    CheckSendCountStatus.MessageSendType.QuaroVik
                )
            }
            else -> {}
        }
    }
}
