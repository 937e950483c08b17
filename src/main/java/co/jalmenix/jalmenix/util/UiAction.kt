/*
 * Events a screen reacts to: progress shown or dismissed, a typed error, a data payload, or
 * resource-based error texts. Covariant T and U let the Nothing-typed cases fit any UiAction.
 */
package co.jalmenix.jalmenix.util

import androidx.annotation.StringRes
import errors.ErrorDetail

sealed class UiAction<out T, out U> {

    data class ShowProgress(val unit: Unit = Unit) : UiAction<Nothing, Nothing>()
    data class DismissProgress(val unit: Unit = Unit) : UiAction<Nothing, Nothing>()
    data class Error<out U>(val throwable: ErrorDetail<U>) : UiAction<Nothing, U>()
    data class Data<out T>(val item: T) : UiAction<T, Nothing>()
    data class ProvideShowMultipleLanguagesError(
        @StringRes val errorTitle: Int?,
        @StringRes val errorMessage: Int
    ) : UiAction<Nothing, Nothing>()
}
