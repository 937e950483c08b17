/*
 * Vertically centers a ConstraintLayout child on a reference and pins its end to the parent's end
 * with no margin.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class OrderNumberConstraint(private val orderNumber: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * No start link is set, so the item grows leftward from the parent's end as its content
     * widens.
     */
    private fun constrainOrderNumber(constrainAs: ConstrainScope) = constrainAs.apply {
        top.linkTo(orderNumber.top)
        bottom.linkTo(orderNumber.bottom)
        end.linkTo(parent.end)
    }
    override fun invoke(p1: ConstrainScope) {
        constrainOrderNumber(p1)
    }
}
