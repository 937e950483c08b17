/*
 * Turns each result from the collaborators flow into a RequestUiState and writes it straight into
 * the view model's mutableUiState. Errors go through the view model's collaboratorMapper using the
 * error's name and message resource id. A mapped result with a title becomes ApiError, while an
 * unknown one becomes a plain Error carrying only its message. Success exposes the collaborators
 * list nested inside the response's context.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.CollaboratorsResponse
import co.jalmenix.jalmenix.util.ApiErrorResult
import co.jalmenix.jalmenix.util.FieldResolutionFailure
import co.jalmenix.jalmenix.util.Multilingual
import co.jalmenix.jalmenix.util.RequestUiState
import kotlinx.coroutines.flow.FlowCollector

class CollaboratorsFlowCollector(private val viewModel: CollaborateMemberListViewModel) :
  FlowCollector<ResponseResult<CollaboratorsResponse, CamelotErrorElement>> {
  override suspend fun emit(value: ResponseResult<CollaboratorsResponse, CamelotErrorElement>) {
    when (value) {
      is ResponseResult.Error -> {
        val errorResult = viewModel.collaboratorMapper.createErrorResult(
          value.throwable.getName(),
          value.throwable.getErrorMessageResourceId()
        )
        // These three titled branches build the same ApiError; only ApiErrorResult.Unknown drops
        // the title.
        when (errorResult) {
          is Multilingual.HasMultilingual -> {
            viewModel.mutableUiState.value =
              RequestUiState.ApiError(errorTitle = errorResult.title, errorMessage = errorResult.message)
          }

          is FieldResolutionFailure.Failure -> {
            viewModel.mutableUiState.value =
              RequestUiState.ApiError(errorTitle = errorResult.title, errorMessage = errorResult.message)
          }

          is ApiErrorResult.Known -> {
            viewModel.mutableUiState.value =
              RequestUiState.ApiError(errorTitle = errorResult.title, errorMessage = errorResult.message)
          }

          is ApiErrorResult.Unknown -> {
            viewModel.mutableUiState.value = RequestUiState.Error(errorResult.message)
          }
        }
      }

      is ResponseResult.Success -> {
        // Every success emission replaces the whole state, so a later emission overrides earlier
        // data.
        viewModel.mutableUiState.value = RequestUiState.Data(value.item.context.collaborators)
      }
    }

  }
}
