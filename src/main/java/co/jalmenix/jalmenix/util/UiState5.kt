package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException

sealed class UiState5<out T> {
    data class Data<out T>(val item: T) : UiState5<T>()
    data class ShowProgress(val unit: Unit = Unit) : UiState5<Nothing>()
    data class DismissProgress(val unit: Unit = Unit) : UiState5<Nothing>()
    /**
     * Errors are limited to JalmenixChannelException, so other throwables must be wrapped first.
     */
    data class Error(val throwable: JalmenixChannelException) : UiState5<Nothing>()
}
