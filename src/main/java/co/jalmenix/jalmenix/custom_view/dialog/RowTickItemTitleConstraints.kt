package co.jalmenix.jalmenix.custom_view.dialog

import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.constraintlayout.compose.HorizontalAnchorable
import kotlin.jvm.internal.Lambda

internal class RowTickItemTitleConstraints(private val titleText: ConstrainedLayoutReference, private val dimen11: Float) :
    Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Placed dimen11 below the title's bottom and stretched between the parent's start and
        // end.
        HorizontalAnchorable.b(constrainAs.G(), titleText.k(), dimen11, 0.0f)
        VerticalAnchorable.a(constrainAs.F(), constrainAs.x().o(), 0.0f, 0.0f)
        VerticalAnchorable.a(constrainAs.s(), constrainAs.x().m(), 0.0f, 0.0f)
        // Same dimension rule as in the tick constraints.
        constrainAs.n0(Dimension.a.a())
    }
}
