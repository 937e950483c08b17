/*
 * Builds QrCodeScannerViewModel for ViewModelProvider, passing in the repository and error mapper
 * given to this factory.
 */
package co.jalmenix.jalmenix.pick_up.qrcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.pick_up.repository.OrderDetailRepository
import co.jalmenix.jalmenix.util.ErrorMapper

class QrCodeScannerViewModelFactory constructor(
    private val iPickUpRepository: OrderDetailRepository,
    private val errorMessageDomain: ErrorMapper
) : ViewModelProvider.Factory {

    override fun <T: ViewModel> create(modelClass: Class<T>): T {

        // A requested class that QrCodeScannerViewModel cannot be assigned to is rejected. The
        // unchecked cast below is therefore reached only when T is QrCodeScannerViewModel or one
        // of its supertypes.
        if(!modelClass.isAssignableFrom(QrCodeScannerViewModel::class.java))
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")

        @Suppress("UNCHECKED_CAST")
        return (QrCodeScannerViewModel(iPickUpRepository, errorMessageDomain) as T)
    }
}
