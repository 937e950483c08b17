package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException

sealed class ChannelExceptionUiState<out T> {
    data class Data<out T>(val item: T) : ChannelExceptionUiState<T>()
    data class ShowProgress(val unit: Unit = Unit) : ChannelExceptionUiState<Nothing>()
    data class DismissProgress(val unit: Unit = Unit) : ChannelExceptionUiState<Nothing>()
    /**
     * Errors are limited to JalmenixChannelException, so other throwables must be wrapped first.
     */
    data class Error(val throwable: JalmenixChannelException) : ChannelExceptionUiState<Nothing>()
}
