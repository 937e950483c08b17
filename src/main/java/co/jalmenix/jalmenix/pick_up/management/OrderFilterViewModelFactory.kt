/*
 * Lets ViewModelProvider build an OrderFilterViewModel from the delivery method repository and
 * default reply repository held by this factory.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.chatting.default_reply.repository.IDefaultReplyRepository
import co.jalmenix.jalmenix.pick_up.repository.DeliveryMethodRepository

class OrderFilterViewModelFactory(
    private val deliveryMethodsRepositoryFlow: DeliveryMethodRepository,
    private val defaultReplyRepository: IDefaultReplyRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts OrderFilterViewModel or any supertype of it, such as ViewModel
        // itself, so the unchecked cast below holds for every class that passes.
        if (modelClass.isAssignableFrom(OrderFilterViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OrderFilterViewModel(
                deliveryMethodsRepositoryFlow,
                defaultReplyRepository
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }

}
