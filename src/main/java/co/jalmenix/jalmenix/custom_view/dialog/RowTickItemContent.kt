@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Content lambda for the same row as [RowTickItemAnimatedContent], but it only fires the callback
 * when the helpers of the scope changed.
 */
class RowTickItemContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val fragment: SingleSelectBottomSheetFragment,
    private val element: SingleSelectBottomSheetFragment.RowElement,
    private val outerComposer: Composer,
    private val outerChanged: Int,
    private val isShowTick: Boolean
) {

    /**
     * With the low change bits equal to 2 and skipping allowed, the row is left as last composed.
     */
    @Composable
    fun content() {
            // Writing the tracker invalidates any measure pass that read it, so layout reruns
            // after the content recomposes.
            contentTracker.value = Unit
            // The hash is taken before reset so it can be compared with the one produced by this
            // composition.
            val previousHelpersHashCode = scope.helpersHashCode
            // Resetting the scope before createRefs keeps the three references in the same order
            // each time, so title, tick and divider map to stable ids.
            scope.reset()
            RowTickItemRow(scope, fragment, element, isShowTick)

            // Helpers are reported only when they changed during this composition; the callback
            // runs as a side effect after composition, not during it.
            if (scope.helpersHashCode != previousHelpersHashCode) {
                SideEffect(onHelpersChanged)
            }
    }
}
