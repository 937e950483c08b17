/*
 * Places a ConstraintLayout child 4.dp below one reference, horizontally between the parent's
 * start and another reference's start.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PickUpMethodConstraint(
    private val phoneTitle: ConstrainedLayoutReference,
    private val pickUpMethod: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    private fun constrainPickUpMethod(constrainAs: ConstrainScope) = constrainAs.apply {
        top.linkTo(phoneTitle.bottom, 4.dp)
        // With both sides linked and the default bias, the item is centered in that span.
        start.linkTo(parent.start, 0.dp)
        end.linkTo(pickUpMethod.start)
    }

    override fun invoke(p1: ConstrainScope) {
        constrainPickUpMethod(p1)
    }
}
