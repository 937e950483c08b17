/*
 * Builds BookingProductSelectViewModel around the given repository. A request for any class that
 * is neither BookingProductSelectViewModel nor one of its supertypes throws
 * IllegalArgumentException naming that class.
 */
package co.jalmenix.jalmenix.chatting.booking.product_select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BookingProductSelectViewModelFactory(
    private val repository: IBookingProductSelectRepository
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BookingProductSelectViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BookingProductSelectViewModel(repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
