/*
 * Places an element flush under basic and stretches it across the parent less dimen16 on each
 * side; with width left to its content, the two end links would only centre it.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainSelectionRow(private val basic: ConstrainedLayoutReference, private val dimen16: Dp): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(basic.bottom)
        it.start.linkTo(it.parent.start, dimen16)
        it.end.linkTo(it.parent.end, dimen16)
        it.width = Dimension.fillToConstraints;
    }

}
