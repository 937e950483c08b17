/*
 * Builds PersonalProfileEditorViewModel instances for ViewModelProvider, handing each one the
 * repository flow and error mapper given at construction; a request for any class other than that
 * view model or one of its supertypes throws IllegalArgumentException naming the class.
 */
package co.jalmenix.jalmenix.personal_profile_editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.util.ErrorMapper

class PersonalProfileEditorViewModelFactory(
    private val iPersonalRepositoryFlow: IPersonalRepositoryFlow,
    private val errorMessageWidgetDomain: ErrorMapper
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PersonalProfileEditorViewModel::class.java)) {
            return PersonalProfileEditorViewModel(iPersonalRepositoryFlow, errorMessageWidgetDomain) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }

}
