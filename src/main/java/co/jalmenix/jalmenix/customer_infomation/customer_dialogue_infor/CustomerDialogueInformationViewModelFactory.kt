/*
 * Builds CustomerDialogueInformationViewModel with its three dependencies when a ViewModelProvider
 * asks for it, because that ViewModel has no no-argument constructor for the default factory to
 * call.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_dialogue_infor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat.JalmenixRepository
import co.jalmenix.jalmenix.customer_infomation.ICustomerInformationRepository
import co.jalmenix.jalmenix.customer_infomation.StartConversationDataSource

class CustomerDialogueInformationViewModelFactory (
    private val repository: ICustomerInformationRepository,
    private val jalmenixRepository: JalmenixRepository,
    private val startConversionResponseStorageProvider: StartConversationDataSource

) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel::class.java returns
        // this ViewModel too.
        if (modelClass.isAssignableFrom(CustomerDialogueInformationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CustomerDialogueInformationViewModel(
                repository,
                jalmenixRepository,
                startConversionResponseStorageProvider
            ) as T
        }
        // Any unrelated class requested through this factory fails here.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
