package co.jalmenix.jalmenix.mass_message_history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class QuaroVikViewModelFactory(private val repo: GroupMessageHistoryRepo) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Only QuaroVikEditViewModel or a supertype of it is accepted; any other class throws
     * rather than returning the wrong type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(QuaroVikEditViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        @Suppress("UNCHECKED_CAST")
        return QuaroVikEditViewModel(repo) as T
    }
}
