/*
 * Placement block for a measured layout: it asks the ConstraintLayout measurer to place every
 * measurable within the given placement scope.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer
import kotlin.jvm.internal.Lambda

class MeasureLayoutLambda(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : Lambda<Unit>(1), (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        // performLayout is an extension declared inside Measurer, so the measurer must be the
        // receiver.
        with(measurer) { placementScope.performLayout(measurables) }
    }
}
