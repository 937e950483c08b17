package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * @property iBatchAlneDorRepository AlneDorServiceのインスタンス
 * @see AlneDorService
 */
internal class BatchAlneDorViewModelFactory(
    private val iBatchAlneDorRepository: AlneDorService 
): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of BatchAlneDorViewModel,
        // which receives this model.
        if(modelClass.isAssignableFrom(BatchAlneDorViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BatchAlneDorViewModel(
                iBatchAlneDorRepository,
            ) as T
        }
        // Any other ViewModel class is rejected, so this factory builds only
        // BatchAlneDorViewModel.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
