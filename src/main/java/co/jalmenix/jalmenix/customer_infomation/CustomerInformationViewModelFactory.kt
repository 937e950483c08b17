/*
 * Builds the customer-information view model around the supplied repository, a constructor
 * argument that the default no-argument factory cannot provide.
 */
package co.jalmenix.jalmenix.customer_infomation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CustomerInformationViewModelFactory(val repository: ICustomerInformationRepository) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for this view model class or any supertype of it is served; every other class
        // ends in the exception below.
        if (modelClass.isAssignableFrom(CustomerInformationViewModel::class.java)) {
            return CustomerInformationViewModel(repository) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
