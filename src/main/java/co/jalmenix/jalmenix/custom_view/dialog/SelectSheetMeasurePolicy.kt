/*
 * Measures the sheet's constraint layout by delegating to the Measurer, then returns a layout of
 * the solved size. Placement is handed off to SelectSheetPlacement with the same measurer. Because
 * the state reads happen inside measure, any change to either state causes a new measurement.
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

class SelectSheetMeasurePolicy(
    val remeasureRequesterState: MutableState<Boolean>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val changed: Int,
    val helpersState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Reading the states subscribes this measurement to their changes
        remeasureRequesterState.value
        // The Measurer solves the constraint set against the incoming constraints and children. It
        // passes changed through and returns the overall width and height.
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, changed)
        helpersState.value
        // Placement runs after measure and relies on the results that performMeasure just stored
        // in the same measurer.
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = SelectSheetPlacement(measurer, measurables)
        )
    }
}
