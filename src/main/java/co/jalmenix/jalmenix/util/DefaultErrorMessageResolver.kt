/*
 * Turns an error name into an ErrorResult by exact enum-name match. ApiExceptionName is searched
 * before AppExceptionName, so a name present in both resolves to the API entry.
 * getErrorMessageResourceId returns only the resource pair, using the same order.
 * createErrorResult prefers a pair it is given and otherwise falls back to toErrorResult.
 */
package co.jalmenix.jalmenix.util

import androidx.compose.runtime.internal.StabilityInferred
import co.jalmenix.jalmenix.R

@StabilityInferred(parameters = 1)
class DefaultErrorMessageResolver : ErrorMapper {
    override fun toErrorResult(error: String): ErrorResult {
        val apiMessageId = ApiExceptionName.entries.firstOrNull { it.name == error }?.errorMessageResourceId
        if (apiMessageId != null) {
            // The matched entry must carry a title, because !! throws on a null titleId.
            return Multilingual.HasMultilingual(
                apiMessageId.titleId!!,
                apiMessageId.messageId
            )
        }
        val messageId = AppExceptionName.entries.firstOrNull { it.name == error }?.errorMessageResourceId
        if (messageId != null) {
            // An app-side name gives a Failure rather than HasMultilingual, but its title is still
            // required.
            return FieldResolutionFailure.Failure(
                messageId.titleId!!,
                messageId.messageId
            )
        }

        // A name in neither enum, such as "TIMEOUT", keeps the raw string.
        return ApiErrorResult.Unknown(error)
    }

    override fun getErrorMessageResourceId(error: String): ErrorMessageResourceId? {
        val messageId = ApiExceptionName.entries.firstOrNull { it.name == error }?.errorMessageResourceId
        return messageId ?: AppExceptionName.entries.firstOrNull { it.name == error }?.errorMessageResourceId
    }

    override fun createErrorResult(error: String, errorMessageResourceId: ErrorMessageResourceId?): ErrorResult {
        // A supplied pair always yields HasMultilingual, even for app errors, and a null title
        // falls back to the empty-text string.
        return if (errorMessageResourceId != null) Multilingual.HasMultilingual(
            errorMessageResourceId.titleId ?: R.string.init_empty_text,
            errorMessageResourceId.messageId
        ) else toErrorResult(error)
    }
}
