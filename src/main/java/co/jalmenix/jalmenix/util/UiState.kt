/*
 * Screen state: empty, loading, resource-based API error, text error, or data. The out variance
 * makes the Nothing-typed cases fit every UiState<T>.
 */
package co.jalmenix.jalmenix.util

import androidx.annotation.StringRes

sealed class UiState<out T>{

    data class Empty(val unit: Unit = Unit) : UiState<Nothing>()
    data class ShowProgress(val unit: Unit = Unit) : UiState<Nothing>()
    data class ApiError(@StringRes val errorTitle: Int?, @StringRes val errorMessage: Int) : UiState<Nothing>()
    data class Error(val throwable: String) : UiState<Nothing>()
    data class Data<out T>(val item: T) : UiState<T>()
}
