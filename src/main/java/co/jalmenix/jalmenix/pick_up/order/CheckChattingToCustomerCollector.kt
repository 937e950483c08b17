/*
 * Turns each result of a chat-dialog request into a one-off event on the view model's uiEvents
 * stream, so the screen can either open the dialog or show an error. emit hands every value to
 * handleResult, which branches on the three ApiResult cases: database failure, HTTP failure and
 * success. HTTP failures pass through DefaultErrorMessageResolver, whose result type decides
 * between a multilingual title/message event and a plain error event. Unlike the other collectors
 * in this package, this one emits into uiEvents instead of assigning a state value.
 */
package co.jalmenix.jalmenix.pick_up.order

import app.chat.dialog.EasychatDialog
import app.json.ApiResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.util.ApiErrorResult
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.FieldResolutionFailure
import co.jalmenix.jalmenix.util.Multilingual
import co.jalmenix.jalmenix.util.UiEvent
import kotlinx.coroutines.flow.FlowCollector

class CheckChattingToCustomerCollector(
    private val model: OrderInformationViewModel
) : FlowCollector<ApiResult<EasychatDialog, CamelotErrorElement, Exception>> {
    /**
     * Delegating to handleResult lets callers run the same handling directly, without collecting a
     * flow.
     */
    override suspend fun emit(value: ApiResult<EasychatDialog, CamelotErrorElement, Exception>) =
        handleResult(value)

    suspend fun handleResult(it: ApiResult<EasychatDialog, CamelotErrorElement, Exception>) {
        when (it) {
            is ApiResult.DbError -> {
                // The exception message is used when present. A null message falls back to the
                // literal "DbError", so the event text is never null.
                model.uiEvents.emit(
                    UiEvent.ErrorEvent(
                        "DbError",
                        it.throwable.message ?: "DbError"
                    )
                )
            }
            is ApiResult.HttpError -> {
                // A new resolver is built for each HTTP error. It is given the error's name and
                // message resource id, and the type of its result picks the event below.
                val errorMessageResolver =
                    DefaultErrorMessageResolver()
                val errorResult = errorMessageResolver.createErrorResult(
                    it.throwable.getName(),
                    it.throwable.getErrorMessageResourceId()
                )
                // Three of the four handled result types emit the same multilingual event from
                // their title and message. Unknown instead shows the server error's raw name and
                // message. Any other result type emits nothing, so the UI gets no feedback for it.
                when (errorResult) {
                    is Multilingual.HasMultilingual -> {
                        model.uiEvents.emit(
                            UiEvent.ShowMultipleLanguagesErrorEvent(
                                errorResult.title,
                                errorResult.message
                            )
                        )
                    }

                    is FieldResolutionFailure.Failure -> {
                        model?.uiEvents?.emit(
                            UiEvent.ShowMultipleLanguagesErrorEvent(
                                errorResult.title,
                                errorResult.message
                            )
                        )
                    }

                    is ApiErrorResult.Known -> {
                        model?.uiEvents?.emit(
                            UiEvent.ShowMultipleLanguagesErrorEvent(errorResult.title, errorResult.message)
                        )
                    }

                    is ApiErrorResult.Unknown -> {
                        model?.uiEvents?.emit(UiEvent.ErrorEvent(it.throwable.getName(), it.throwable.getErrorMessage()))
                    }

                    else -> {}
                }
            }
            is ApiResult.Success -> {
                // The dialog is passed to the UI unchanged.
                model.uiEvents.emit(UiEvent.DataEvent(it.item))

            }
        }
    }
}
