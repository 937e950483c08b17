/*
 * Places a ConstraintLayout child after a reference, vertically centered on it, and no closer than
 * 8.dp to the parent's end.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CustomerTitleConstraint(private val customerTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    private fun constrainCustomerTitle(constrainAs: ConstrainScope) = constrainAs.apply {
        top.linkTo(customerTitle.top)
        start.linkTo(customerTitle.end)
        bottom.linkTo(customerTitle.bottom)
        end.linkTo(parent.end, 8.dp)
        // Wrap content keeps the item's own width, so it is centered in the gap between its start
        // and end links rather than stretched across it.
        width = Dimension.wrapContent
    }
    override fun invoke(p1: ConstrainScope) {
        constrainCustomerTitle(p1)
    }
}
