/*
 * Holds the label picker's screen state. A search request sets a progress state, then collects the
 * domain repository's flow into Data, Empty, ApiError or Error states, and clears progress only if
 * nothing replaced it. Keyword changes are stored and also emit Enable or Disable actions. Both
 * streams are exposed read-only as LiveData backed by private MutableLiveData.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_label_selector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.json.ResponseResult
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.ContentUiState
import kotlinx.coroutines.launch

class DefaultReplyLabelPickerViewModel(
    iDefaultReplyLabelPickerDomainRepository: IDefaultReplyLabelPickerDomainRepository,
    errorMessageWidgetDomain: ErrorMapper,
) :
    IDefaultReplyLabelPickerViewModel(iDefaultReplyLabelPickerDomainRepository,
        errorMessageWidgetDomain
    ) {

    /**
     * updateKeyword writes this, while getDefaultReplyLabels uses its own argument instead of
     * reading it.
     */
    override var keyword: String? = null

    private var mutableLabels = MutableLiveData<ContentUiState<DefaultReplyLabelsUi>>()
    private var labels: LiveData<ContentUiState<DefaultReplyLabelsUi>> = mutableLabels
    /**
     * Assigning this only changes what the getter returns; results keep being posted to
     * mutableLabels, not to the new LiveData.
     */
    override var labelsState: LiveData<ContentUiState<DefaultReplyLabelsUi>>
        get() = labels
        set(value) {
            labels = value
        }

    //Actions to enable or disable depending on whether a keyword is set
    private val mutableEvents = MutableLiveData<DefaultReplyLabelPickerAction>()
    private var events: LiveData<DefaultReplyLabelPickerAction> = mutableEvents
    override var actions: LiveData<DefaultReplyLabelPickerAction>
        get() = events
        set(value) {
            events = value
        }

    override fun getDefaultReplyLabels(keyword: String?) {
        // Set on the calling thread before the coroutine starts, so observers see progress
        // immediately.
        mutableLabels.value = ContentUiState.ShowProgress()

        viewModelScope.launch {
            iDefaultReplyLabelPickerDomainRepository.getLabels(keyword)?.collect {
                when (it) {
                    is ResponseResult.Success -> {
                        val data = it.item
                        // An empty label list, such as a search with no matches, shows the Empty
                        // state instead of Data.
                        if (data.content.labels.isEmpty()) {
                            mutableLabels.value = ContentUiState.Empty()
                        } else {
                            mutableLabels.value = ContentUiState.Data(data)
                        }
                    }
                    is ResponseResult.Error -> {
                        val errorMessageResourceId =
                            errorMessageWidgetDomain.getErrorMessageResourceId(it.throwable.getName())
                        // When the mapper has a title resource for the error name, show ApiError
                        // with its title and message ids; otherwise fall back to the throwable's
                        // own message.
                        if (errorMessageResourceId?.titleId != null) {
                            mutableLabels.value = ContentUiState.ApiError(
                                errorTitle = errorMessageResourceId.titleId,
                                errorMessage = errorMessageResourceId.messageId
                            )
                        } else {
                            mutableLabels.value =
                                ContentUiState.Error(errorMessage = it.throwable.getErrorMessage())
                        }
                    }
                }
            }

            // Runs after collection ends and only replaces a progress state that no result
            // followed, so the last Data, Empty or error state stays in this LiveData.
            if (mutableLabels.value is ContentUiState.ShowProgress) {
                mutableLabels.value = ContentUiState.DismissProgress()
            }
        }

    }

    override fun updateKeyword(newKeyword: String?) {
        keyword = newKeyword
        // Null and "" both disable; any other text, even a single space, enables.
        if (!newKeyword.isNullOrEmpty()) {
            mutableEvents.value = DefaultReplyLabelPickerAction.Enable(Unit)
        } else {
            mutableEvents.value = DefaultReplyLabelPickerAction.Disable(Unit)
        }
    }


}
