/*
 * Builds TeammateViewModel from the two repositories this factory holds. Any other requested class
 * makes create throw IllegalArgumentException.
 */
package co.jalmenix.jalmenix.teammate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TeammateViewModelFactory(
    val iTeammateRepository: ITeammateRepository,
    val iTeammateRepositoryFlow: TeammateDataSource
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes when modelClass is TeammateViewModel or a supertype of it, so the unchecked
        // cast to T holds.
        if (modelClass.isAssignableFrom(TeammateViewModel::class.java)) {
            return TeammateViewModel(iTeammateRepository, iTeammateRepositoryFlow) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
