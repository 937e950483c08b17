/*
 * Forces the constraint layout to measure again and marks its inline constraint set as needing a
 * rebuild.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class SelectSheetRemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        invokeImpl()
    }

    private fun invokeImpl() {
        // Toggling the flag, rather than setting it to true, changes the value on every call, so
        // each request triggers a read-driven remeasure.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // The dirty flag tells the inline constraint set to be rebuilt before the next
        // measurement.
        constraintSet.knownDirty = true
    }
}
