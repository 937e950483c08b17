/*
 * Sealed result states where the payload-free cases are typed UiResult<Nothing>, so they fit
 * wherever any UiResult<T> is expected.
 */
package co.jalmenix.jalmenix.util

import androidx.compose.runtime.internal.StabilityInferred
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException

/**
 * Unlike ContentUiState, errors carry the channel exception itself rather than text or resource ids.
 */
sealed class UiResult<out T> {

    /**
     * The default Unit property only makes a data class possible, so all ShowProgress values are
     * equal.
     */
    @StabilityInferred(parameters = 1)
    data class ShowProgress(val unit: Unit = Unit) : UiResult<Nothing>()

    @StabilityInferred(parameters = 1)
    data class DismissProgress(val unit: Unit = Unit) : UiResult<Nothing>()

    @StabilityInferred(parameters = 1)
    data class Data<T>(val item: T) : UiResult<T>()

    @StabilityInferred(parameters = 1)
    data class Empty(val unit: Unit = Unit) : UiResult<Nothing>()

    @StabilityInferred(parameters = 0)
    data class Error(val throwable: JalmenixChannelException) : UiResult<Nothing>()

}
