/*
 * Vertically centers a ConstraintLayout child on a reference and pins its end to the parent's end.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PriceConstraint(private val price: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    /**
     * The item placed is whichever composable this block is applied to, and price is only the row
     * it centers against.
     */
    private fun constrainPrice(constrainAs: ConstrainScope) = constrainAs.apply {
        top.linkTo(price.top)
        bottom.linkTo(price.bottom)
        end.linkTo(parent.end)
    }

    override fun invoke(p1: ConstrainScope) {
        constrainPrice(p1)
    }
}
