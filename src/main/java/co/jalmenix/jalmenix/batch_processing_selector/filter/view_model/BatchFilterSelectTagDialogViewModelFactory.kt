/*
 * Lets ViewModelProvider build BatchFilterSelectTagDialogViewModel, giving each new instance the
 * CustomTagRepository held by this factory.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.batch_processing_selector.CustomTagRepository

class BatchFilterSelectTagDialogViewModelFactory(
    private val customTagRepository: CustomTagRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself gets this
        // dialog model, while any unrelated class reaches the throw.
        if (modelClass.isAssignableFrom(BatchFilterSelectTagDialogViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BatchFilterSelectTagDialogViewModel(customTagRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
