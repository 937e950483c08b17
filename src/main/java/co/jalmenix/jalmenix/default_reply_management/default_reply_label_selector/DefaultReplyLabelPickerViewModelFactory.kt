package co.jalmenix.jalmenix.default_reply_management.default_reply_label_selector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.util.ErrorMapper

class DefaultReplyLabelPickerViewModelFactory (
    private val iDefaultReplyLabelPickerDomainRepository: IDefaultReplyLabelPickerDomainRepository,
    private val errorMessageWidgetDomain: ErrorMapper
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        //Checking the modelClass instance is assignable (storing or casting in variable of that class) or not of ViewModel class
        return if (modelClass.isAssignableFrom(IDefaultReplyLabelPickerViewModel::class.java)) {
            // Both branches build the same view model, so the repository class name does not
            // change the result.
            if ("DefaultReplyLabelPickerDomainRepository" == iDefaultReplyLabelPickerDomainRepository::class.java.simpleName) {
                DefaultReplyLabelPickerViewModel(iDefaultReplyLabelPickerDomainRepository, errorMessageWidgetDomain) as T
            } else {
                // Any other repository type gets the same view model
                DefaultReplyLabelPickerViewModel(iDefaultReplyLabelPickerDomainRepository, errorMessageWidgetDomain) as T
            }
        } else {
            // Any unrelated view model class is rejected here rather than returning a wrong type.
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
