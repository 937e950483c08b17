/*
 * Supplies ViewModelProvider with an OrderFilterResultViewModel built from the paging repository,
 * the list repository and the filter bundle held by this factory; create does not check modelClass
 * and casts that view model to whatever type is requested.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.pick_up.repository.OrderListRepository
import co.jalmenix.jalmenix.pick_up.repository.OrderPagingRepository

class OrderFilterResultViewModelFactory(private val orderRepositoryDomainImp: OrderPagingRepository,
                                        private val orderRepository: OrderListRepository,
                                        private val orderFilter: OrderFilterUiBundle ) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OrderFilterResultViewModel(orderRepositoryDomainImp,orderRepository,orderFilter) as T
    }
}
