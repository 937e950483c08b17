/*
 * Supplies ViewModelProvider with a TeammateCustomerSearchResultViewModel built from the two
 * repositories it is given.
 */
package co.jalmenix.jalmenix.customer.teammate_customer_search_result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat.JalmenixRepository
import co.jalmenix.jalmenix.customer.CustomerRepository

class TeammateCustomerSearchResultViewModelFactory(
    private val repository: CustomerRepository,
    private val jalmenixRepository: JalmenixRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also matches supertypes such as ViewModel itself; any unrelated class reaches the
        // IllegalArgumentException below.
        if(modelClass.isAssignableFrom(TeammateCustomerSearchResultViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TeammateCustomerSearchResultViewModel(
                repository, jalmenixRepository
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
