/*
 * Turns address-option results for the order edit screen into view-model state. Each flow value
 * goes through handleResult. An error is mapped by the view model's errorMapper, and the type of
 * the mapped result decides between an ApiError with title and message and a plain Error. A
 * success fills the edit form from orderEditInfo and the delivery list, then publishes Data and
 * sets the loading flag.
 */
package co.jalmenix.jalmenix.pick_up.edit

import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.custom_view.mobile.PhoneValidation as MobileNumberState
import co.jalmenix.jalmenix.util.ApiErrorResult
import co.jalmenix.jalmenix.util.FieldResolutionFailure
import co.jalmenix.jalmenix.util.Multilingual
import co.jalmenix.jalmenix.util.RequestUiState
import kotlinx.coroutines.flow.FlowCollector
import app.json.ResponseResult

internal class AddressOptionsCollector(
    private val viewModel: OrderEditViewModel
) : FlowCollector<ResponseResult<List<PopulateDeliveryUiData>, CamelotErrorElement>> {
    /**
     * Hands each flow value to handleResult, which can also be called directly without a flow.
     */
    override suspend fun emit(value: ResponseResult<List<PopulateDeliveryUiData>, CamelotErrorElement>) {
        handleResult(value)
    }

    internal suspend fun handleResult(
        result: ResponseResult<List<PopulateDeliveryUiData>, CamelotErrorElement>
    ) {
        when (result) {
            is ResponseResult.Error -> {
                // The mapping is looked up by the throwable's name. Any result type not listed
                // falls to the empty else branch, so addressOptionsLiveData keeps its previous
                // value.
                when(
                    val errorResult = viewModel.errorMapper.toErrorResult(result.throwable.getName())
                ) {
                    is Multilingual.HasMultilingual -> {
                        viewModel.addressOptionsLiveData.value = RequestUiState.ApiError(
                            errorTitle = errorResult.title,
                            errorMessage = errorResult.message
                        )
                    }
                    is FieldResolutionFailure.Failure -> {
                        viewModel.addressOptionsLiveData.value = RequestUiState.ApiError(
                            errorTitle = errorResult.title,
                            errorMessage = errorResult.message
                        )
                    }
                    is ApiErrorResult.Known -> {
                        viewModel.addressOptionsLiveData.value = RequestUiState.ApiError(
                            errorTitle = errorResult.title,
                            errorMessage = errorResult.message
                        )
                    }
                    is ApiErrorResult.Unknown -> {
                        // Unknown passes only its message, which gives the titleless Error state
                        // rather than ApiError.
                        viewModel.addressOptionsLiveData.value = RequestUiState.Error(
                            errorResult.message
                        )
                    }
                    else -> {}
                }
            }
            is ResponseResult.Success -> {
                // Name, phone and delivery information come from orderEditInfo, not from the
                // response. Only the delivery list is taken from result.item.
                viewModel.uiData.setFirstNameValue(
                    viewModel.orderEditInfo.firstName)
                viewModel.uiData.setLastNameValue(
                    viewModel.orderEditInfo.lastName)
                // The stored phone is wrapped as Correct directly, so no validation is run on it
                // here.
                viewModel.uiData.setMobileNumberEditorState(
                    MobileNumberState.Correct(
                        viewModel.orderEditInfo.phoneCountryCode,
                        viewModel.orderEditInfo.phone
                    ))
                viewModel.uiData.setDeliveryInformationValue(
                    viewModel.orderEditInfo.deliveryInformation)
                viewModel.uiData.setDeliveryUiDataListValue(
                    result.item)
                viewModel.addressOptionsLiveData.value = RequestUiState.Data(
                    result.item
                )
                // The loading flag is set to true only after Data has been published.
                viewModel.loadingLiveData.value = true
            }
        }
    }
}
