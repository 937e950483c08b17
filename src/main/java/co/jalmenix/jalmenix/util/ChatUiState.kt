package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException

/**
 * Covariant like ErrorDetailUiState; Empty is separate from Data, so observers need not inspect an empty
 * item.
 */
sealed class ChatUiState<out T> {

    data class ShowProgress(val unit: Unit = Unit) : ChatUiState<Nothing>()

    data class Empty(val unit: Unit = Unit) : ChatUiState<Nothing>()

    data class Data<out T>(val item: T) : ChatUiState<T>()

    data class Error(val throwable: JalmenixChannelException) : ChatUiState<Nothing>()
}
