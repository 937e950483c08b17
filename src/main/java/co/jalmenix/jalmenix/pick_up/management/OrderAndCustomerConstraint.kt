/*
 * Places a ConstraintLayout child 8.dp below one reference, and horizontally between the parent's
 * start and a point 8.dp before another reference's start.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class OrderAndCustomerConstraint(
    private val orderNumber: ConstrainedLayoutReference,
    private val customerName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    private fun constrainOrderAndCustomer(constrainAs: ConstrainScope) = constrainAs.apply {
        top.linkTo(orderNumber.bottom, 8.dp)
        end.linkTo(customerName.start, 8.dp)
        // Horizontal bias of 0 keeps the item aligned to the parent's start
        linkTo(parent.start, customerName.start, endMargin = 8.dp, bias = 0f)
    }

    override fun invoke(p1: ConstrainScope) {
        constrainOrderAndCustomer(p1)
    }
}
