/*
 * Lets ViewModelProvider build StickerPickerViewModel with a repository, which the plain
 * no-argument factory cannot supply. create accepts that class or any supertype of it, and throws
 * IllegalArgumentException for every other requested class.
 */
package co.jalmenix.jalmenix.custom_view.sticker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.custom_view.sticker.repository.StickerPickerSource

class StickerPickerViewModelFactory (val repository: StickerPickerSource) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StickerPickerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StickerPickerViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
