package co.jalmenix.jalmenix.batch_send_message.omniai

/**
 * Whether the theme text holds any tokens; generation is offered only when it is Filled.
 */
sealed class OmniAiUiState {
    data object Empty : OmniAiUiState()
    data object Filled : OmniAiUiState()
}
