/*
 * Lets ViewModelProvider build CustomerFurtherInformationViewModel through create, and throws
 * IllegalArgumentException when the requested class is neither that view model nor one of its
 * supertypes.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_further_infor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CustomerFurtherInformationViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CustomerFurtherInformationViewModel::class.java)) {
            return CustomerFurtherInformationViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

}
