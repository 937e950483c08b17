/*
 * Builds the order management view model with the list repository held since construction; any
 * class not assignable from OrderManagementViewModel makes create throw IllegalArgumentException.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.pick_up.repository.OrderListRepository

class OrderManagementViewModelFactory(private val orderRepository: OrderListRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also passes when a supertype of the view model is requested.
        if (modelClass.isAssignableFrom(OrderManagementViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OrderManagementViewModel(orderRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
