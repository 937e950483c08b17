/*
 * Builds SelectionSearchViewModel with the given element list, and throws IllegalArgumentException
 * for any other requested class.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

class SelectionSearchViewModelFactory(var data: List<SelectionElement>) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when a supertype such as ViewModel itself is requested.
        if (modelClass.isAssignableFrom(SelectionSearchViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SelectionSearchViewModel(data) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
