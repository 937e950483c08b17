/*
 * Builds SelectTimeViewModel instances from the given SelectTimeDialogUiBundle for a
 * ViewModelProvider.
 */
package co.jalmenix.jalmenix.custom_view.dialog.time

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SelectTimeViewModelFactory(private val selectTimeDialogUiBundle: SelectTimeDialogUiBundle) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts SelectTimeViewModel or a supertype of it; other classes throw with the requested
        // class name.
        if (modelClass.isAssignableFrom(SelectTimeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SelectTimeViewModel(selectTimeDialogUiBundle) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
