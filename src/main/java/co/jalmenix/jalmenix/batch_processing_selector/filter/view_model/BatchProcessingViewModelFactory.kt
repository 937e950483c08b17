/*
 * Lets ViewModelProvider build BatchProcessingViewModel, handing each instance the
 * BatchProcessingRepository held by this factory.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.batch_processing_selector.BatchProcessingRepository

class BatchProcessingViewModelFactory(
    private val repo: BatchProcessingRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matching with isAssignableFrom means a request for a supertype such as ViewModel also
        // gets this model, while any other class ends in the exception below.
        if (modelClass.isAssignableFrom(BatchProcessingViewModel::class.java)) {
            return BatchProcessingViewModel(
                repo
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
