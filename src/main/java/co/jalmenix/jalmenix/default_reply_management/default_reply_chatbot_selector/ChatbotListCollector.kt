/*
 * Turns each result of the chatbot-list flow into ChannelExceptionUiState on the selector view
 * model's list LiveData. Every emission clears the progress state first. A failure then posts an
 * Error with its throwable, and a success caches the elements on the view model and posts them as
 * Data.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector

import app.json.ChannelResult

import co.jalmenix.jalmenix.api.struct.response.ChatbotElement
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.DefaultReplyChatbotSelectorViewModel.Companion.chatbotListStateOf
import co.jalmenix.jalmenix.util.ChannelExceptionUiState

import kotlinx.coroutines.flow.FlowCollector

class ChatbotListCollector(
    private val viewModel: DefaultReplyChatbotSelectorViewModel
) : FlowCollector<ChannelResult<List<ChatbotElement>>> {
    /**
     * emit only forwards to handleResult, so a single result can also be fed in directly without a
     * flow.
     */
    override suspend fun emit(value: ChannelResult<List<ChatbotElement>>) = handleResult(value)

    suspend fun handleResult(result: ChannelResult<List<ChatbotElement>>) {
        chatbotListStateOf(viewModel).value = ChannelExceptionUiState.DismissProgress()

        when (result) {
            is ChannelResult.Error -> chatbotListStateOf(viewModel).value = ChannelExceptionUiState.Error(result.throwable)
            is ChannelResult.Success -> {
                // The cache is written before Data is posted, so code run by observers of Data
                // finds chatbotElements already set.
                viewModel.chatbotElements = result.item as ArrayList<ChatbotElement>
                chatbotListStateOf(viewModel).value = ChannelExceptionUiState.Data(result.item)
            }
        }
    }
}
