/*
 * Creates MobileNumberEditorViewModel with the given nameCode, which the default no-argument
 * factory cannot pass; any class that MobileNumberEditorViewModel cannot be assigned to is
 * rejected with IllegalArgumentException.
 */
package co.jalmenix.jalmenix.custom_view.mobile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MobileNumberEditorViewModelFactory(val nameCode: String) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MobileNumberEditorViewModel::class.java)) {
            return MobileNumberEditorViewModel(nameCode) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
