/*
 * Builds ImagePickerViewModel with a media data source and picker settings, which the no-argument
 * default factory cannot pass in. Any other requested class fails at once.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.image

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ImagePickerViewModelFactory(
    private val iPickerDataSource: MediaDataSource,
    private val imagePickerSetting: ImagePickerSetting
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts ImagePickerViewModel or any supertype of it, so the cast to T holds for every
        // class that passes this check.
        if (modelClass.isAssignableFrom(ImagePickerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ImagePickerViewModel(
                iPickerDataSource,
                imagePickerSetting
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
