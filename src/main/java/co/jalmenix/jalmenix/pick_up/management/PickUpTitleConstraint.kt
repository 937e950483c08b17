/*
 * Places a ConstraintLayout child after a reference, top-aligned with it, and bounded by the
 * parent's end.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PickUpTitleConstraint(private val pickUpTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    private fun constrainPickUpTitle(constrainAs: ConstrainScope) = constrainAs.apply {
        // Only the top is linked, so taller content grows downward instead of centering on the
        // reference.
        top.linkTo(pickUpTitle.top)
        start.linkTo(pickUpTitle.end)
        end.linkTo(parent.end)
        width = Dimension.wrapContent
    }

    override fun invoke(p1: ConstrainScope) {
        constrainPickUpTitle(p1)
    }
}
