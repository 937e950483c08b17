/*
 * Acts as a placement lambda around a Measurer and a fixed list of measurables: invoking it with a
 * PlacementScope hands that scope and the list to measurer.y.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasureBlock(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        measure(scope)
    }

    fun measure(scope: Placeable.PlacementScope) {
        measurer.y(scope, measurables)
    }
}
