/*
 * Builds FrequencyTaggingViewModel around the given repository for a ViewModelProvider. A request
 * for any other class makes create throw IllegalArgumentException naming that class.
 */
package co.jalmenix.jalmenix.chatting.frequency

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FrequencyTaggingViewModelFactory(
    private val repository: IFrequencyTaggingRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FrequencyTaggingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FrequencyTaggingViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
