/*
 * Turns each result of a chatbot-block flow into state on the selector view model's block
 * LiveData. Each emission first posts DismissProgress. A failure then posts an Error with its
 * throwable, and a success stores the list on the view model before posting it as Data.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector

import app.json.ChannelResult

import co.jalmenix.jalmenix.api.struct.response.ChatbotBlock
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.DefaultReplyChatbotSelectorViewModel.Companion.chatbotBlocksStateOf
import co.jalmenix.jalmenix.util.UiResult

import kotlinx.coroutines.flow.FlowCollector

class ChatbotBlocksCollector(
    private val viewModel: DefaultReplyChatbotSelectorViewModel
) : FlowCollector<ChannelResult<List<ChatbotBlock>>> {
    override suspend fun emit(value: ChannelResult<List<ChatbotBlock>>) {
        handleResult(value)
    }

    suspend fun handleResult(result: ChannelResult<List<ChatbotBlock>>) {
        // Progress is cleared before the outcome is posted, so an observer sees DismissProgress
        // and then Error or Data for every emission, including repeated ones.
        chatbotBlocksStateOf(viewModel).value = UiResult.DismissProgress()
        when (result) {
            is ChannelResult.Error -> chatbotBlocksStateOf(viewModel).value = UiResult.Error(
                result.throwable
            )
            is ChannelResult.Success -> {
                // The field is filled before Data is posted, so an observer reacting to Data can
                // already read chatbotBlocks from the view model.
                viewModel.chatbotBlocks = result.item as ArrayList<ChatbotBlock>
                chatbotBlocksStateOf(viewModel).value = UiResult.Data(result.item)
            }
        }
    }
}
