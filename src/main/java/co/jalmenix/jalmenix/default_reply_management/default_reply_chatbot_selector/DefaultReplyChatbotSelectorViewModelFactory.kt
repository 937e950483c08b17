/*
 * Creates the chatbot selector view model for ViewModelProvider, handing it the chatbot
 * repository, sticker source and error mapper given to this factory.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import co.jalmenix.jalmenix.custom_view.sticker.repository.StickerPickerSource
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.IChatbotRepository
import co.jalmenix.jalmenix.util.ErrorMapper

class DefaultReplyChatbotSelectorViewModelFactory(
    var repository: IChatbotRepository,
    val stickerRepository: StickerPickerSource,
    val errorMessageWidgetDomain: ErrorMapper
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for the selector view model class or any supertype of it, such as
        // ViewModel. Any other class reaches the exception below.
        if (modelClass.isAssignableFrom(DefaultReplyChatbotSelectorViewModel::class.java)) {
            // The cast to T is unchecked because of erasure; the assignability test above is what
            // makes it hold.
            @Suppress("UNCHECKED_CAST")
            return DefaultReplyChatbotSelectorViewModel(
                repository,
                stickerRepository,
                errorMessageWidgetDomain
            ) as T

        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
