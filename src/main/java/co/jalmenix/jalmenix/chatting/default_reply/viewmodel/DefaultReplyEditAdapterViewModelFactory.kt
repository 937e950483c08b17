/*
 * Builds DefaultReplyEditAdapterViewModel instances for ViewModelProvider, handing each one the
 * max count, message and default images that were given to the factory. A request for any other
 * class throws an IllegalArgumentException that names that class.
 */
package co.jalmenix.jalmenix.chatting.default_reply.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject

class DefaultReplyEditAdapterViewModelFactory(
    private val maxCount: Int,
    private val message: String,
    private val defaultImages: Array<MediaValueObject>
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of the view model, so that
        // request gets this view model too.
        if (modelClass.isAssignableFrom(DefaultReplyEditAdapterViewModel::class.java)) {
            return DefaultReplyEditAdapterViewModel(maxCount, message, defaultImages) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
