/*
 * Builds TeammateInformationViewModel with the injected repository, since the default factory
 * cannot supply constructor arguments.
 */
package co.jalmenix.jalmenix.teammate.teammate_information

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.teammate.ITeammateRepository

class TeammateInformationViewModelFactory(private val iTeammateRepository: ITeammateRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so requesting ViewModel::class.java passes
        // this check.
        if (!modelClass.isAssignableFrom(TeammateInformationViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The unchecked cast holds because the check above ensures T is this class or one of its
        // supertypes.
        return TeammateInformationViewModel(iTeammateRepository) as T
    }

}
