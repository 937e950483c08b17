package co.jalmenix.jalmenix.util

import androidx.annotation.StringRes

/**
 * Covariant T lets every Nothing-typed state fit any UiState4 type.
 */
sealed class UiState4<out T> {
    data class Data<T>(val item: T) : UiState4<T>()
    data class Init(val unit: Unit = Unit) : UiState4<Nothing>()

    /**
     * A null errorTitle means the error has a message but no title.
     */
    data class ApiError(
        @StringRes val errorTitle: Int?,
        @StringRes val errorMessage: Int
    ) : UiState4<Nothing>()

    data class ShowProgress(val unit: Unit = Unit): UiState4<Nothing>()

    data class DismissProgress(val unit: Unit = Unit): UiState4<Nothing>()

    data class Error(val throwable: String): UiState4<Nothing>()

}
