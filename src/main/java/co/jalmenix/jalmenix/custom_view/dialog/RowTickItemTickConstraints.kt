package co.jalmenix.jalmenix.custom_view.dialog

import androidx.constraintlayout.compose.i0_2
import androidx.constraintlayout.compose.o_2
import androidx.constraintlayout.compose.p_2
import androidx.constraintlayout.compose.s2_2
import androidx.constraintlayout.compose.v0_2
import kotlin.jvm.internal.Lambda

/**
 * Placed at the parent's start, dimen12 below its top, and dimen21 after the tick's end.
 */
internal class RowTickItemTickConstraints(private val dimen12: Float, private val tick: p_2, private val dimen21: Float) :
    Lambda<Unit>(1), (o_2) -> Unit {
    override fun invoke(constrainAs: o_2) {
        s2_2.a(constrainAs.F(), constrainAs.x().o(), 0.0f, 0.0f)
        v0_2.b(constrainAs.G(), constrainAs.x().q(), dimen12, 0.0f)
        s2_2.a(constrainAs.s(), tick.o(), dimen21, 0.0f)
        // Same dimension rule as in the title constraints.
        constrainAs.n0(i0_2.a.a())
    }
}
