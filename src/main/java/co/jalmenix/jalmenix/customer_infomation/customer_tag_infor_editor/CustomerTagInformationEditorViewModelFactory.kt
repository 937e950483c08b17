/*
 * Builds the tag-editor view model with the repository passed in at construction, because the
 * default new-instance factory can only call a no-argument constructor.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_tag_infor_editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import co.jalmenix.jalmenix.customer_infomation.ICustomerInformationRepository

class CustomerTagInformationEditorViewModelFactory(
    private val repository: ICustomerInformationRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts this view model's class or any supertype of it, such as
        // ViewModel itself, so the unchecked cast below is sound; any other requested class
        // throws.
        if (!modelClass.isAssignableFrom(CustomerTagInformationEditorViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        return CustomerTagInformationEditorViewModel(repository) as T
    }
}
