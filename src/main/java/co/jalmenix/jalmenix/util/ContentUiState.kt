/*
 * Sealed screen states where the payload-free cases are typed ContentUiState<Nothing>, so out
 * variance lets them stand for any ContentUiState<T>.
 */
package co.jalmenix.jalmenix.util

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

sealed class ContentUiState<out T> {
    /**
     * The Unit property exists only so this can be a data class, so every instance equals every
     * other.
     */
    @StabilityInferred(parameters = 1)
    data class ShowProgress(val unit: Unit = Unit) : ContentUiState<Nothing>()

    @StabilityInferred(parameters = 1)
    data class DismissProgress(val unit: Unit = Unit) : ContentUiState<Nothing>()

    /**
     * Both are string resource ids; only the title may be null.
     */
    @StabilityInferred(parameters = 1)
    data class ApiError(@StringRes val errorTitle: Int?, @StringRes val errorMessage: Int) :
        ContentUiState<Nothing>()

    @StabilityInferred(parameters = 1)
    data class Data<T>(val item: T) : ContentUiState<T>()

    @StabilityInferred(parameters = 1)
    data class Empty(val unit: Unit = Unit) : ContentUiState<Nothing>()

    @StabilityInferred(parameters = 1)
    data class Error(val errorMessage: String) : ContentUiState<Nothing>()

}
