package co.jalmenix.jalmenix.mass_message_history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the repo to QuaroVikHistoryViewModel, which has no no-arg constructor.
 */
class GroupMessageHistoryViewModelFactory (private val repo: GroupMessageHistoryRepo) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only QuaroVikHistoryViewModel or a supertype of it is accepted; any other class
        // throws.
        if (!modelClass.isAssignableFrom(QuaroVikHistoryViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        @Suppress("UNCHECKED_CAST")
        return QuaroVikHistoryViewModel(repo) as T
    }
}
