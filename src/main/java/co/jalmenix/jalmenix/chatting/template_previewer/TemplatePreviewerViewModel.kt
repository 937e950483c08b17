/*
 * Drives a template send from the UI. It calls the repository inside viewModelScope and maps the
 * ChannelResult onto ChannelExceptionUiState values. The screen observes these through sendState.
 */
package co.jalmenix.jalmenix.chatting.template_previewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ChannelResult
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.data.bean.ChatRoom
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import kotlinx.coroutines.launch

class TemplatePreviewerViewModel(private val iTemplatePreviewerRepository: ITemplatePreviewerRepository)
    : ViewModel() {

    /**
     * Holds only the latest state, so an observer that attaches after a send has finished sees
     * just DismissProgress.
     */
    val sendState = MutableLiveData<ChannelExceptionUiState<Unit>>()
    fun sendTemplate(textList: List<String> = ArrayList(),
                     imageList: List<String> = ArrayList(),
                     templateMessage: ChatRoom?,
                     massMessagesUiSelectFilterState: MassMessagesUiSelectFilterState) {
        // This value is set before the coroutine launches, and LiveData.setValue requires the main
        // thread, so sendTemplate must be called from it.
        sendState.value = ChannelExceptionUiState.ShowProgress()
        viewModelScope.launch {
            var result = iTemplatePreviewerRepository.sendTemplate(textList, imageList, templateMessage, massMessagesUiSelectFilterState)
            if (result is ChannelResult.Success) {
                sendState.value = ChannelExceptionUiState.Data(Unit)
            } else if (result is ChannelResult.Error) {
                sendState.value = ChannelExceptionUiState.Error(result.throwable)
            }
            // Runs after either branch, so observers see ShowProgress, then Data or Error, then
            // DismissProgress.
            sendState.value = ChannelExceptionUiState.DismissProgress()

        }
    }

}
