/*
 * Supplies TeammateEditorViewModel with the shop lookup domain, the personal profile flow
 * repository and the error mapper held here. create throws IllegalArgumentException for any other
 * class.
 */
package co.jalmenix.jalmenix.teammate.editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.personal_profile_editor.IPersonalRepositoryFlow
import co.jalmenix.jalmenix.util.ErrorMapper

class TeammateEditorViewModelFactory(
    private val iDefaultReplyRepositoryDomain: ReplyRepositoryDomain,
    private val iPersonalRepositoryFlow: IPersonalRepositoryFlow,
    private val errorMessageWidgetDomain: ErrorMapper
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes when modelClass is TeammateEditorViewModel or one of its supertypes, so
        // returning the new instance as T holds.
        if (modelClass.isAssignableFrom(TeammateEditorViewModel::class.java)) {
            return TeammateEditorViewModel(
                iDefaultReplyRepositoryDomain,
                iPersonalRepositoryFlow,
                errorMessageWidgetDomain
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
