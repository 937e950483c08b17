package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.R

/**
 * Server error names that one request shows in its own words instead of the general
 * [ApiExceptionName] text; each entry names the request and the status it answers.
 */
enum class ApiExceptionTransformType(val errorMessageResourceId: ErrorMessageResourceId) {
    /** Opening one case the agent may not see (403 "AuthorizationError"). */
    GetSingleCase403Authorization(
        ErrorMessageResourceId(
            R.string.get_single_case_authorization_error_title,
            R.string.get_single_case_authorization_error_message
        )
    ),
}
