/*
 * Builds ActionIconBottomSheetViewModel around a given list and rejects any other requested class.
 */
package co.jalmenix.jalmenix.action_icon_bottom_sheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ActionIconViewModelFactory(data: MutableList<ActionIconItem>) : ViewModelProvider.NewInstanceFactory() {
    var items: MutableList<ActionIconItem> = data

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for the view model class or a supertype such as ViewModel.
        if (!modelClass.isAssignableFrom(ActionIconBottomSheetViewModel::class.java))
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        // The view model gets this same list reference, not a copy.
        return ActionIconBottomSheetViewModel(items) as T
    }
}
