package co.jalmenix.jalmenix.util

import androidx.annotation.StringRes

/** Results for errors the app names itself ([AppExceptionName]): a title and a message to show. */
sealed class FieldResolutionFailure : ErrorResult {
    /** Title and message string resources for the error. */
    data class Failure(@StringRes val title: Int, @StringRes val message: Int) : FieldResolutionFailure()
}
