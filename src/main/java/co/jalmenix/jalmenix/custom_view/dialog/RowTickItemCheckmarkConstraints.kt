package co.jalmenix.jalmenix.custom_view.dialog

import androidx.constraintlayout.compose.o_2
import androidx.constraintlayout.compose.s2_2
import androidx.constraintlayout.compose.v0_2
import androidx.constraintlayout.compose.w2_2
import kotlin.jvm.internal.Lambda

internal class RowTickItemCheckmarkConstraints(private val dimen4: Float, private val isShowTick: Boolean) :
    Lambda<Unit>(1), (o_2) -> Unit {
    override fun invoke(constrainAs: o_2) {
        // Fixed to the parent's top and bottom, dimen4 in from its end.
        v0_2.b(constrainAs.G(), constrainAs.x().q(), 0.0f, 0.0f)
        v0_2.b(constrainAs.q(), constrainAs.x().k(), 0.0f, 0.0f)
        s2_2.a(constrainAs.s(), constrainAs.x().m(), dimen4, 0.0f)
        // Visibility is fixed when the constraints are built, so changing isShowTick needs a new
        // instance.
        constrainAs.m0(if (isShowTick) w2_2.b.e() else w2_2.b.a())
    }
}
