/*
 * No-argument callback that forces a new measure by flipping a Boolean state read during
 * measurement and marking the constraint set dirty.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.jvm.internal.Lambda

class RowTickItemRemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Toggling always changes the value, so readers are invalidated even under structural
        // equality.
        remeasureRequesterState.value = remeasureRequesterState.value.not()
        constraintSet.knownDirty = true
    }
}
