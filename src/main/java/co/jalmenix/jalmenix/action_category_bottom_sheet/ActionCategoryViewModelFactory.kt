/*
 * Builds ActionCategoryViewModel from the data list given at construction; a request for any other
 * class throws IllegalArgumentException.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ActionCategoryViewModelFactory(
    var data: List<ActionElement>):
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ActionCategoryViewModel::class.java)) {
            // The unchecked cast holds because the check above confirms that T accepts
            // ActionCategoryViewModel.
            return ActionCategoryViewModel(data) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
