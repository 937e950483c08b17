/*
 * Measures and places the row's children with a ConstraintLayout measurer. measure reads two
 * states so that a change to either reruns measurement. It asks the measurer for the size and
 * places the children through MeasureLayoutLambda.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class RowTickItemMeasurePolicy(
    val contentTracker: MutableState<*>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val measureFlags: Int,
    val remeasureRequesterState: MutableState<*>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states makes this measure pass depend on them
        contentTracker.value
        // performMeasure solves the constraint set against the incoming constraints and layout
        // direction and returns the layout's size.
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, measureFlags)
        // Once this state is read, a flip by RowTickItemRemeasureRequest forces another measure
        // pass.
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = MeasureLayoutLambda(measurer, measurables)
        )
    }
}
