/*
 * Builds a BatchProcessViewModel for a ViewModelProvider and gives it the user manager, the dialog
 * source and the batch filter repository passed to this factory's constructor. Any other requested
 * class is rejected with an IllegalArgumentException.
 */
package co.jalmenix.jalmenix.batch_processing_selector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.util.UserManager

class BatchProcessViewModelFactory(
    private val userManager: UserManager,
    private val jalmenixRepository: DialogApi,
    private val iBatchFilterCustomerDomainRepo: BatchProcessingRepository,
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of BatchProcessViewModel, such
        // as ViewModel itself.
        return if (modelClass.isAssignableFrom(BatchProcessViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            BatchProcessViewModel(
                userManager = userManager,
                repository = jalmenixRepository,
                batchFilterRepository = iBatchFilterCustomerDomainRepo
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    }
}
