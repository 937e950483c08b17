package co.jalmenix.jalmenix.batch_processing_selector.filter.view_model

import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState

/**
 * Outcome of the monthly send-count check made before a batch send: Ready carries the selection
 * and the kind of send to go on with; Failed means the monthly limit is reached.
 */
sealed class CheckSendCountStatus {

    /** What the batch send goes on to: a WhatsApp template or a mass message. */
    enum class MessageSendType { Template, QuaroVik }

    class CheckSendCountStatusReady(
        val sendRequest: MassMessagesUiSelectFilterState,
        val sendType: MessageSendType,
    ) : CheckSendCountStatus()

    class CheckSendCountStatusFailed : CheckSendCountStatus()
}
