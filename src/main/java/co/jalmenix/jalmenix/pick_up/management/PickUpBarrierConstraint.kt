/*
 * Places a ConstraintLayout child 10.dp below a horizontal anchor and sets no horizontal
 * constraint.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * Takes an anchor rather than an element reference, so any horizontal line the layout creates can
 * serve as the top edge.
 */
class PickUpBarrierConstraint(private val pickUpBottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor) :
    (ConstrainScope) -> Unit {
    private fun constrainPickUpBarrier(constrainAs: ConstrainScope) = constrainAs.apply {
        top.linkTo(pickUpBottomBarrier, 10.dp)
    }
    override fun invoke(p1: ConstrainScope) {
        constrainPickUpBarrier(p1)
    }
}
