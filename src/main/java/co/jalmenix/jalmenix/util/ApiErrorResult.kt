package co.jalmenix.jalmenix.util

import androidx.annotation.StringRes

/** Results for server errors other than the named Api errors ([Multilingual]). */
sealed class ApiErrorResult : ErrorResult {
    /** A server error with title and message string resources of its own. */
    data class Known(@StringRes val title: Int, @StringRes val message: Int) : ApiErrorResult()

    /** A server error name that matches no table; passed on as it came, for showing as it is. */
    data class Unknown(val message: String) : ApiErrorResult()
}
