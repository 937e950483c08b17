/*
 * Places a ConstraintLayout child 4.dp below one reference and 8.dp before another's start.
 * Because the class is a (ConstrainScope) -> Unit, an instance can be passed wherever such a block
 * is expected.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CustomerPhoneConstraint(
    private val customerTitle: ConstrainedLayoutReference,
    private val phoneNumber: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    /**
     * No start link is set, so the item's right edge alone fixes where it sits horizontally.
     */
    private fun constrainCustomerPhone(constrainAs: ConstrainScope) = constrainAs.apply {
        top.linkTo(customerTitle.bottom, 4.dp)
        end.linkTo(phoneNumber.start, 8.dp)
    }
    override fun invoke(p1: ConstrainScope) {
        constrainCustomerPhone(p1)
    }
}
