/*
 * Creates the search-condition view model for ViewModelProvider and throws
 * IllegalArgumentException for any class it cannot supply.
 */
package co.jalmenix.jalmenix.customer.teammate_customer_search_condition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TeammateCustomerSearchConditionViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(TeammateCustomerSearchConditionViewModel::class.java)) {
            // The unchecked cast holds because the check above proved that T accepts this class.
            TeammateCustomerSearchConditionViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    }
}
