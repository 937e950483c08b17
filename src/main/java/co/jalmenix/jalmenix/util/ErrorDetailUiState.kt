package co.jalmenix.jalmenix.util

import errors.ErrorDetail

/**
 * Non-data states extend ErrorDetailUiState<Nothing>, so thanks to covariance one instance fits any
 * ErrorDetailUiState<T>.
 */
sealed class ErrorDetailUiState<out T> {

    data class ShowProgress(val unit: Unit = Unit) : ErrorDetailUiState<Nothing>()

    data class DismissProgress(val unit: Unit = Unit) : ErrorDetailUiState<Nothing>()

    data class Data<out T>(val item: T) : ErrorDetailUiState<T>()

    data class Error(val throwable: ErrorDetail<*>) : ErrorDetailUiState<Nothing>()

}
