/*
 * Lets ViewModelProvider construct a BatchSendViewModel with a given repository, since that
 * ViewModel has no no-argument constructor.
 */
package co.jalmenix.jalmenix.batch_send_message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BatchSendViewModelFactory(private val iQuaroVikRepository: QuaroVikRepository) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when modelClass is BatchSendViewModel or one of its supertypes, so the cast below
        // holds.
        if (modelClass.isAssignableFrom(BatchSendViewModel::class.java)) {
            return BatchSendViewModel(iQuaroVikRepository) as T
        }
        // Any other requested class fails at once.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
