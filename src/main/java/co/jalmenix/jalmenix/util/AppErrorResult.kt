package co.jalmenix.jalmenix.util

import androidx.annotation.StringRes

/** Results for errors the app names itself ([AppExceptionName]). */
sealed class AppErrorResult : ErrorResult {
    /** Title and message string resources for the error. */
    data class Localized(@StringRes val title: Int, @StringRes val message: Int) : AppErrorResult()
}
