/*
 * Builds a SavedReplyViewModel for ViewModelProvider from the three dependencies held in the
 * constructor, passing them straight to the view model, and throws IllegalArgumentException for
 * any class that SavedReplyViewModel cannot be assigned to.
 */
package co.jalmenix.jalmenix.saved_reply

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.custom_view.sticker.repository.StickerPickerSource
import co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.repository.IChatbotRepository
import co.jalmenix.jalmenix.util.ErrorMapper

class SavedReplyViewModelFactory(
    var repository: IChatbotRepository,
    val stickerRepository: StickerPickerSource,
    val errorMessageWidgetDomain: ErrorMapper
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SavedReplyViewModel::class.java)) {
            // The cast to T holds because modelClass is SavedReplyViewModel or one of its
            // supertypes, as checked above.
            return SavedReplyViewModel(
                repository,
                stickerRepository,
                errorMessageWidgetDomain
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
