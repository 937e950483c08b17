/*
 * Lets ViewModelProvider build OrderEditViewModel with both repositories and the edit bundle
 * passed in, because the default factory cannot supply constructor arguments.
 */
package co.jalmenix.jalmenix.pick_up.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.pick_up.repository.PickUpFlowRepository
import co.jalmenix.jalmenix.pick_up.repository.OrderDetailRepository

class OrderEditViewModelFactory(
    private val deliveryRepositoryFlow: PickUpFlowRepository,
    private val iPickUpRepository: OrderDetailRepository,
    private val orderEditUiArgument: OrderEditUiBundle
) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of OrderEditViewModel. Any other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(OrderEditViewModel::class.java)) {
            return OrderEditViewModel(deliveryRepositoryFlow, iPickUpRepository, orderEditUiArgument) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
