package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException

/**
 * Variance on T and U lets Empty, ShowProgress and DismissProgress, typed Nothing, fit any
 * UiEvent2 type. Error carries both the exception and an item.
 */
sealed class UiEvent2<out T, out U> {
    data class Data<T>(val item: T) : UiEvent2<T, Nothing>()
    data class Empty(val unit: Unit = Unit) : UiEvent2<Nothing, Nothing>()

    data class Error<U>(val throwable: JalmenixChannelException, val item: U): UiEvent2<Nothing, U>()

    data class ShowProgress(val unit: Unit = Unit): UiEvent2<Nothing, Nothing>()

    data class DismissProgress(val unit: Unit = Unit): UiEvent2<Nothing, Nothing>()

}
