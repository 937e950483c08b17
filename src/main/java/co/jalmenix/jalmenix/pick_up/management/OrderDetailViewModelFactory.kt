/*
 * Builds the order detail view model for a ViewModelProvider, passing it the paging repository
 * held since construction; requests for other classes throw.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.pick_up.repository.OrderPagingRepository

class OrderDetailViewModelFactory(private val orderRepositoryDomain: OrderPagingRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also passes when a supertype of OrderDetailViewModel is requested.
        if (modelClass.isAssignableFrom(OrderDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OrderDetailViewModel(orderRepositoryDomain) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
