/*
 * Gives ViewModelProvider CustomerBasicInformationViewModel instances built on the supplied
 * JalmenixRepository. It accepts that class or any supertype of it, such as ViewModel, and throws
 * IllegalArgumentException naming any other requested class.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_basic_infor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat.JalmenixRepository

class CustomerBasicInformationViewModelFactory(
    private val repository: JalmenixRepository,
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CustomerBasicInformationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CustomerBasicInformationViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
