/*
 * Creates TemplateViewModel instances for a ViewModelProvider, handing each the TemplateDataSource
 * given to this factory; a request for any other class throws IllegalArgumentException.
 */
package co.jalmenix.jalmenix.chatting.template_selector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TemplateViewModelFactory(iTemplateRepository: TemplateDataSource) :
    ViewModelProvider.Factory {
    private val iTemplateRepository = iTemplateRepository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TemplateViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TemplateViewModel(iTemplateRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
