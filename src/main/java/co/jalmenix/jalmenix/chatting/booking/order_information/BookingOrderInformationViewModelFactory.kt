/*
 * Builds BookingOrderInformationViewModel for ViewModelProvider and hands it the booking bundle
 * and setting panel given to this factory.
 */
package co.jalmenix.jalmenix.chatting.booking.order_information

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel
import co.jalmenix.jalmenix.chatting.booking.UiBookingBundle

class BookingOrderInformationViewModelFactory(
    private val uiBookingBundle: UiBookingBundle,
    private val bookingSettingPanel: BookingSettingPanel
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of the view model; any other
        // class ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(BookingOrderInformationViewModel::class.java)) {
            return BookingOrderInformationViewModel(uiBookingBundle, bookingSettingPanel) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
