/*
 * Gives the stored MediaUploadRepository to each DefaultReplyEditViewModel that ViewModelProvider
 * asks this factory to create. A request for any other view model class ends in an
 * IllegalArgumentException that names the requested class.
 */
package co.jalmenix.jalmenix.chatting.default_reply.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaUploadRepository

class DefaultReplyEditViewModelFactory(
    private val defaultReplyEditFlow: MediaUploadRepository
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DefaultReplyEditViewModel::class.java)) {
            return DefaultReplyEditViewModel(defaultReplyEditFlow) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
