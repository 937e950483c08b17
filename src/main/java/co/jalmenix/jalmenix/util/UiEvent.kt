package co.jalmenix.jalmenix.util

import androidx.annotation.StringRes

/**
 * UI events emitted to the view; payload-free variants are UiEvent<Nothing>, so they fit a UiEvent
 * of any item type.
 */
sealed class UiEvent<out T> {

    /**
     * Event that includes data result from request.
     */
    data class DataEvent<out T>(val item: T) : UiEvent<T>()
    /**
     * Event that indicates popup/modal should be shown to user.
     */
    data class ShowProgressEvent(val unit: Unit = Unit) : UiEvent<Nothing>()

    /**
     * Event that indicates error occurred and should be handled by UI.
     */
    data class ErrorEvent(val title: String = "", val throwable: String) : UiEvent<Nothing>()

    /**
     * Carries string resource ids; a null title means only the message resource is shown with no
     * title.
     */
    data class ShowMultipleLanguagesErrorEvent(
        @StringRes val errorTitle: Int?,
        @StringRes val errorMessage: Int,
        val otherError: String = ""
    ) : UiEvent<Nothing>()
}
