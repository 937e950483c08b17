/*
 * Builds the template previewer view model with the injected repository, so ViewModelProvider can
 * create it despite its constructor argument. Any other requested class gets an
 * IllegalArgumentException.
 */
package co.jalmenix.jalmenix.chatting.template_previewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TemplatePreviewerViewModelFactory(private val iTemplatePreviewerRepository: ITemplatePreviewerRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // This is true when modelClass is TemplatePreviewerViewModel or one of its supertypes,
            // such as ViewModel. The cast to T is unchecked.
            modelClass.isAssignableFrom(TemplatePreviewerViewModel::class.java) ->
                TemplatePreviewerViewModel(iTemplatePreviewerRepository) as T
            else ->
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
