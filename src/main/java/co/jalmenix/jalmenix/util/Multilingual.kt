/*
 * Represents an error result given by title and message string resources for localized display.
 */
package co.jalmenix.jalmenix.util

import androidx.annotation.StringRes

sealed class Multilingual: ErrorResult {
    data class HasMultilingual(@StringRes val title: Int, @StringRes val message:Int):ErrorResult
}
