package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.constraintlayout.compose.HorizontalAnchorable
import kotlin.jvm.internal.Lambda

/**
 * Placed at the parent's start, dimen12 below its top, and ending dimen21 before the tick's start.
 */
internal class RowTickItemTitleConstraints(private val dimen12: Dp, private val tick: ConstrainedLayoutReference, private val dimen21: Dp) :
    Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top, dimen12)
        constrainAs.end.linkTo(tick.start, dimen21)
        // Fills the space between the parent's start and the tick.
        constrainAs.width = Dimension.fillToConstraints
    }
}
