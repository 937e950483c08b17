/*
 * Pairs an optional title string resource with a required message string resource.
 */
package co.jalmenix.jalmenix.util

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ErrorMessageResourceId(
    @StringRes val titleId: Int?,
    @StringRes val messageId: Int,
)
