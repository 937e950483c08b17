package co.jalmenix.jalmenix.batch_processing_selector.filter.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.batch_processing_selector.filter.ChannelFilterSource
import co.jalmenix.jalmenix.util.UserManager

/**
 * Builds only BatchFilterViewModel; the ChannelFilterSource passed as jalmenixRepository and the
 * userManager are shared by every instance it creates.
 */
class BatchFilterViewModelFactory(
    private val jalmenixRepository: ChannelFilterSource,
    private val userManager: UserManager
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BatchFilterViewModel::class.java)) {
            // The cast to T is unchecked, so the compiler warns here, unlike the tag dialog
            // factory which suppresses it.
            return BatchFilterViewModel(
                jalmenixRepository,
                userManager
            ) as T
        }
        // Requests for any unrelated ViewModel class are rejected with the class name in the
        // message.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
