/*
 * Abstract contract for the label picker's view model. It holds a repository and an error mapper,
 * loads labels into labelsState, exposes picker actions and tracks a search keyword. The factory
 * builds DefaultReplyLabelPickerViewModel as its implementation.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_label_selector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.ContentUiState

abstract class IDefaultReplyLabelPickerViewModel(
    val iDefaultReplyLabelPickerDomainRepository: IDefaultReplyLabelPickerDomainRepository,
    val errorMessageWidgetDomain: ErrorMapper
) : ViewModel() {
    abstract fun getDefaultReplyLabels(labelKeyword: String? = null): Unit

    abstract var labelsState: LiveData<ContentUiState<DefaultReplyLabelsUi>>
    abstract var actions: LiveData<DefaultReplyLabelPickerAction>
    abstract var keyword: String?
    abstract fun updateKeyword(keyword: String? = null)
}
