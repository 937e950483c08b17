/*
 * Models loading events a UI reacts to: show progress, hide progress, or an error carrying a
 * channel exception.
 */
package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.api.exception.JalmenixChannelException

sealed class LoadingState<out T> {
    /**
     * The Unit field exists only because data classes need a constructor parameter.
     */
    data class ShowProgress(val unit: Unit = Unit) : LoadingState<Nothing>()
    data class DismissProgress(val unit: Unit = Unit) : LoadingState<Nothing>()
    data class Error(val throwable: JalmenixChannelException) : LoadingState<Nothing>()
}
