package co.jalmenix.jalmenix.util

import errors.ErrorDetail

/**
 * UI effect to be handled by the view.
 */
sealed class UiEffect<out T, out U> {

    /**
     * Event that includes data result from request.
     */
    data class Data<out T>(val item: T) : UiEffect<T, Nothing>()

    /**
     * Event that indicates to show progress dialog to user.
     */
    data class ShowProgress(val unit: Unit = Unit) : UiEffect<Nothing, Nothing>()

    /**
     * Event that indicates to dismiss progress dialog to user.
     */
    data class DismissProgress(val unit: Unit = Unit) : UiEffect<Nothing, Nothing>()

    /**
     * Event that indicates error occurred and should be handled by UI.
     */
    data class Error<out U>(val throwable: ErrorDetail<U>) : UiEffect<Nothing, U>()
}
