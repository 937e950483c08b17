package co.jalmenix.jalmenix.custom_view.dialog

import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.constraintlayout.compose.HorizontalAnchorable
import kotlin.jvm.internal.Lambda

/**
 * Placed at the parent's start, dimen12 below its top, and dimen21 after the tick's end.
 */
internal class RowTickItemTickConstraints(private val dimen12: Float, private val tick: ConstrainedLayoutReference, private val dimen21: Float) :
    Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        VerticalAnchorable.a(constrainAs.F(), constrainAs.x().o(), 0.0f, 0.0f)
        HorizontalAnchorable.b(constrainAs.G(), constrainAs.x().q(), dimen12, 0.0f)
        VerticalAnchorable.a(constrainAs.s(), tick.o(), dimen21, 0.0f)
        // Same dimension rule as in the title constraints.
        constrainAs.n0(Dimension.a.a())
    }
}
