package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException

/**
 * Variance on T and U lets Empty, ShowProgress and DismissProgress, typed Nothing, fit any
 * ItemErrorUiEvent type. Error carries both the exception and an item.
 */
sealed class ItemErrorUiEvent<out T, out U> {
    data class Data<T>(val item: T) : ItemErrorUiEvent<T, Nothing>()
    data class Empty(val unit: Unit = Unit) : ItemErrorUiEvent<Nothing, Nothing>()

    data class Error<U>(val throwable: JalmenixChannelException, val item: U): ItemErrorUiEvent<Nothing, U>()

    data class ShowProgress(val unit: Unit = Unit): ItemErrorUiEvent<Nothing, Nothing>()

    data class DismissProgress(val unit: Unit = Unit): ItemErrorUiEvent<Nothing, Nothing>()

}
