/*
 * Lets ViewModelProvider build an OrderInformationViewModel, passing it the order detail
 * repository, error mapper, order information data source and chat room repository held by this
 * factory, in that order.
 */
package co.jalmenix.jalmenix.pick_up.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.chatting.ChatRoomRepository
import co.jalmenix.jalmenix.pick_up.repository.OrderDetailRepository
import co.jalmenix.jalmenix.util.ErrorMapper

class OrderInformationViewModelFactory(
    private val iPickUpRepository: OrderDetailRepository,
    private val errorMessageDomain: ErrorMapper,
    private val orderInformationDataSource: OrderInformationDataSource,
    private val chatResponseStorageProvider: ChatRoomRepository,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts OrderInformationViewModel or any supertype of it, so the cast to T below holds
        // for every class that passes.
        if (modelClass.isAssignableFrom(OrderInformationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OrderInformationViewModel(
                iPickUpRepository,
                errorMessageDomain,
                orderInformationDataSource,
                chatResponseStorageProvider
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
