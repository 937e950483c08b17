/*
 * Places a ConstraintLayout child directly after a reference, vertically centered on it, at its
 * own content width.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PhoneTitleConstraint(private val phoneTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    private fun constrainPhoneTitle(constrainAs: ConstrainScope) = constrainAs.apply {
        top.linkTo(phoneTitle.top)
        start.linkTo(phoneTitle.end)
        bottom.linkTo(phoneTitle.bottom)
        // No end link is set, so nothing bounds the item on the right.
        width = Dimension.wrapContent
    }
    override fun invoke(p1: ConstrainScope) {
        constrainPhoneTitle(p1)
    }
}
