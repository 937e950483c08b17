package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.constraintlayout.compose.HorizontalAnchorable
import kotlin.jvm.internal.Lambda

internal class RowTickItemDividerConstraints(private val titleText: ConstrainedLayoutReference, private val dimen11: Dp) :
    Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Placed dimen11 below the title's bottom and linked to the parent's start and end.
        constrainAs.top.linkTo(titleText.bottom, dimen11)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Wraps its width, so with both sides linked the divider is centred.
        constrainAs.width = Dimension.wrapContent
    }
}
