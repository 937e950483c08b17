/*
 * Constraint block for a row's tick: it is centred vertically in the parent, sits dimen4 from the
 * parent's end, and is Gone unless isShowTick, so it then takes no space in the layout.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.Visibility
import kotlin.jvm.internal.Lambda

internal class RowTickItemCheckmarkConstraints(private val dimen4: Dp, private val isShowTick: Boolean) :
    Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end, dimen4)
        constrainAs.visibility = if (isShowTick) Visibility.Visible else Visibility.Gone
    }
}
