package co.jalmenix.jalmenix.util

import errors.ErrorDetail

/**
 * Non-data states extend UiState2<Nothing>, so thanks to covariance one instance fits any
 * UiState2<T>.
 */
sealed class UiState2<out T> {

    data class ShowProgress(val unit: Unit = Unit) : UiState2<Nothing>()

    data class DismissProgress(val unit: Unit = Unit) : UiState2<Nothing>()

    data class Data<out T>(val item: T) : UiState2<T>()

    data class Error(val throwable: ErrorDetail<*>) : UiState2<Nothing>()

}
