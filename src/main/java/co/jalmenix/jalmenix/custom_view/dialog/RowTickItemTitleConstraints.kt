package co.jalmenix.jalmenix.custom_view.dialog

import androidx.constraintlayout.compose.i0_2
import androidx.constraintlayout.compose.o_2
import androidx.constraintlayout.compose.p_2
import androidx.constraintlayout.compose.s2_2
import androidx.constraintlayout.compose.v0_2
import kotlin.jvm.internal.Lambda

internal class RowTickItemTitleConstraints(private val titleText: p_2, private val dimen11: Float) :
    Lambda<Unit>(1), (o_2) -> Unit {
    override fun invoke(constrainAs: o_2) {
        // Placed dimen11 below the title's bottom and stretched between the parent's start and
        // end.
        v0_2.b(constrainAs.G(), titleText.k(), dimen11, 0.0f)
        s2_2.a(constrainAs.F(), constrainAs.x().o(), 0.0f, 0.0f)
        s2_2.a(constrainAs.s(), constrainAs.x().m(), 0.0f, 0.0f)
        // Same dimension rule as in the tick constraints.
        constrainAs.n0(i0_2.a.a())
    }
}
