package co.jalmenix.jalmenix.custom_view.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.Visibility
import kotlin.jvm.internal.Lambda

internal class RowTickItemCheckmarkConstraints(private val dimen4: Float, private val isShowTick: Boolean) :
    Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Fixed to the parent's top and bottom, dimen4 in from its end.
        HorizontalAnchorable.b(constrainAs.G(), constrainAs.x().q(), 0.0f, 0.0f)
        HorizontalAnchorable.b(constrainAs.q(), constrainAs.x().k(), 0.0f, 0.0f)
        VerticalAnchorable.a(constrainAs.s(), constrainAs.x().m(), dimen4, 0.0f)
        // Visibility is fixed when the constraints are built, so changing isShowTick needs a new
        // instance.
        constrainAs.m0(if (isShowTick) Visibility.b.e() else Visibility.b.a())
    }
}
