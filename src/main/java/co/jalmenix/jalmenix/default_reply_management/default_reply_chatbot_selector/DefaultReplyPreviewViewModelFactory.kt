/*
 * Creates DefaultReplyPreviewViewModel for ViewModelProvider from the chatbot repository, sticker
 * source and error mapper passed in. Any other requested class is refused with an exception.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import co.jalmenix.jalmenix.custom_view.sticker.repository.StickerPickerSource
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.IChatbotRepository
import co.jalmenix.jalmenix.util.ErrorMapper

class DefaultReplyPreviewViewModelFactory(
    var repository: IChatbotRepository,
    val stickerRepository: StickerPickerSource,
    val errorMessageWidgetDomain: ErrorMapper
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check accepts DefaultReplyPreviewViewModel or any of its supertypes; anything else
        // falls through to the throw.
        if (modelClass.isAssignableFrom(DefaultReplyPreviewViewModel::class.java)) {
            // The cast cannot be verified at runtime due to erasure and relies on the check just
            // above.
            @Suppress("UNCHECKED_CAST")
            return DefaultReplyPreviewViewModel(
                repository,
                stickerRepository,
                errorMessageWidgetDomain
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
