/*
 * Each call launches a coroutine in viewModelScope and turns the repository's ChannelResult into
 * UI events. Events come in a fixed order: ShowProgress, then Data on success or Error carrying
 * the throwable on failure, then DismissProgress. The flow is a MutableSharedFlow with no replay
 * and no buffer. Events emitted while nothing collects are lost, and while collectors exist each
 * emit waits until all of them receive it.
 */
package co.jalmenix.jalmenix.batch_send_message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.data.bean.ChatRoom
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Runs one mass send per call and reports its progress and outcome as a sequence of ChannelExceptionUiState
 * events on resultFlow.
 */
public class BatchSendViewModel(private val iQuaroVikRepository: QuaroVikRepository) : ViewModel() {
        /**
         * Only sendQuaroVik emits into this private mutable flow.
         */
        private val mutableResultFlow: MutableSharedFlow<ChannelExceptionUiState<Unit>> =
            MutableSharedFlow()
        /**
         * Read-only view for the UI to collect; a late subscriber does not get earlier events.
         */
        public val resultFlow: SharedFlow<ChannelExceptionUiState<Unit>> = mutableResultFlow

        /**
         * All arguments pass unchanged to the repository. Calls are not deduplicated, so two quick
         * calls launch two coroutines whose events can interleave on the same flow.
         */
        public fun sendQuaroVik(
            textList: List<String>,
            imageList: List<String>,
            mediaValueObject: List<MediaValueObject>? = null,
            fileValueObject: List<MediaValueObject>? = null,
            templateMessage: ChatRoom?,
            chatbot: DefaultReplyContent.Chatbot? = null,
            massMessagesUiSelectFilterState: MassMessagesUiSelectFilterState,
        ) {
            viewModelScope.launch {
                // Progress is shown before the repository call, which suspends until the network
                // callback resumes it.
                mutableResultFlow.emit(ChannelExceptionUiState.ShowProgress())
                when (
                    val resultState =
                        iQuaroVikRepository.postSendQuaroVik(textList, imageList,mediaValueObject,fileValueObject,templateMessage,chatbot,massMessagesUiSelectFilterState)
                ) {
                    is ChannelResult.Success<Unit> -> {
                        // The result is emitted before DismissProgress, so a collector sees
                        // Data or Error while progress is still showing.
                        mutableResultFlow.emit(
                            ChannelExceptionUiState.Data(Unit)
                        )
                        mutableResultFlow.emit(ChannelExceptionUiState.DismissProgress())
                    }
                    is ChannelResult.Error -> {
                        // The throwable comes from ChannelResult.Error, which the shown repository
                        // fills with a JalmenixChannelException.
                        mutableResultFlow.emit(ChannelExceptionUiState.Error(resultState.throwable))
                        mutableResultFlow.emit(ChannelExceptionUiState.DismissProgress())
                    }
                }
                }
            }
        }
