/*
 * Gives ViewModelProvider CustomerBasicInformationEditorViewModel instances built on the supplied
 * ICustomerInformationRepository. create accepts the editor view model class or any supertype of
 * it, such as ViewModel, and throws IllegalArgumentException naming any other requested class.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_basic_infor_editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.customer_infomation.ICustomerInformationRepository

class CustomerBasicInformationEditorViewModelFactory(
    private val repository: ICustomerInformationRepository,
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CustomerBasicInformationEditorViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CustomerBasicInformationEditorViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
