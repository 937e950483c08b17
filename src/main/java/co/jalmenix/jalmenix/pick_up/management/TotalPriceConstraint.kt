/*
 * Does the same as the price block: it centers a ConstraintLayout child vertically on a reference
 * and aligns its end with the parent's end.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TotalPriceConstraint(private val price: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    private fun constrainTotalPrice(constrainAs: ConstrainScope) = constrainAs.apply {
        top.linkTo(price.top)
        bottom.linkTo(price.bottom)
        end.linkTo(parent.end)
    }

    /**
     * The scope that apply returns is discarded, so invoke only sets up the constraints on the
     * scope it is given.
     */
    override fun invoke(p1: ConstrainScope) {
        constrainTotalPrice(p1)
    }
}
