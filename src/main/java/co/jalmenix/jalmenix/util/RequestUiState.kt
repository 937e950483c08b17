/*
 * States one request passes through: an initial state, progress shown then dismissed, the loaded
 * item, or a failure given as string resources or as plain text.
 */
package co.jalmenix.jalmenix.util

import androidx.annotation.StringRes

/**
 * Covariant T lets every Nothing-typed state fit any RequestUiState type.
 */
sealed class RequestUiState<out T> {
    data class Data<T>(val item: T) : RequestUiState<T>()
    data class Init(val unit: Unit = Unit) : RequestUiState<Nothing>()

    /**
     * A null title means only the message string is shown.
     */
    data class ApiError(
        @StringRes val errorTitle: Int?,
        @StringRes val errorMessage: Int
    ) : RequestUiState<Nothing>()

    data class ShowProgress(val unit: Unit = Unit): RequestUiState<Nothing>()

    data class DismissProgress(val unit: Unit = Unit): RequestUiState<Nothing>()

    data class Error(val throwable: String): RequestUiState<Nothing>()

}
