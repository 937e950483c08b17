/*
 * Turns each ChannelResult from the send-count flow into a UI state on the view model's
 * sendCountState. The filter and send type given at construction are carried into the Ready
 * status, so the screen can go on with the same choice. Each emit suspends until the view model's
 * emit returns, so items are handled one at a time in order.
 */
package co.jalmenix.jalmenix.batch_processing_selector

import app.json.ChannelResult

import co.jalmenix.jalmenix.api.struct.response.CheckSendCountElement
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.CheckSendCountStatus
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.CheckSendCountStatus.MessageSendType
import co.jalmenix.jalmenix.util.ChannelExceptionUiState

import kotlinx.coroutines.flow.FlowCollector

internal class SendCountCollector(private val model: BatchProcessViewModel,
                                  private val filter: MassMessagesUiSelectFilterState,
                                  private val messageSendType: MessageSendType
)
    : FlowCollector<ChannelResult<CheckSendCountElement?>> {

    override suspend fun emit(value: ChannelResult<CheckSendCountElement?>) {
        handleSendCountResult(value)
    }

    private suspend fun handleSendCountResult(value: ChannelResult<CheckSendCountElement?>) {
        when (value) {
            is ChannelResult.Error -> {
                // The throwable is passed on unchanged for the UI to show.
                model.sendCountState.emit(ChannelExceptionUiState.Error(value.throwable))
            }
            is ChannelResult.Success -> {
                // A transport-level Error becomes an Error state. A response that arrives but reports
                // success false becomes a Failed status instead, so the UI can tell the two apart.
                if (value.item?.success == true) {
                    model.sendCountState.emit(ChannelExceptionUiState.Data(CheckSendCountStatus.CheckSendCountStatusReady(filter, messageSendType)))
                } else {
                    // Also reached when the item is null, because null?.success is not true.
                    model.sendCountState.emit(ChannelExceptionUiState.Data(CheckSendCountStatus.CheckSendCountStatusFailed()))
                }
            }
        }
    }
}
